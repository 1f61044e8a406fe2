/*
 * Binds the activity_quanyi_card_detail layout, whose root is a RelativeLayout, to twenty-nine
 * typed public fields plus the root. The inflate overloads create the tree and route its root
 * through bind. bind looks up every child id, wraps the toolbar child in a ToolBarBinding, and
 * passes the results by position to the private constructor. Construction happens only after every
 * lookup succeeds, so a binding instance never has a null field. A missing view aborts with a
 * NullPointerException that names its resource.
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

public final class ActivityQuanyiCardDetailBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the LinearLayout roots of the other bindings here, so getRoot
   * returns RelativeLayout and the layout's outermost element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to the id bottom as a LinearLayout; the view under that id must be that class or a
   * subclass, or the assignment in bind throws.
   */
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivShopImg;

  /**
   * A nested ToolBarBinding built from the view with id toolbar, not the view itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvBangDingLevel;

  @NonNull
  public final TextView tvBeiZhu;

  @NonNull
  public final TextView tvCardName;

  /**
   * tvCardName and tvCardName1 are separate views with distinct ids; both are required and are
   * checked in that order.
   */
  @NonNull
  public final TextView tvCardName1;

  @NonNull
  public final TextView tvChuZhi;

  @NonNull
  public final TextView tvCircleNum;

  @NonNull
  public final TextView tvKeYongDate;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final TextView tvMianZhi;

  @NonNull
  public final TextView tvMoneyFuHao;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPersonLimit;

  @NonNull
  public final TextView tvShangXian;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopDistance;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvUseTimes;

  @NonNull
  public final TextView tvValidDay;

  /**
   * Paired with tvVipPrice1 below as two independent required views, looked up one after the
   * other.
   */
  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView tvVipPrice1;

  @NonNull
  public final TextView tvWanFa;

  @NonNull
  public final TextView tvYouXiaoQi;

  @NonNull
  public final TextView tvYuLiang;

  /**
   * viewTop and viewXuZhi are the last two lookups, so they are reported missing only when all
   * twenty-seven views before them exist.
   */
  @NonNull
  public final LinearLayout viewTop;

  @NonNull
  public final LinearLayout viewXuZhi;

  /**
   * Parameters are positional, and twenty-three TextViews follow each other. Swapping two arguments
   * at the call in bind compiles and silently binds the wrong view to a field.
   */
  private ActivityQuanyiCardDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottom, @NonNull ImageView ivPhone, @NonNull ImageView ivShopImg,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvBangDingLevel,
      @NonNull TextView tvBeiZhu, @NonNull TextView tvCardName, @NonNull TextView tvCardName1,
      @NonNull TextView tvChuZhi, @NonNull TextView tvCircleNum, @NonNull TextView tvKeYongDate,
      @NonNull TextView tvMarketPrice, @NonNull TextView tvMianZhi,
      @NonNull TextView tvMoneyFuHao, @NonNull TextView tvPay, @NonNull TextView tvPersonLimit,
      @NonNull TextView tvShangXian, @NonNull TextView tvShopAddress,
      @NonNull TextView tvShopDistance, @NonNull TextView tvShopName,
      @NonNull TextView tvUseTimes, @NonNull TextView tvValidDay, @NonNull TextView tvVipPrice,
      @NonNull TextView tvVipPrice1, @NonNull TextView tvWanFa, @NonNull TextView tvYouXiaoQi,
      @NonNull TextView tvYuLiang, @NonNull LinearLayout viewTop,
      @NonNull LinearLayout viewXuZhi) {
    // Each assignment copies one positional argument into the field of the same name. Adding a
    // view means changing the fields, this parameter list, these assignments and the call in bind
    // together.
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivPhone = ivPhone;
    this.ivShopImg = ivShopImg;
    this.toolbar = toolbar;
    this.tvBangDingLevel = tvBangDingLevel;
    this.tvBeiZhu = tvBeiZhu;
    this.tvCardName = tvCardName;
    this.tvCardName1 = tvCardName1;
    this.tvChuZhi = tvChuZhi;
    this.tvCircleNum = tvCircleNum;
    this.tvKeYongDate = tvKeYongDate;
    this.tvMarketPrice = tvMarketPrice;
    this.tvMianZhi = tvMianZhi;
    this.tvMoneyFuHao = tvMoneyFuHao;
    this.tvPay = tvPay;
    this.tvPersonLimit = tvPersonLimit;
    this.tvShangXian = tvShangXian;
    this.tvShopAddress = tvShopAddress;
    this.tvShopDistance = tvShopDistance;
    this.tvShopName = tvShopName;
    this.tvUseTimes = tvUseTimes;
    this.tvValidDay = tvValidDay;
    this.tvVipPrice = tvVipPrice;
    this.tvVipPrice1 = tvVipPrice1;
    this.tvWanFa = tvWanFa;
    this.tvYouXiaoQi = tvYouXiaoQi;
    this.tvYuLiang = tvYuLiang;
    this.viewTop = viewTop;
    this.viewXuZhi = viewXuZhi;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, which Java allows
   * as a covariant return.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, leaving the new root unattached for the caller to
   * place.
   */
  @NonNull
  public static ActivityQuanyiCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuanyiCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams for the root, and the third argument stays false so the
    // inflater never attaches. Attachment below happens only for a true flag, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_quanyi_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after attachment, the root remains added to parent even though no
    // binding is returned.
    return bind(root);
  }

  @NonNull
  public static ActivityQuanyiCardDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block with its id set.
    int id;
    // Twenty-nine lookups run in field order, and the first null exits with id naming that view.
    // Any later missing views go unreported until this one exists. A view of the wrong class under
    // an id throws ClassCastException at its assignment instead.
    missingId: {
      // bottom comes first, so a layout missing it fails here before any other id is checked.
      id = R.id.bottom;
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

      // The toolbar is looked up as a plain View because it is passed straight to
      // ToolBarBinding.bind rather than stored.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs partway through the sequence, so it executes even when a later lookup fails and
      // the whole binding is abandoned.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvBangDingLevel;
      TextView tvBangDingLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBangDingLevel == null) {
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

      id = R.id.tvCardName1;
      TextView tvCardName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName1 == null) {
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

      id = R.id.tvKeYongDate;
      TextView tvKeYongDate = ViewBindings.findChildViewById(rootView, id);
      if (tvKeYongDate == null) {
        break missingId;
      }

      id = R.id.tvMarketPrice;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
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

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPersonLimit;
      TextView tvPersonLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonLimit == null) {
        break missingId;
      }

      id = R.id.tvShangXian;
      TextView tvShangXian = ViewBindings.findChildViewById(rootView, id);
      if (tvShangXian == null) {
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

      id = R.id.tvVipPrice1;
      TextView tvVipPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice1 == null) {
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

      // tvYuLiang is the last TextView; after it only the two LinearLayout containers remain to be
      // checked.
      id = R.id.tvYuLiang;
      TextView tvYuLiang = ViewBindings.findChildViewById(rootView, id);
      if (tvYuLiang == null) {
        break missingId;
      }

      id = R.id.viewTop;
      LinearLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.viewXuZhi;
      LinearLayout viewXuZhi = ViewBindings.findChildViewById(rootView, id);
      if (viewXuZhi == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrong root class surfaces as ClassCastException
      // only after all children were found.
      return new ActivityQuanyiCardDetailBinding((RelativeLayout) rootView, bottom, ivPhone,
          ivShopImg, binding_toolbar, tvBangDingLevel, tvBeiZhu, tvCardName, tvCardName1, tvChuZhi,
          tvCircleNum, tvKeYongDate, tvMarketPrice, tvMianZhi, tvMoneyFuHao, tvPay, tvPersonLimit,
          tvShangXian, tvShopAddress, tvShopDistance, tvShopName, tvUseTimes, tvValidDay, tvVipPrice,
          tvVipPrice1, tvWanFa, tvYouXiaoQi, tvYuLiang, viewTop, viewXuZhi);
    }
    // getResourceName gives the full package:id/name text; for a missing tvPay the message ends in
    // ':id/tvPay'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
