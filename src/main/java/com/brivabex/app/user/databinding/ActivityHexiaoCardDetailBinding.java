/*
 * Binds the activity_hexiao_card_detail layout by keeping a reference to each of its 31 identified
 * views: many TextViews, two ImageViews, several LinearLayouts and a toolbar binding. inflate
 * builds the view tree and hands it to bind. bind fetches each view by id in alphabetical order
 * and stops at the first missing one. It creates the binding through the private constructor only
 * after every lookup has succeeded, so a returned instance never holds a null field. A missing
 * view ends in a NullPointerException that carries the resource name of the failing id.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ActivityHexiaoCardDetailBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout, matching the cast in bind; callers reach it through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivShopImg;

  /**
   * The toolbar's binding object rather than a View, built in bind by ToolBarBinding.bind.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * tvAllTimes through tvYouXiaoQi are all plain TextView fields, so nothing in the types tells
   * them apart; only their ids in bind do.
   */
  @NonNull
  public final TextView tvAllTimes;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvBeiZhu;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDayLimit;

  @NonNull
  public final TextView tvKeYongDate;

  @NonNull
  public final TextView tvNameAndTimes;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvOriginOrderNo;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvShengYuCount;

  @NonNull
  public final TextView tvShengYuDanWei;

  @NonNull
  public final TextView tvShengYuName;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopDistance;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvValidDay;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView tvWanFa;

  @NonNull
  public final TextView tvYouXiaoQi;

  /**
   * The view* fields are LinearLayouts with ids of their own; for example, viewBeiZhu and tvBeiZhu
   * are two separate views, looked up by two separate ids.
   */
  @NonNull
  public final LinearLayout viewBeiZhu;

  @NonNull
  public final LinearLayout viewLimit;

  @NonNull
  public final LinearLayout viewOrigin;

  @NonNull
  public final LinearLayout viewOriginOrderNo;

  @NonNull
  public final LinearLayout viewTop;

  /**
   * The parameter order must match the argument order in the call at the end of bind; because 22
   * parameters share the TextView type, swapping two of them still compiles but wires fields to
   * the wrong views.
   */
  private ActivityHexiaoCardDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottom, @NonNull ImageView ivPhone, @NonNull ImageView ivShopImg,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvAllTimes, @NonNull TextView tvBabyName,
      @NonNull TextView tvBeiZhu, @NonNull TextView tvCardName, @NonNull TextView tvCopy,
      @NonNull TextView tvDayLimit, @NonNull TextView tvKeYongDate, @NonNull TextView tvNameAndTimes,
      @NonNull TextView tvOrigin, @NonNull TextView tvOriginOrderNo, @NonNull TextView tvPay,
      @NonNull TextView tvShengYuCount, @NonNull TextView tvShengYuDanWei,
      @NonNull TextView tvShengYuName, @NonNull TextView tvShopAddress,
      @NonNull TextView tvShopDistance, @NonNull TextView tvShopName, @NonNull TextView tvStatus,
      @NonNull TextView tvValidDay, @NonNull TextView tvVipPrice, @NonNull TextView tvWanFa,
      @NonNull TextView tvYouXiaoQi, @NonNull LinearLayout viewBeiZhu,
      @NonNull LinearLayout viewLimit, @NonNull LinearLayout viewOrigin,
      @NonNull LinearLayout viewOriginOrderNo, @NonNull LinearLayout viewTop) {
    // The constructor only stores the references; no view is looked up or checked again after
    // bind.
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivPhone = ivPhone;
    this.ivShopImg = ivShopImg;
    this.toolbar = toolbar;
    this.tvAllTimes = tvAllTimes;
    this.tvBabyName = tvBabyName;
    this.tvBeiZhu = tvBeiZhu;
    this.tvCardName = tvCardName;
    this.tvCopy = tvCopy;
    this.tvDayLimit = tvDayLimit;
    this.tvKeYongDate = tvKeYongDate;
    this.tvNameAndTimes = tvNameAndTimes;
    this.tvOrigin = tvOrigin;
    this.tvOriginOrderNo = tvOriginOrderNo;
    this.tvPay = tvPay;
    this.tvShengYuCount = tvShengYuCount;
    this.tvShengYuDanWei = tvShengYuDanWei;
    this.tvShengYuName = tvShengYuName;
    this.tvShopAddress = tvShopAddress;
    this.tvShopDistance = tvShopDistance;
    this.tvShopName = tvShopName;
    this.tvStatus = tvStatus;
    this.tvValidDay = tvValidDay;
    this.tvVipPrice = tvVipPrice;
    this.tvWanFa = tvWanFa;
    this.tvYouXiaoQi = tvYouXiaoQi;
    this.viewBeiZhu = viewBeiZhu;
    this.viewLimit = viewLimit;
    this.viewOrigin = viewOrigin;
    this.viewOriginOrderNo = viewOriginOrderNo;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHexiaoCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no LayoutParams for the root, so the caller must
    // add the root somewhere before the layout attributes apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHexiaoCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the layout root rather than the parent;
    // attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_hexiao_card_detail, parent, false);
    // A true attachToParent requires a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a view is missing, the root is already
    // attached when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityHexiaoCardDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    // Ids are checked alphabetically, from bottom to viewTop, and the first null stops the scan.
    // Example: if tvPay and viewTop are both missing, the message names tvPay, and viewTop is
    // never checked.
    missingId: {
      id = R.id.bottom;
      // The generic lookup's result is cast to the declared type at this assignment; a view with
      // this id but another class throws ClassCastException instead of breaking out.
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivShopImg;
      ImageView ivShopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivShopImg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View, so no cast happens here; the typed wrapper is made on the next
      // step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before the remaining lookups, so the toolbar is wrapped even if a later id turns out
      // to be missing.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvAllTimes;
      TextView tvAllTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTimes == null) {
        break missingId;
      }

      id = R.id.tvBabyName;
      TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyName == null) {
        break missingId;
      }

      id = R.id.tvBeiZhu;
      TextView tvBeiZhu = ViewBindings.findChildViewById(rootView, id);
      if (tvBeiZhu == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDayLimit;
      TextView tvDayLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLimit == null) {
        break missingId;
      }

      id = R.id.tvKeYongDate;
      TextView tvKeYongDate = ViewBindings.findChildViewById(rootView, id);
      if (tvKeYongDate == null) {
        break missingId;
      }

      id = R.id.tvNameAndTimes;
      TextView tvNameAndTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAndTimes == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvOriginOrderNo;
      TextView tvOriginOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginOrderNo == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvShengYuCount;
      TextView tvShengYuCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShengYuCount == null) {
        break missingId;
      }

      id = R.id.tvShengYuDanWei;
      TextView tvShengYuDanWei = ViewBindings.findChildViewById(rootView, id);
      if (tvShengYuDanWei == null) {
        break missingId;
      }

      id = R.id.tvShengYuName;
      TextView tvShengYuName = ViewBindings.findChildViewById(rootView, id);
      if (tvShengYuName == null) {
        break missingId;
      }

      id = R.id.tvShopAddress;
      TextView tvShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShopAddress == null) {
        break missingId;
      }

      id = R.id.tvShopDistance;
      TextView tvShopDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvShopDistance == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      id = R.id.tvWanFa;
      TextView tvWanFa = ViewBindings.findChildViewById(rootView, id);
      if (tvWanFa == null) {
        break missingId;
      }

      id = R.id.tvYouXiaoQi;
      TextView tvYouXiaoQi = ViewBindings.findChildViewById(rootView, id);
      if (tvYouXiaoQi == null) {
        break missingId;
      }

      id = R.id.viewBeiZhu;
      LinearLayout viewBeiZhu = ViewBindings.findChildViewById(rootView, id);
      if (viewBeiZhu == null) {
        break missingId;
      }

      id = R.id.viewLimit;
      LinearLayout viewLimit = ViewBindings.findChildViewById(rootView, id);
      if (viewLimit == null) {
        break missingId;
      }

      id = R.id.viewOrigin;
      LinearLayout viewOrigin = ViewBindings.findChildViewById(rootView, id);
      if (viewOrigin == null) {
        break missingId;
      }

      id = R.id.viewOriginOrderNo;
      LinearLayout viewOriginOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (viewOriginOrderNo == null) {
        break missingId;
      }

      id = R.id.viewTop;
      LinearLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all 31 lookups have returned non-null; the cast then requires the
      // layout's root to be a RelativeLayout.
      return new ActivityHexiaoCardDetailBinding((RelativeLayout) rootView, bottom, ivPhone,
          ivShopImg, binding_toolbar, tvAllTimes, tvBabyName, tvBeiZhu, tvCardName, tvCopy,
          tvDayLimit, tvKeYongDate, tvNameAndTimes, tvOrigin, tvOriginOrderNo, tvPay, tvShengYuCount,
          tvShengYuDanWei, tvShengYuName, tvShopAddress, tvShopDistance, tvShopName, tvStatus,
          tvValidDay, tvVipPrice, tvWanFa, tvYouXiaoQi, viewBeiZhu, viewLimit, viewOrigin,
          viewOriginOrderNo, viewTop);
    }
    // The name takes the "package:type/entry" form, e.g. "com.brivabex.app.user:id/tvPay". The
    // local reuses the label's name, which Java allows.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding, so callers never receive an instance with an unset
    // view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
