/*
 * Binds the registration layout's eleven child views, including a nested toolbar binding, into
 * public final fields. inflate inflates activity_user_register and hands the root to bind. bind
 * looks each id up in alphabetical order and leaves the labelled block at the first absent view so
 * the error can name it. Otherwise it constructs the binding with the root cast to LinearLayout.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

/**
 * Binding for activity_user_register: phone, SMS code, password twice, the shop picker tvShop and
 * the agreement checkbox. bind returns only when every view, the toolbar's included, is present.
 */
public final class ActivityUserRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdConfirm;

  /**
   * Holds a binding object rather than a view, so the toolbar's own widgets are reached through
   * its fields.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvShiYong;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvYinSi;

  /**
   * Argument order must match this list exactly. Five TextView and four EditText parameters sit
   * side by side, so a swap would still compile.
   */
  private ActivityUserRegisterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull EditText etPwd,
      @NonNull EditText etPwdConfirm, @NonNull ToolBarBinding toolbar, @NonNull TextView tvCode,
      @NonNull TextView tvShiYong, @NonNull TextView tvShop, @NonNull TextView tvSubmit,
      @NonNull TextView tvYinSi) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etPwdConfirm = etPwdConfirm;
    this.toolbar = toolbar;
    this.tvCode = tvCode;
    this.tvShiYong = tvShiYong;
    this.tvShop = tvShop;
    this.tvSubmit = tvSubmit;
    this.tvYinSi = tvYinSi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and the root's layout_* attributes are
   * not applied.
   */
  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; a non-null parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_user_register, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRegisterBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id still naming it.
    int id;
    // With both tvShop and checkbox absent, checkbox is reached first and named in the exception.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etPwdConfirm;
      EditText etPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPwdConfirm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before tvCode onward is checked, so a later missing view discards this binding along
      // with every other view found so far.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvShiYong;
      TextView tvShiYong = ViewBindings.findChildViewById(rootView, id);
      if (tvShiYong == null) {
        break missingId;
      }

      id = R.id.tvShop;
      // tvShop must be a TextView or a subclass such as EditText or Button. Any other type under
      // this id throws ClassCastException at this assignment.
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvYinSi;
      TextView tvYinSi = ViewBindings.findChildViewById(rootView, id);
      if (tvYinSi == null) {
        break missingId;
      }

      // Every view was found. The root must be a LinearLayout, or this cast throws.
      return new ActivityUserRegisterBinding((LinearLayout) rootView, checkbox, etCode, etPhone,
          etPwd, etPwdConfirm, binding_toolbar, tvCode, tvShiYong, tvShop, tvSubmit, tvYinSi);
    }
    // Reached only by a break, with id naming the absent view. Its resource name goes into the
    // exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
