/*
 * Wraps the fragment_tab_my layout in a typed holder with one final field for each view the code
 * requires inside it. Both inflate methods end in bind, and bind can also be called directly on a
 * view tree that already exists. bind looks up every required id in a fixed order and builds the
 * object only when all of them are found. The first id that is not found stops the lookup and is
 * reported by its resource name in a NullPointerException, so a holder that exists always has
 * every field set.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTabMyBinding implements ViewBinding {
  /**
   * Root of the bound tree, and the same object that bind received; the cast to LinearLayout in
   * bind means a root of any other type never reaches this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMSg;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvBabyNum;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvLessonNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumCard;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTimeCard;

  @NonNull
  public final TextView tvUserNo;

  @NonNull
  public final RelativeLayout viewBaoBao;

  @NonNull
  public final LinearLayout viewCiKa;

  @NonNull
  public final RelativeLayout viewHuoDong;

  @NonNull
  public final LinearLayout viewJiFen;

  @NonNull
  public final RelativeLayout viewKeCheng;

  @NonNull
  public final RelativeLayout viewKeFu;

  @NonNull
  public final RelativeLayout viewQiXianKa;

  @NonNull
  public final LinearLayout viewQuan;

  @NonNull
  public final RelativeLayout viewShangPin;

  @NonNull
  public final LinearLayout viewUser;

  @NonNull
  public final LinearLayout viewYue;

  /**
   * Private, so an instance can only come from bind, which passes in views it has already checked
   * for null.
   */
  private FragmentTabMyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivMSg, @NonNull ImageView ivSet,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvBabyNum,
      @NonNull TextView tvBalance, @NonNull TextView tvCoupon, @NonNull TextView tvGoodsNum,
      @NonNull TextView tvLessonNum, @NonNull TextView tvName, @NonNull TextView tvNumCard,
      @NonNull TextView tvScore, @NonNull TextView tvTimeCard, @NonNull TextView tvUserNo,
      @NonNull RelativeLayout viewBaoBao, @NonNull LinearLayout viewCiKa,
      @NonNull RelativeLayout viewHuoDong, @NonNull LinearLayout viewJiFen,
      @NonNull RelativeLayout viewKeCheng, @NonNull RelativeLayout viewKeFu,
      @NonNull RelativeLayout viewQiXianKa, @NonNull LinearLayout viewQuan,
      @NonNull RelativeLayout viewShangPin, @NonNull LinearLayout viewUser,
      @NonNull LinearLayout viewYue) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMSg = ivMSg;
    this.ivSet = ivSet;
    this.refreshLayout = refreshLayout;
    this.tvBabyNum = tvBabyNum;
    this.tvBalance = tvBalance;
    this.tvCoupon = tvCoupon;
    this.tvGoodsNum = tvGoodsNum;
    this.tvLessonNum = tvLessonNum;
    this.tvName = tvName;
    this.tvNumCard = tvNumCard;
    this.tvScore = tvScore;
    this.tvTimeCard = tvTimeCard;
    this.tvUserNo = tvUserNo;
    this.viewBaoBao = viewBaoBao;
    this.viewCiKa = viewCiKa;
    this.viewHuoDong = viewHuoDong;
    this.viewJiFen = viewJiFen;
    this.viewKeCheng = viewKeCheng;
    this.viewKeFu = viewKeFu;
    this.viewQiXianKa = viewQiXianKa;
    this.viewQuan = viewQuan;
    this.viewShangPin = viewShangPin;
    this.viewUser = viewUser;
    this.viewYue = viewYue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere;
    // the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: with true, LayoutInflater returns the parent instead of the layout's
    // own root, and bind needs that root. Passing the parent still lets the root's layout params
    // be built for that container.
    View root = inflater.inflate(R.layout.fragment_tab_my, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate routes end here, so a layout that lacks any required id fails at inflation time
    // and not later when a field is used.
    return bind(root);
  }

  @NonNull
  public static FragmentTabMyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and keeps its value when a break leaves the block, so
    // afterwards it names the first view that was not found. Example: if ivAvatar is found but
    // ivMSg is not, the break leaves id = R.id.ivMSg, ivSet and all later ids are never looked up,
    // and the message names ivMSg.
    missingId: {
      id = R.id.ivAvatar;
      // A lookup that finds no view returns null instead of throwing, and the null check below
      // depends on that.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMSg;
      ImageView ivMSg = ViewBindings.findChildViewById(rootView, id);
      if (ivMSg == null) {
        break missingId;
      }

      id = R.id.ivSet;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The lookup's generic result is cast on assignment, so a view with this id that is not a
      // SmartRefreshLayout throws ClassCastException here instead of being reported as missing.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvBabyNum;
      TextView tvBabyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyNum == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvGoodsNum;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tvLessonNum;
      TextView tvLessonNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonNum == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumCard;
      TextView tvNumCard = ViewBindings.findChildViewById(rootView, id);
      if (tvNumCard == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTimeCard;
      TextView tvTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCard == null) {
        break missingId;
      }

      id = R.id.tvUserNo;
      TextView tvUserNo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNo == null) {
        break missingId;
      }

      id = R.id.viewBaoBao;
      RelativeLayout viewBaoBao = ViewBindings.findChildViewById(rootView, id);
      if (viewBaoBao == null) {
        break missingId;
      }

      id = R.id.viewCiKa;
      LinearLayout viewCiKa = ViewBindings.findChildViewById(rootView, id);
      if (viewCiKa == null) {
        break missingId;
      }

      id = R.id.viewHuoDong;
      RelativeLayout viewHuoDong = ViewBindings.findChildViewById(rootView, id);
      if (viewHuoDong == null) {
        break missingId;
      }

      id = R.id.viewJiFen;
      LinearLayout viewJiFen = ViewBindings.findChildViewById(rootView, id);
      if (viewJiFen == null) {
        break missingId;
      }

      id = R.id.viewKeCheng;
      RelativeLayout viewKeCheng = ViewBindings.findChildViewById(rootView, id);
      if (viewKeCheng == null) {
        break missingId;
      }

      id = R.id.viewKeFu;
      RelativeLayout viewKeFu = ViewBindings.findChildViewById(rootView, id);
      if (viewKeFu == null) {
        break missingId;
      }

      id = R.id.viewQiXianKa;
      RelativeLayout viewQiXianKa = ViewBindings.findChildViewById(rootView, id);
      if (viewQiXianKa == null) {
        break missingId;
      }

      id = R.id.viewQuan;
      LinearLayout viewQuan = ViewBindings.findChildViewById(rootView, id);
      if (viewQuan == null) {
        break missingId;
      }

      id = R.id.viewShangPin;
      RelativeLayout viewShangPin = ViewBindings.findChildViewById(rootView, id);
      if (viewShangPin == null) {
        break missingId;
      }

      id = R.id.viewUser;
      LinearLayout viewUser = ViewBindings.findChildViewById(rootView, id);
      if (viewUser == null) {
        break missingId;
      }

      id = R.id.viewYue;
      LinearLayout viewYue = ViewBindings.findChildViewById(rootView, id);
      if (viewYue == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. Casting rootView is the one check made on the
      // root itself, and it throws ClassCastException for any root that is not a LinearLayout.
      return new FragmentTabMyBinding((LinearLayout) rootView, ivAvatar, ivMSg, ivSet, refreshLayout,
          tvBabyNum, tvBalance, tvCoupon, tvGoodsNum, tvLessonNum, tvName, tvNumCard, tvScore,
          tvTimeCard, tvUserNo, viewBaoBao, viewCiKa, viewHuoDong, viewJiFen, viewKeCheng, viewKeFu,
          viewQiXianKa, viewQuan, viewShangPin, viewUser, viewYue);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message points to the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull promise of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
