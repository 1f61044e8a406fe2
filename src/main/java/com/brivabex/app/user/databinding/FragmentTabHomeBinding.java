/*
 * Gives typed access to the views of the fragment_tab_home layout, so callers need no id lookups.
 * Both inflate overloads end in bind, which can also be called on its own with a view that is
 * already inflated. bind looks up twelve child views by id in a fixed order and stops at the first
 * one that is absent. The binding holds only final fields, set once by the private constructor,
 * and getRoot returns the same view that bind was given.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binding for fragment_tab_home, the home tab: city, banner, notice row, the four entry buttons,
 * the queue row and the activity list inside its refresh layout.
 */
public final class FragmentTabHomeBinding implements ViewBinding {
  /**
   * Reached only through getRoot. It is typed LinearLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvKeCheng;

  @NonNull
  public final TextView tvLineNo;

  @NonNull
  public final TextView tvMenDian;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvQuanYi;

  @NonNull
  public final TextView tvTaoCan;

  @NonNull
  public final LinearLayout viewLine;

  @NonNull
  public final LinearLayout viewNotify;

  /**
   * Private, so a binding only comes from bind, and only after all twelve lookups have returned
   * non-null.
   */
  private FragmentTabHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvCity, @NonNull TextView tvKeCheng, @NonNull TextView tvLineNo,
      @NonNull TextView tvMenDian, @NonNull TextView tvNotify, @NonNull TextView tvQuanYi,
      @NonNull TextView tvTaoCan, @NonNull LinearLayout viewLine,
      @NonNull LinearLayout viewNotify) {
    this.rootView = rootView;
    this.banner = banner;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.tvCity = tvCity;
    this.tvKeCheng = tvKeCheng;
    this.tvLineNo = tvLineNo;
    this.tvMenDian = tvMenDian;
    this.tvNotify = tvNotify;
    this.tvQuanYi = tvQuanYi;
    this.tvTaoCan = tvTaoCan;
    this.viewLine = viewLine;
    this.viewNotify = viewNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a parent, and the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; a non-null parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_tab_home, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, otherwise addView throws.
      parent.addView(root);
    }
    // bind searches from root, not from parent, so attaching does not change what it finds.
    return bind(root);
  }

  @NonNull
  public static FragmentTabHomeBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id still naming it.
    int id;
    // Lookups search the descendants of rootView but not rootView itself, so a nested view such as
    // a list inside the refresh layout is still found.
    missingId: {
      id = R.id.banner;
      // findChildViewById is generic. A view with this id that is not a Banner fails here with
      // ClassCastException instead of taking the null branch.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvKeCheng;
      TextView tvKeCheng = ViewBindings.findChildViewById(rootView, id);
      if (tvKeCheng == null) {
        break missingId;
      }

      id = R.id.tvLineNo;
      TextView tvLineNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLineNo == null) {
        break missingId;
      }

      id = R.id.tvMenDian;
      TextView tvMenDian = ViewBindings.findChildViewById(rootView, id);
      if (tvMenDian == null) {
        break missingId;
      }

      id = R.id.tvNotify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tvQuanYi;
      TextView tvQuanYi = ViewBindings.findChildViewById(rootView, id);
      if (tvQuanYi == null) {
        break missingId;
      }

      id = R.id.tvTaoCan;
      TextView tvTaoCan = ViewBindings.findChildViewById(rootView, id);
      if (tvTaoCan == null) {
        break missingId;
      }

      // The order of the checks decides which id the exception names. If both banner and viewLine
      // are missing, the message names banner, because it is checked first.
      id = R.id.viewLine;
      LinearLayout viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewNotify;
      LinearLayout viewNotify = ViewBindings.findChildViewById(rootView, id);
      if (viewNotify == null) {
        break missingId;
      }

      // Every view was found. The root must be a LinearLayout, or this cast throws.
      return new FragmentTabHomeBinding((LinearLayout) rootView, banner, recycler, refreshLayout,
          tvCity, tvKeCheng, tvLineNo, tvMenDian, tvNotify, tvQuanYi, tvTaoCan, viewLine,
          viewNotify);
    }
    // getResourceName returns the id in package:id/name form. A missing tvCity, for example, is
    // reported as its full id name ending in id/tvCity.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so a caller that expects a layout lacking one of
    // these ids must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
