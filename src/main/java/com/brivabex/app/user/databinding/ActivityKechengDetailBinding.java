/*
 * Binds the views of an inflated activity_kecheng_detail tree to typed final fields, one of them
 * the container bottom rather than a single leaf view. inflate builds the tree, and bind finds
 * each required id in a fixed order, wraps the included toolbar and returns the filled binding, or
 * throws naming the first id that is absent. BaseActivity and BaseFragment find the two static
 * inflate methods by reflection, so their names and parameter lists have to stay as they are.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

/**
 * Binding for activity_kecheng_detail, shared by the course detail and my-course detail screens.
 * bottom is the buy bar holding tvPay; the second screen hides it.
 */
public final class ActivityKechengDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up from the root like the other views, and tvPay is looked up from the root as well, so
   * tvPay is bound wherever it sits in the tree.
   */
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvShuoMing;

  @NonNull
  public final TextView tvTypeText;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvValidDay;

  /**
   * Private and called only by bind after all nine lookups succeeded, so no field of a returned
   * binding is null.
   */
  private ActivityKechengDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottom,
      @NonNull RecyclerView recycler, @NonNull ToolBarBinding toolbar, @NonNull TextView tvName,
      @NonNull TextView tvPay, @NonNull TextView tvShuoMing, @NonNull TextView tvTypeText,
      @NonNull TextView tvUserLevel, @NonNull TextView tvValidDay) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvPay = tvPay;
    this.tvShuoMing = tvShuoMing;
    this.tvTypeText = tvTypeText;
    this.tvUserLevel = tvUserLevel;
    this.tvValidDay = tvValidDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKechengDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // BaseActivity finds this overload through getMethod("inflate", LayoutInflater.class);
    // renaming or removing it makes screen creation fail with IllegalStateException.
    return inflate(inflater, null, false);
  }

  /**
   * BaseFragment calls this overload reflectively with attachToParent false, because the fragment
   * framework adds the view returned from onCreateView to its container itself.
   */
  @NonNull
  public static ActivityKechengDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; a non-null parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_kecheng_detail, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKechengDetailBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id still naming it.
    int id;
    // Nine ids are checked in this order; a layout lacking both tvShuoMing and tvValidDay reports
    // only tvShuoMing, since the search stops at the first gap.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is passed on only after the null check above has passed, and the fields
      // come from the resulting binding.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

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

      id = R.id.tvShuoMing;
      TextView tvShuoMing = ViewBindings.findChildViewById(rootView, id);
      if (tvShuoMing == null) {
        break missingId;
      }

      id = R.id.tvTypeText;
      TextView tvTypeText = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeText == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tvValidDay;
      TextView tvValidDay = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDay == null) {
        break missingId;
      }

      // Every view was found. The root must be a LinearLayout, or this cast throws.
      return new ActivityKechengDetailBinding((LinearLayout) rootView, bottom, recycler,
          binding_toolbar, tvName, tvPay, tvShuoMing, tvTypeText, tvUserLevel, tvValidDay);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing tvPay is
    // reported by a name ending in id/tvPay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
