package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

/**
 * Binds the layout_map_info layout, exposing an image view ivLocation and two text views,
 * tvDaoHang and tvTitle, under a ConstraintLayout root. Either inflate overload builds the layout
 * and passes its root to bind. bind resolves the three children by id in that order, and
 * constructs the binding only when all three are present.
 */
public final class LayoutMapInfoBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final TextView tvDaoHang;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind, after its lookups, creates instances.
   */
  private LayoutMapInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLocation,
      @NonNull TextView tvDaoHang, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.tvDaoHang = tvDaoHang;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the caller adds getRoot() to its hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_map_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both ivLocation and tvTitle were absent, the exception would name ivLocation, since it is
    // checked first.
    missingId: {
      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.tvDaoHang;
      TextView tvDaoHang = ViewBindings.findChildViewById(rootView, id);
      if (tvDaoHang == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root passed to bind is not a ConstraintLayout.
      return new LayoutMapInfoBinding((ConstraintLayout) rootView, ivLocation, tvDaoHang, tvTitle);
    }
    // The resource name of the first missing id is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
