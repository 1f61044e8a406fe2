/*
 * Connects the views of the activity_order_cancel layout to typed final fields: a RecyclerView, a
 * TextView and the included toolbar, held as a ToolBarBinding. The inflate overloads create the
 * tree and pass its root to bind. bind looks up recycler, toolbar and tvCancel in that order. It
 * returns the binding only when all three exist and otherwise throws with the first missing id.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ActivityOrderCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private: bind is the only caller, so every field is set from a view that has already passed
   * its null check.
   */
  private ActivityOrderCancelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCancelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report the missing view.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolBarBinding.bind runs before tvCancel is checked, so it is called even when that later
      // lookup fails and bind throws.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ActivityOrderCancelBinding((LinearLayout) rootView, recycler, binding_toolbar,
          tvCancel);
    }
    // Here id is whichever of recycler, toolbar or tvCancel failed first, for example
    // R.id.tvCancel when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
