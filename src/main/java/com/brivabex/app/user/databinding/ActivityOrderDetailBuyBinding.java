/*
 * Connects the views of activity_order_detail_buy to typed final fields, including a
 * ZkCountdownView and the included toolbar, held as a ToolBarBinding. inflate creates the tree
 * from that layout without attaching it, adds it to the parent if asked, and then calls bind; bind
 * can also be called directly on an existing tree. bind runs 32 lookups in a fixed order and stops
 * at the first one that finds nothing, reporting it by resource name. Callers therefore get either
 * a binding whose fields all refer to views below the root or an exception.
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
import com.brivabex.app.user.ui.widget.ZkCountdownView;

/**
 * Holds the 32 views of activity_order_detail_buy: 5 layouts or plain views, the countdown, 2
 * images, the toolbar and 23 text views. Unlike most other screens, its root is a RelativeLayout.
 * bind either sets every field or throws, so none is ever null.
 */
public final class ActivityOrderDetailBuyBinding implements ViewBinding {
  /**
   * Private and typed RelativeLayout, so getRoot can return RelativeLayout, a narrower type than
   * ViewBinding requires, and callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every field here, this is public final and set once in the constructor; callers read it
   * directly, with no getter.
   */
  @NonNull
  public final LinearLayout bottom;

  /**
   * Declared as ZkCountdownView, so bind accepts under R.id.countdown only a view of that class or
   * a subclass.
   */
  @NonNull
  public final ZkCountdownView countdown;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivShopImg;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelReason;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDengDai;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvNeedPay;

  @NonNull
  public final TextView tvNeedPayTitle;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayTimeTitle;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopDistance;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final LinearLayout viewCancel;

  @NonNull
  public final LinearLayout viewDaoJiShi;

  /**
   * Typed as plain View, so a view of any class under R.id.viewLine is accepted.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewPayTime;

  /**
   * Private, and every value has passed a null check in bind before reaching here. Fields,
   * parameters and lookups all run in the same order, alphabetical by field name, from bottom to
   * viewPayTime.
   */
  private ActivityOrderDetailBuyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottom, @NonNull ZkCountdownView countdown,
      @NonNull ImageView ivPhone, @NonNull ImageView ivShopImg, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvCancel, @NonNull TextView tvCancelReason, @NonNull TextView tvCopy,
      @NonNull TextView tvCouponAmount, @NonNull TextView tvCreatedAt, @NonNull TextView tvDelete,
      @NonNull TextView tvDengDai, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsNum,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvNeedPay, @NonNull TextView tvNeedPayTitle,
      @NonNull TextView tvOrderNo, @NonNull TextView tvPay, @NonNull TextView tvPayTime,
      @NonNull TextView tvPayTimeTitle, @NonNull TextView tvPayWay, @NonNull TextView tvRemarks,
      @NonNull TextView tvShopAddress, @NonNull TextView tvShopDistance,
      @NonNull TextView tvShopName, @NonNull TextView tvStatus, @NonNull TextView tvTotalAmount,
      @NonNull LinearLayout viewCancel, @NonNull LinearLayout viewDaoJiShi, @NonNull View viewLine,
      @NonNull LinearLayout viewPayTime) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.countdown = countdown;
    this.ivPhone = ivPhone;
    this.ivShopImg = ivShopImg;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvCancelReason = tvCancelReason;
    this.tvCopy = tvCopy;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCreatedAt = tvCreatedAt;
    this.tvDelete = tvDelete;
    this.tvDengDai = tvDengDai;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvNeedPay = tvNeedPay;
    this.tvNeedPayTitle = tvNeedPayTitle;
    this.tvOrderNo = tvOrderNo;
    this.tvPay = tvPay;
    this.tvPayTime = tvPayTime;
    this.tvPayTimeTitle = tvPayTimeTitle;
    this.tvPayWay = tvPayWay;
    this.tvRemarks = tvRemarks;
    this.tvShopAddress = tvShopAddress;
    this.tvShopDistance = tvShopDistance;
    this.tvShopName = tvShopName;
    this.tvStatus = tvStatus;
    this.tvTotalAmount = tvTotalAmount;
    this.viewCancel = viewCancel;
    this.viewDaoJiShi = viewDaoJiShi;
    this.viewLine = viewLine;
    this.viewPayTime = viewPayTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes cannot be resolved against one;
    // the caller attaches the view itself, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching during inflate would make it return the parent rather than the layout root that
    // bind needs, so the view is added separately. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_order_detail_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that has this layout's ids beneath rootView. findChildViewById searches only
   * the children of rootView, so the root itself is never matched.
   */
  @NonNull
  public static ActivityOrderDetailBuyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report the missing view.
    int id;
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.countdown;
      // A view under R.id.countdown that is not a ZkCountdownView fails with ClassCastException at
      // this assignment, before the null check, because the generic result is cast here.
      ZkCountdownView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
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
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar goes through a nested binding: ToolBarBinding.bind receives the found
      // View, and its result, not the View, is what gets stored.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCancelReason;
      TextView tvCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelReason == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvCouponAmount;
      TextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      // Lookups stop at the first gap. With tvDelete and tvOrderNo both absent, id still holds
      // R.id.tvDelete when the block is left, and tvOrderNo is never searched for.
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDengDai;
      TextView tvDengDai = ViewBindings.findChildViewById(rootView, id);
      if (tvDengDai == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvGoodsNum;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tvGoodsPrice;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tvNeedPay;
      // tvNeedPay and tvNeedPayTitle are separate required ids; if either is dropped from the
      // layout, bind throws, even when the other is present.
      TextView tvNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPay == null) {
        break missingId;
      }

      id = R.id.tvNeedPayTitle;
      TextView tvNeedPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPayTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPayTime;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tvPayTimeTitle;
      TextView tvPayTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvPayWay;
      TextView tvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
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

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The last four lookups are containers or plain views rather than text views. viewCancel,
      // viewDaoJiShi and viewPayTime must be LinearLayouts, while viewLine may be any View.
      id = R.id.viewCancel;
      LinearLayout viewCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewCancel == null) {
        break missingId;
      }

      id = R.id.viewDaoJiShi;
      LinearLayout viewDaoJiShi = ViewBindings.findChildViewById(rootView, id);
      if (viewDaoJiShi == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPayTime;
      // This is the final check. If only this view is missing, all 31 earlier views were found,
      // yet the exception still names R.id.viewPayTime and no binding is returned.
      LinearLayout viewPayTime = ViewBindings.findChildViewById(rootView, id);
      if (viewPayTime == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; a LinearLayout root, as on most other
      // screens, throws ClassCastException.
      return new ActivityOrderDetailBuyBinding((RelativeLayout) rootView, bottom, countdown,
          ivPhone, ivShopImg, binding_toolbar, tvCancel, tvCancelReason, tvCopy, tvCouponAmount,
          tvCreatedAt, tvDelete, tvDengDai, tvGoodsName, tvGoodsNum, tvGoodsPrice, tvNeedPay,
          tvNeedPayTitle, tvOrderNo, tvPay, tvPayTime, tvPayTimeTitle, tvPayWay, tvRemarks,
          tvShopAddress, tvShopDistance, tvShopName, tvStatus, tvTotalAmount, viewCancel,
          viewDaoJiShi, viewLine, viewPayTime);
    }
    // The message carries the full resource name, for example
    // "com.brivabex.app.user:id/viewPayTime", not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks a required view fails at binding time, before any
    // caller can read a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
