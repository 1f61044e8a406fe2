/*
 * Binds the item_order_jiaowu layout, a CardView root with six TextViews, to typed fields. The
 * inflate overloads produce the view tree and delegate to bind. bind checks each child ID in turn
 * and either returns a binding whose fields are all non-null or throws naming the first missing
 * child.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ItemOrderJiaowuBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed through getRoot; bind casts it to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvBabyInfo;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvStatusText;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private ItemOrderJiaowuBinding(@NonNull CardView rootView, @NonNull TextView tvBabyInfo,
      @NonNull TextView tvCourseName, @NonNull TextView tvCreatedAt, @NonNull TextView tvDetail,
      @NonNull TextView tvOrderNo, @NonNull TextView tvStatusText) {
    this.rootView = rootView;
    this.tvBabyInfo = tvBabyInfo;
    this.tvCourseName = tvCourseName;
    this.tvCreatedAt = tvCreatedAt;
    this.tvDetail = tvDetail;
    this.tvOrderNo = tvOrderNo;
    this.tvStatusText = tvStatusText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderJiaowuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root's layout params are not generated from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderJiaowuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here. The view is added to the parent only by the addView call
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_jiaowu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderJiaowuBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.tvBabyInfo;
      // Lookups go in this order and end at the first view not found, whose ID stays in id for the
      // error below.
      TextView tvBabyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyInfo == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      // Reached only when all six TextViews were found.
      return new ItemOrderJiaowuBinding((CardView) rootView, tvBabyInfo, tvCourseName, tvCreatedAt,
          tvDetail, tvOrderNo, tvStatusText);
    }
    // Names the first missing child. If tvCreatedAt and tvStatusText are both absent, the message
    // shows tvCreatedAt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
