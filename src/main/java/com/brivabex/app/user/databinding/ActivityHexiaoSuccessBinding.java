/*
 * Binds the activity_hexiao_success layout: a LinearLayout root with a toolbar and two TextViews.
 * inflate builds the tree and passes it to bind. bind checks toolbar, tvHeXiao and tvLook in that
 * order and wraps the toolbar in a ToolBarBinding. It constructs the binding only if all three are
 * found; otherwise it throws a NullPointerException naming the first missing id.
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

public final class ActivityHexiaoSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The toolbar's binding object rather than a View, created in bind from the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvHeXiao;

  @NonNull
  public final TextView tvLook;

  private ActivityHexiaoSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvHeXiao, @NonNull TextView tvLook) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvHeXiao = tvHeXiao;
    this.tvLook = tvLook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHexiaoSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHexiaoSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so inflate returns the layout root; attachToParent is applied by the
    // addView below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hexiao_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHexiaoSuccessBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    // The toolbar is checked first, so a layout missing both toolbar and tvLook reports toolbar.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvHeXiao;
      TextView tvHeXiao = ViewBindings.findChildViewById(rootView, id);
      if (tvHeXiao == null) {
        break missingId;
      }

      id = R.id.tvLook;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHexiaoSuccessBinding((LinearLayout) rootView, binding_toolbar, tvHeXiao,
          tvLook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
