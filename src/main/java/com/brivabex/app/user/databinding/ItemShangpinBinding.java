/*
 * Wraps the item_shangpin layout so callers reach its image view and nine text views through typed
 * final fields instead of looking each one up again. An instance comes from one of two paths.
 * Either inflate overload builds the layout and passes its root to bind, or a caller with an
 * existing root view calls bind directly. bind resolves every child by id before the private
 * constructor runs, and the constructor only stores the results, so each field is set once and
 * never changes.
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

public final class ItemShangpinBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvCheckStatus;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCombName;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvShopName;

  /**
   * Private so that instances come only from bind, which has already confirmed that every view
   * passed in is non-null.
   */
  private ItemShangpinBinding(@NonNull CardView rootView, @NonNull ImageView iv,
      @NonNull TextView tvCheckStatus, @NonNull TextView tvCode, @NonNull TextView tvCombName,
      @NonNull TextView tvCopy, @NonNull TextView tvCreatedAt, @NonNull TextView tvDelete,
      @NonNull TextView tvGoodsName, @NonNull TextView tvOrderNo, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvCheckStatus = tvCheckStatus;
    this.tvCode = tvCode;
    this.tvCombName = tvCombName;
    this.tvCopy = tvCopy;
    this.tvCreatedAt = tvCreatedAt;
    this.tvDelete = tvDelete;
    this.tvGoodsName = tvGoodsName;
    this.tvOrderNo = tvOrderNo;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShangpinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the layout_ attributes on the root
    // are not resolved against any container, and the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShangpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater use parent only to build layout params; attaching is
    // done by hand on the next line, so bind sees the same root in both cases. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_shangpin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShangpinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first absent id, leaving id set to that id for
    // the message below. For example, if both tvCode and tvShopName were absent, only tvCode would
    // be reported.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvCheckStatus;
      TextView tvCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckStatus == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCombName;
      TextView tvCombName = ViewBindings.findChildViewById(rootView, id);
      if (tvCombName == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; a root of another type passed to bind
      // fails here with ClassCastException rather than with the missing-view message.
      return new ItemShangpinBinding((CardView) rootView, iv, tvCheckStatus, tvCode, tvCombName,
          tvCopy, tvCreatedAt, tvDelete, tvGoodsName, tvOrderNo, tvShopName);
    }
    // getResourceName gives "package:type/entry", so the message reads like "Missing required view
    // with ID: com.brivabex.app.user:id/tvCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
