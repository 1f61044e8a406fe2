/*
 * Binds the item_quanyi_ka layout, a LinearLayout root with eight TextViews, to typed fields. The
 * root is also exposed a second time as cover. The inflate overloads create the view tree and pass
 * it to bind. bind takes cover from the root itself, then looks up each TextView by ID, throwing
 * on the first one absent, so every field of a returned binding is non-null.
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

public final class ItemQuanyiKaBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot. It is the same object as cover.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child lookup: bind assigns the root view here, so styling cover styles the whole item.
   */
  @NonNull
  public final LinearLayout cover;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvChuZhi;

  @NonNull
  public final TextView tvCircleNum;

  @NonNull
  public final TextView tvMianZhi;

  @NonNull
  public final TextView tvMoneyFuHao;

  @NonNull
  public final TextView tvUseTimes;

  @NonNull
  public final TextView tvValidDay;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Only bind calls this, with rootView and cover being the same LinearLayout.
   */
  private ItemQuanyiKaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cover,
      @NonNull TextView tvCardName, @NonNull TextView tvChuZhi, @NonNull TextView tvCircleNum,
      @NonNull TextView tvMianZhi, @NonNull TextView tvMoneyFuHao, @NonNull TextView tvUseTimes,
      @NonNull TextView tvValidDay, @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.cover = cover;
    this.tvCardName = tvCardName;
    this.tvChuZhi = tvChuZhi;
    this.tvCircleNum = tvCircleNum;
    this.tvMianZhi = tvMianZhi;
    this.tvMoneyFuHao = tvMoneyFuHao;
    this.tvUseTimes = tvUseTimes;
    this.tvValidDay = tvValidDay;
    this.tvVipPrice = tvVipPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuanyiKaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuanyiKaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. The parent, when given, only provides layout params,
    // and addView below attaches only on request.
    View root = inflater.inflate(R.layout.item_quanyi_ka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuanyiKaBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // The root layout itself is the cover view.
      LinearLayout cover = (LinearLayout) rootView;

      // The cover cast above runs before any lookup, so a root that is not a LinearLayout fails
      // with a ClassCastException before any missing child can be reported. The eight TextViews
      // are then looked up in this order, stopping at the first miss.
      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvChuZhi;
      TextView tvChuZhi = ViewBindings.findChildViewById(rootView, id);
      if (tvChuZhi == null) {
        break missingId;
      }

      id = R.id.tvCircleNum;
      TextView tvCircleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleNum == null) {
        break missingId;
      }

      id = R.id.tvMianZhi;
      TextView tvMianZhi = ViewBindings.findChildViewById(rootView, id);
      if (tvMianZhi == null) {
        break missingId;
      }

      id = R.id.tvMoneyFuHao;
      TextView tvMoneyFuHao = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyFuHao == null) {
        break missingId;
      }

      id = R.id.tvUseTimes;
      TextView tvUseTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTimes == null) {
        break missingId;
      }

      id = R.id.tvValidDay;
      TextView tvValidDay = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDay == null) {
        break missingId;
      }

      id = R.id.tvVipPrice;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // Reached only when all eight TextViews were found. rootView and cover point at one object,
      // so getRoot() and cover are interchangeable.
      return new ItemQuanyiKaBinding((LinearLayout) rootView, cover, tvCardName, tvChuZhi,
          tvCircleNum, tvMianZhi, tvMoneyFuHao, tvUseTimes, tvValidDay, tvVipPrice);
    }
    // Gives the first missing child's resource name. With tvMianZhi and tvVipPrice both absent,
    // only tvMianZhi is named because its check comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
