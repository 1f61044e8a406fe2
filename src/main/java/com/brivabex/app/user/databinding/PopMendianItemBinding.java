/*
 * Binds the pop_mendian_item layout, a RelativeLayout root with two ImageViews (ivChoose and
 * ivMenDian) and two TextViews (tvAddress and tvName). Both inflate overloads lead into bind. bind
 * fetches the four children by id and throws at the first one that is absent; otherwise it builds
 * the binding. The binding stores only references, so text or images set through its fields change
 * the inflated tree directly.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class PopMendianItemBinding implements ViewBinding {
  /**
   * getRoot returns this typed as RelativeLayout, so no cast is needed when adding it to a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivMenDian;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  private PopMendianItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChoose,
                                @NonNull ImageView ivMenDian, @NonNull TextView tvAddress,
                                @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivMenDian = ivMenDian;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMendianItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMendianItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params at this point. When attachToParent is true, the
    // addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.pop_mendian_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMendianItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: if only tvAddress is missing, ivChoose and ivMenDian are found first. Then id
    // becomes R.id.tvAddress, the lookup returns null, and the thrown message names tvAddress;
    // tvName is never checked.
    missingId: {
      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.ivMenDian;
      ImageView ivMenDian = ViewBindings.findChildViewById(rootView, id);
      if (ivMenDian == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The view passed in must be a RelativeLayout, or this cast throws ClassCastException.
      return new PopMendianItemBinding((RelativeLayout) rootView, ivChoose, ivMenDian, tvAddress,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message has the form "Missing required view with ID: " followed by the package:id/entry
    // name of the first missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
