/*
 * Binds the views of the activity_confirm_quanyi_order layout to typed fields so callers can reach
 * each child without their own lookups. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up 25 required ids, wraps the included toolbar in its own
 * ToolBarBinding, and only then calls the private constructor. If any id is absent, no binding is
 * built and bind throws a NullPointerException naming that id. Every field is final, so a built
 * binding keeps the same non-null references for its whole life.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ActivityConfirmQuanyiOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final EditText etBeiZhu;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvChooseBaby;

  @NonNull
  public final TextView tvCouponMoney;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvExChange;

  @NonNull
  public final TextView tvJiFen;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvQuan;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final LinearLayout viewBabyInfo;

  @NonNull
  public final RelativeLayout viewQuan;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. Arguments are
   * positional and must follow the same order bind passes them in.
   */
  private ActivityConfirmQuanyiOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottom, @NonNull EditText etBeiZhu, @NonNull EditText etInput,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivSex, @NonNull RecyclerView recycler,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvAge, @NonNull TextView tvAmount,
      @NonNull TextView tvCardName, @NonNull TextView tvChooseBaby, @NonNull TextView tvCouponMoney,
      @NonNull TextView tvCouponName, @NonNull TextView tvExChange, @NonNull TextView tvJiFen,
      @NonNull TextView tvMinus, @NonNull TextView tvName, @NonNull TextView tvPay,
      @NonNull TextView tvPlus, @NonNull TextView tvQuan, @NonNull TextView tvRelation,
      @NonNull TextView tvTotal, @NonNull TextView tvVipPrice, @NonNull LinearLayout viewBabyInfo,
      @NonNull RelativeLayout viewQuan) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.etBeiZhu = etBeiZhu;
    this.etInput = etInput;
    this.ivAvatar = ivAvatar;
    this.ivSex = ivSex;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.tvAge = tvAge;
    this.tvAmount = tvAmount;
    this.tvCardName = tvCardName;
    this.tvChooseBaby = tvChooseBaby;
    this.tvCouponMoney = tvCouponMoney;
    this.tvCouponName = tvCouponName;
    this.tvExChange = tvExChange;
    this.tvJiFen = tvJiFen;
    this.tvMinus = tvMinus;
    this.tvName = tvName;
    this.tvPay = tvPay;
    this.tvPlus = tvPlus;
    this.tvQuan = tvQuan;
    this.tvRelation = tvRelation;
    this.tvTotal = tvTotal;
    this.tvVipPrice = tvVipPrice;
    this.viewBabyInfo = viewBabyInfo;
    this.viewQuan = viewQuan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root stored at construction. ViewBinding declares a View return, and Java's
    // covariant returns allow the narrower RelativeLayout here.
    return rootView;
  }

  @NonNull
  public static ActivityConfirmQuanyiOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_width and layout_height attributes.
    // The view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmQuanyiOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater with attachToRoot true returns
    // the parent rather than the inflated view. Here parent only supplies layout params, and the
    // view is added by hand below, so bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_confirm_quanyi_order, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmQuanyiOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error below.
    int id;
    // Lookups run in alphabetical id order. If several views are missing, only the first in that
    // order is reported.
    missingId: {
      id = R.id.bottom;
      // The generic return type is inferred from this variable's type. A view that has this id but
      // a different class throws ClassCastException at this assignment instead of reaching the
      // null check.
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.etBeiZhu;
      EditText etBeiZhu = ViewBindings.findChildViewById(rootView, id);
      if (etBeiZhu == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Looked up as a plain View, because only the nested binding is stored.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This nested bind runs before the remaining ids are checked, so it still happens even when
      // a later lookup fails.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvChooseBaby;
      TextView tvChooseBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseBaby == null) {
        break missingId;
      }

      id = R.id.tvCouponMoney;
      TextView tvCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMoney == null) {
        break missingId;
      }

      id = R.id.tvCouponName;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tvExChange;
      TextView tvExChange = ViewBindings.findChildViewById(rootView, id);
      if (tvExChange == null) {
        break missingId;
      }

      id = R.id.tvJiFen;
      TextView tvJiFen = ViewBindings.findChildViewById(rootView, id);
      if (tvJiFen == null) {
        break missingId;
      }

      id = R.id.tvMinus;
      TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tvQuan;
      TextView tvQuan = ViewBindings.findChildViewById(rootView, id);
      if (tvQuan == null) {
        break missingId;
      }

      id = R.id.tvRelation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvVipPrice;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.viewBabyInfo;
      LinearLayout viewBabyInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewBabyInfo == null) {
        break missingId;
      }

      id = R.id.viewQuan;
      RelativeLayout viewQuan = ViewBindings.findChildViewById(rootView, id);
      if (viewQuan == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. Any other root type throws ClassCastException here,
      // after all children have been found.
      return new ActivityConfirmQuanyiOrderBinding((RelativeLayout) rootView, bottom, etBeiZhu,
          etInput, ivAvatar, ivSex, recycler, binding_toolbar, tvAge, tvAmount, tvCardName,
          tvChooseBaby, tvCouponMoney, tvCouponName, tvExChange, tvJiFen, tvMinus, tvName, tvPay,
          tvPlus, tvQuan, tvRelation, tvTotal, tvVipPrice, viewBabyInfo, viewQuan);
    }
    // Converts the numeric id into its resource name in package:type/entry form, for example one
    // ending in id/tvVipPrice when that view is absent. The message then names the view instead of
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned when a view is missing; the caller gets this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
