/*
 * Binds the views of one inflated activity_huodong_detail tree to typed final fields so screen
 * code reaches them without its own lookups. inflate builds the tree and hands it to bind, which
 * looks up each required child by id in a fixed order, wraps the included toolbar in its own
 * binding, and either returns a binding holding every view or throws naming the first id in that
 * order it could not find. The object keeps no other state; every reference is set once in the
 * constructor.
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
 * Binding for activity_huodong_detail: the activity's picture and text, the hosting shop's card
 * and the bottom button tvOk.
 */
public final class ActivityHuodongDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivShopImg;

  /**
   * Not a view but the binding of the included toolbar layout, so the toolbar's children are
   * reached as fields of this object.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvBaoMing;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopDistance;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup returned
   * non-null.
   */
  private ActivityHuodongDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivPhone, @NonNull ImageView ivShopImg, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvBaoMing, @NonNull TextView tvDetail, @NonNull TextView tvName,
      @NonNull TextView tvOk, @NonNull TextView tvShopAddress, @NonNull TextView tvShopDistance,
      @NonNull TextView tvShopName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivPhone = ivPhone;
    this.ivShopImg = ivShopImg;
    this.toolbar = toolbar;
    this.tvBaoMing = tvBaoMing;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.tvShopAddress = tvShopAddress;
    this.tvShopDistance = tvShopDistance;
    this.tvShopName = tvShopName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHuodongDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, which suits setContentView;
    // BaseActivity reaches this overload reflectively through getMethod("inflate",
    // LayoutInflater.class).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHuodongDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; a non-null parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_huodong_detail, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view stops the lookups at the first absent one in this order: with ivImg present and
   * ivPhone missing, the exception names ivPhone and the views after it are never looked up.
   */
  @NonNull
  public static ActivityHuodongDetailBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id still naming it.
    int id;
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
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

      // Looked up as a plain View and handed to ToolBarBinding.bind only once it is known to be
      // non-null.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvBaoMing;
      TextView tvBaoMing = ViewBindings.findChildViewById(rootView, id);
      if (tvBaoMing == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Every view was found. The root must be a LinearLayout, or this cast throws.
      return new ActivityHuodongDetailBinding((LinearLayout) rootView, ivImg, ivPhone, ivShopImg,
          binding_toolbar, tvBaoMing, tvDetail, tvName, tvOk, tvShopAddress, tvShopDistance,
          tvShopName, tvTime);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing tvOk is
    // reported by a name ending in id/tvOk rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // When bind runs under BaseActivity's or BaseFragment's reflective invoke, this exception
    // arrives wrapped in InvocationTargetException, a ReflectiveOperationException, so those bases
    // rethrow it as IllegalStateException with it as the cause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
