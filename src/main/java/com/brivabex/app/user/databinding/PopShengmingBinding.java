/*
 * Binds the pop_shengming layout, a LinearLayout root with three required TextViews: tvConfirm,
 * tvQuit and tvShengMing. The inflate overloads build the tree and delegate to bind, which finds
 * each child by id in that order. bind builds the binding only when all three exist and otherwise
 * throws a NullPointerException that names the first missing resource.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class PopShengmingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvShengMing;

  private PopShengmingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm,
                              @NonNull TextView tvQuit, @NonNull TextView tvShengMing) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvQuit = tvQuit;
    this.tvShengMing = tvShengMing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed without a cast.
    return rootView;
  }

  @NonNull
  public static PopShengmingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShengmingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only influences layout params. Attaching happens in the next step and throws a
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.pop_shengming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopShengmingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tvQuit is missing, tvConfirm is found, id becomes R.id.tvQuit, and the break skips the
    // tvShengMing lookup, so the message names tvQuit.
    missingId: {
      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvQuit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tvShengMing;
      TextView tvShengMing = ViewBindings.findChildViewById(rootView, id);
      if (tvShengMing == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new PopShengmingBinding((LinearLayout) rootView, tvConfirm, tvQuit, tvShengMing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
