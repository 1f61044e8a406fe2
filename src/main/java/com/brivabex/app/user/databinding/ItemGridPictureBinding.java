/*
 * Binds the item_grid_picture layout, a RelativeLayout holding two image views, deletePicture and
 * imgUrl. Inflation leads to bind, which requires both children and throws naming the first absent
 * id; otherwise the private constructor stores them.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ItemGridPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deletePicture;

  @NonNull
  public final ImageView imgUrl;

  /**
   * Reachable only through bind, so both image references are non-null by the time any caller sees
   * them.
   */
  private ItemGridPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deletePicture, @NonNull ImageView imgUrl) {
    this.rootView = rootView;
    this.deletePicture = deletePicture;
    this.imgUrl = imgUrl;
  }

  /**
   * Returns the root typed as a RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grid_picture, parent, false);
    // When attachToParent is true the parent must be non-null, because the root is added by hand
    // after inflating without attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridPictureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // delete_picture is checked before img_url, so when both are absent the error names
      // delete_picture.
      id = R.id.delete_picture;
      ImageView deletePicture = ViewBindings.findChildViewById(rootView, id);
      if (deletePicture == null) {
        break missingId;
      }

      id = R.id.img_url;
      ImageView imgUrl = ViewBindings.findChildViewById(rootView, id);
      if (imgUrl == null) {
        break missingId;
      }

      return new ItemGridPictureBinding((RelativeLayout) rootView, deletePicture, imgUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
