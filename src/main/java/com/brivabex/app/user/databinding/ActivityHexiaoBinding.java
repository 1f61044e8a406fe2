/*
 * Binds the activity_hexiao layout: a LinearLayout root holding a RecyclerView, a toolbar and a
 * TextView. inflate builds the tree and passes it to bind. bind checks recycler, toolbar and
 * tvHeXiao in that order and wraps the toolbar in a ToolBarBinding. It constructs the binding only
 * if all three views are found; otherwise it throws, naming the first missing id.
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

public final class ActivityHexiaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The toolbar's binding object rather than a View; bind creates it from the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvHeXiao;

  private ActivityHexiaoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvHeXiao) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.tvHeXiao = tvHeXiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHexiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHexiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root; the addView below
    // applies attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hexiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHexiaoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    // If both toolbar and tvHeXiao are absent, the scan stops at toolbar, and only that id is
    // reported.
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
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvHeXiao;
      TextView tvHeXiao = ViewBindings.findChildViewById(rootView, id);
      if (tvHeXiao == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHexiaoBinding((LinearLayout) rootView, recycler, binding_toolbar,
          tvHeXiao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
