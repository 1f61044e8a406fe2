/*
 * Binds the views of the activity_confirm__taocan_order layout to typed fields, checking 17
 * required child ids beneath a RelativeLayout root. The inflate overloads create the layout and
 * pass its root to bind. bind finds each child in a fixed order, wraps the included toolbar in a
 * ToolBarBinding, and calls the private constructor only once all are present. A single missing id
 * stops the process with a NullPointerException that names it.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ActivityConfirmTaocanOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final EditText etBeiZhu;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCombName;

  @NonNull
  public final TextView tvCouponMoney;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvJiFen;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvQuan;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final RelativeLayout viewQuan;

  /**
   * Reached only from bind once every child is found, so all arguments are non-null. Their order
   * must match the call in bind.
   */
  private ActivityConfirmTaocanOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottom, @NonNull EditText etBeiZhu, @NonNull EditText etInput,
      @NonNull RecyclerView recycler, @NonNull ToolBarBinding toolbar, @NonNull TextView tvAmount,
      @NonNull TextView tvCombName, @NonNull TextView tvCouponMoney, @NonNull TextView tvCouponName,
      @NonNull TextView tvJiFen, @NonNull TextView tvMinus, @NonNull TextView tvPay,
      @NonNull TextView tvPlus, @NonNull TextView tvQuan, @NonNull TextView tvTotal,
      @NonNull TextView tvVipPrice, @NonNull RelativeLayout viewQuan) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.etBeiZhu = etBeiZhu;
    this.etInput = etInput;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvCombName = tvCombName;
    this.tvCouponMoney = tvCouponMoney;
    this.tvCouponName = tvCouponName;
    this.tvJiFen = tvJiFen;
    this.tvMinus = tvMinus;
    this.tvPay = tvPay;
    this.tvPlus = tvPlus;
    this.tvQuan = tvQuan;
    this.tvTotal = tvTotal;
    this.tvVipPrice = tvVipPrice;
    this.viewQuan = viewQuan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout stored at construction, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static ActivityConfirmTaocanOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmTaocanOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the inflated root rather than the parent.
    // parent is used only to build layout params.
    View root = inflater.inflate(R.layout.activity_confirm__taocan_order, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmTaocanOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error below.
    int id;
    // Ids are checked alphabetically. With several views missing, the error names only the first
    // one reached.
    missingId: {
      id = R.id.bottom;
      // The target type comes from this variable. A view with this id but another class fails with
      // ClassCastException before the null check.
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

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View and handed to ToolBarBinding.bind, because the constructor takes the
      // nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the later ids are checked, so it happens even if a view further down is
      // missing.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCombName;
      TextView tvCombName = ViewBindings.findChildViewById(rootView, id);
      if (tvCombName == null) {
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

      id = R.id.viewQuan;
      RelativeLayout viewQuan = ViewBindings.findChildViewById(rootView, id);
      if (viewQuan == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityConfirmTaocanOrderBinding((RelativeLayout) rootView, bottom, etBeiZhu,
          etInput, recycler, binding_toolbar, tvAmount, tvCombName, tvCouponMoney, tvCouponName,
          tvJiFen, tvMinus, tvPay, tvPlus, tvQuan, tvTotal, tvVipPrice, viewQuan);
    }
    // Gives a readable name such as one ending in id/tvCombName instead of the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
