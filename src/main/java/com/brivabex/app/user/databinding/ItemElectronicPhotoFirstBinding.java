/*
 * Binds the item_electronic_photo_first layout, a LinearLayout holding a RecyclerView and a time
 * text view, and exposes both as fields. The inflate overloads feed bind, which looks up the two
 * children in order and either constructs the binding or throws naming the id that was not found.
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

public final class ItemElectronicPhotoFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No adapter or layout manager is set here; the binding only holds the reference.
   */
  @NonNull
  public final RecyclerView picVideoRv;

  @NonNull
  public final TextView tvTime;

  private ItemElectronicPhotoFirstBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView picVideoRv, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.picVideoRv = picVideoRv;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectronicPhotoFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectronicPhotoFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_electronic_photo_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectronicPhotoFirstBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // With pic_video_rv present but tv_time absent, the first check passes, id becomes
    // R.id.tv_time, and the break leads to an exception naming tv_time.
    missingId: {
      id = R.id.pic_video_rv;
      RecyclerView picVideoRv = ViewBindings.findChildViewById(rootView, id);
      if (picVideoRv == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout root has that type; any other root throws
      // ClassCastException here.
      return new ItemElectronicPhotoFirstBinding((LinearLayout) rootView, picVideoRv, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
