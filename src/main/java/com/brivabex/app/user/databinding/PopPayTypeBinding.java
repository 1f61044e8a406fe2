/*
 * Connects the pop_pay_type layout to code through nine final references: the LinearLayout root
 * and the children declared below. inflate builds the tree from R.layout.pop_pay_type, and bind
 * resolves each child by id in the order the fields are declared. A binding therefore exists only
 * when the whole set was found. Callers reach the children through the public fields and the root
 * through getRoot.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

/**
 * Binding for pop_pay_type. All eight children, four images and four text views, are required.
 */
public final class PopPayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivChoose1, ivChoose2 and ivChoose3 are independent fields with their own ids. Nothing in this
   * class links them, so any grouping or mutual exclusion among them is left to the caller.
   */
  @NonNull
  public final ImageView ivChoose1;

  @NonNull
  public final ImageView ivChoose2;

  @NonNull
  public final ImageView ivChoose3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvOrderMoney;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvTitle;

  private PopPayTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChoose1,
                            @NonNull ImageView ivChoose2, @NonNull ImageView ivChoose3,
                            @NonNull ImageView ivClose, @NonNull TextView tvBalance,
                            @NonNull TextView tvOrderMoney, @NonNull TextView tvPay,
                            @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChoose1 = ivChoose1;
    this.ivChoose2 = ivChoose2;
    this.ivChoose3 = ivChoose3;
    this.ivClose = ivClose;
    this.tvBalance = tvBalance;
    this.tvOrderMoney = tvOrderMoney;
    this.tvPay = tvPay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is typed as LinearLayout, which matches the cast done in bind.
    return rootView;
  }

  @NonNull
  public static PopPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree; the caller must attach getRoot() before it can be shown inside a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done separately in the next
    // step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPayTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in the order ivChoose1, ivChoose2, ivChoose3, ivClose, tvBalance,
    // tvOrderMoney, tvPay, tv_title. If, say, ivChoose3 and tvPay are both missing, only ivChoose3
    // is reported, because the break happens on the first null.
    missingId: {
      id = R.id.ivChoose1;
      ImageView ivChoose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose1 == null) {
        break missingId;
      }

      id = R.id.ivChoose2;
      ImageView ivChoose2 = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose2 == null) {
        break missingId;
      }

      id = R.id.ivChoose3;
      ImageView ivChoose3 = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose3 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      // If a view found under this id is not an ImageView, the assignment throws
      // ClassCastException, not the missing-view NullPointerException.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvOrderMoney;
      TextView tvOrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // The resource is named tv_title while the field is tvTitle. A failure here reports tv_title
      // in the message.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new PopPayTypeBinding((LinearLayout) rootView, ivChoose1, ivChoose2, ivChoose3, ivClose,
          tvBalance, tvOrderMoney, tvPay, tvTitle);
    }
    // id still holds the failing lookup's value, so the resource name pinpoints which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
