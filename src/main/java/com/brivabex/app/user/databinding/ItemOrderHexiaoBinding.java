/*
 * Binds the item_order_hexiao layout, whose root is a CardView, to typed references for eight
 * TextViews. The inflate overloads create the view tree and hand it to bind. bind resolves each
 * TextView by ID and builds the binding only when all eight are found; otherwise it throws with
 * the name of the first one that is absent. Every field is final, so a binding keeps the same
 * views for its whole life.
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

public final class ItemOrderHexiaoBinding implements ViewBinding {
  /**
   * The CardView given to bind, returned unchanged by getRoot. Adding this item to a container
   * means adding getRoot().
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvBabyInfo;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCheckNum;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvLineNo;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvStatusText;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ItemOrderHexiaoBinding(@NonNull CardView rootView, @NonNull TextView tvBabyInfo,
      @NonNull TextView tvCardName, @NonNull TextView tvCheckNum, @NonNull TextView tvCreatedAt,
      @NonNull TextView tvDetail, @NonNull TextView tvLineNo, @NonNull TextView tvOrderNo,
      @NonNull TextView tvStatusText) {
    this.rootView = rootView;
    this.tvBabyInfo = tvBabyInfo;
    this.tvCardName = tvCardName;
    this.tvCheckNum = tvCheckNum;
    this.tvCreatedAt = tvCreatedAt;
    this.tvDetail = tvDetail;
    this.tvLineNo = tvLineNo;
    this.tvOrderNo = tvOrderNo;
    this.tvStatusText = tvStatusText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHexiaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHexiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. The parent, if any, only shapes layout params, and
    // attachment is decided by the flag on the next line.
    View root = inflater.inflate(R.layout.item_order_hexiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHexiaoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.tvBabyInfo;
      // Each lookup overwrites id before searching, so on a miss id holds exactly the view that
      // was not found. The search stops at the first failure in this order.
      TextView tvBabyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyInfo == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCheckNum;
      TextView tvCheckNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckNum == null) {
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

      id = R.id.tvLineNo;
      TextView tvLineNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLineNo == null) {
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

      // Runs only after all eight lookups succeed. The cast requires the layout's root element to
      // be a CardView, or a ClassCastException follows.
      return new ItemOrderHexiaoBinding((CardView) rootView, tvBabyInfo, tvCardName, tvCheckNum,
          tvCreatedAt, tvDetail, tvLineNo, tvOrderNo, tvStatusText);
    }
    // Converts the failing ID to its resource name for the message. For example, with both
    // tvCardName and tvDetail absent, only tvCardName is named because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
