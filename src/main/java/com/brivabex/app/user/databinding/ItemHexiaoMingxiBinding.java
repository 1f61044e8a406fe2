/*
 * Binds the item_hexiao_mingxi layout, a CardView with one image view and seven text views, and
 * holds each as a public final field. Both inflate overloads end in bind. bind looks each child up
 * in order and returns a binding only when all eight are present, otherwise throwing with the name
 * of the first absent id. Construction goes only through bind, so no field is ever null on a
 * returned instance.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ItemHexiaoMingxiBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvBabyInfo;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDanHao;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvTime;

  /**
   * Arguments are stored positionally and seven of them share the TextView type, so an order
   * mismatch with bind's call would still compile and wire the wrong views.
   */
  private ItemHexiaoMingxiBinding(@NonNull CardView rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvBabyInfo, @NonNull TextView tvCar, @NonNull TextView tvCopy,
      @NonNull TextView tvDanHao, @NonNull TextView tvNum, @NonNull TextView tvProject,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvBabyInfo = tvBabyInfo;
    this.tvCar = tvCar;
    this.tvCopy = tvCopy;
    this.tvDanHao = tvDanHao;
    this.tvNum = tvNum;
    this.tvProject = tvProject;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, giving a detached root that the caller
   * must add itself.
   */
  @NonNull
  public static ItemHexiaoMingxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHexiaoMingxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used by the inflater only to produce the root's layout parameters; adding
    // the root to the parent is left to the next step.
    View root = inflater.inflate(R.layout.item_hexiao_mingxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHexiaoMingxiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // ivAvatar is checked first and tvTime last. With tvDanHao missing, id is R.id.tvDanHao at the
    // break, so tvNum, tvProject and tvTime are never looked up.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvBabyInfo;
      TextView tvBabyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyInfo == null) {
        break missingId;
      }

      id = R.id.tvCar;
      TextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDanHao;
      TextView tvDanHao = ViewBindings.findChildViewById(rootView, id);
      if (tvDanHao == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvProject;
      TextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The CardView cast holds only if the layout's root is a CardView; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ItemHexiaoMingxiBinding((CardView) rootView, ivAvatar, tvBabyInfo, tvCar, tvCopy,
          tvDanHao, tvNum, tvProject, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
