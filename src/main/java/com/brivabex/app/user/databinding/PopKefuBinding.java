/*
 * Binds the pop_kefu layout, a LinearLayout root with three required TextViews: tvCancel, tvPhone
 * and tvWx. A caller either inflates a new tree or passes an existing one to bind, and both paths
 * end in bind. bind resolves the children in the order tvCancel, tvPhone, tvWx and returns a
 * binding only when all three are present. The fields are final, so a binding stays tied to the
 * tree it was built from.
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

public final class PopKefuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvWx;

  private PopKefuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
                         @NonNull TextView tvPhone, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvPhone = tvPhone;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopKefuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopKefuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does it after inflation, and only when
    // a non-null parent is given.
    View root = inflater.inflate(R.layout.pop_kefu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopKefuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup the block is left, and id still holds that child's id. For example,
    // a tree without tvPhone ends with id equal to R.id.tvPhone, and tvWx is never checked.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvWx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      return new PopKefuBinding((LinearLayout) rootView, tvCancel, tvPhone, tvWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException carrying the resource name rather than return a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
