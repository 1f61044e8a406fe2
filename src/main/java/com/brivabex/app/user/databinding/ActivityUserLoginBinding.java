/*
 * Binds the login layout's twenty named child views into public final fields, covering the
 * password form and the SMS-code form together. Either inflate overload ends in bind. bind
 * searches for each id in alphabetical order and leaves the labelled block at the first absent
 * view, so the exception can name it. Otherwise it hands all twenty views plus the root to the
 * private constructor. No visibility is switched here, so every view must be present in the layout
 * whichever form is shown.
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
 * Binding for activity_user_login. The password form (llPassword) and the SMS-code form (llCode)
 * share one layout; the two tabs above them and their underlines vCodeLogin/vPasswordLogin switch
 * which one is visible. There is no toolbar on this screen.
 */
public final class ActivityUserLoginBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText edtGetCode;

  @NonNull
  public final EditText edtInputCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llCodeLogin;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llPasswordLogin;

  @NonNull
  public final TextView tvCodeLogin;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPasswordLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvShiYong;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final TextView tvYinSi;

  @NonNull
  public final View vCodeLogin;

  @NonNull
  public final View vPasswordLogin;

  /**
   * Twenty-one parameters are matched purely by position: nine TextView, five LinearLayout
   * counting the root, four EditText and two View. The call in bind must list its arguments in
   * exactly this order, or fields silently refer to the wrong views.
   */
  private ActivityUserLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull EditText edtGetCode, @NonNull EditText edtInputCode, @NonNull EditText etPhone,
      @NonNull EditText etPwd, @NonNull LinearLayout llCode, @NonNull LinearLayout llCodeLogin,
      @NonNull LinearLayout llPassword, @NonNull LinearLayout llPasswordLogin,
      @NonNull TextView tvCodeLogin, @NonNull TextView tvForget, @NonNull TextView tvGetCode,
      @NonNull TextView tvLogin, @NonNull TextView tvPasswordLogin, @NonNull TextView tvRegister,
      @NonNull TextView tvShiYong, @NonNull TextView tvWx, @NonNull TextView tvYinSi,
      @NonNull View vCodeLogin, @NonNull View vPasswordLogin) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.edtGetCode = edtGetCode;
    this.edtInputCode = edtInputCode;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.llCode = llCode;
    this.llCodeLogin = llCodeLogin;
    this.llPassword = llPassword;
    this.llPasswordLogin = llPasswordLogin;
    this.tvCodeLogin = tvCodeLogin;
    this.tvForget = tvForget;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvRegister = tvRegister;
    this.tvShiYong = tvShiYong;
    this.tvWx = tvWx;
    this.tvYinSi = tvYinSi;
    this.vCodeLogin = vCodeLogin;
    this.vPasswordLogin = vPasswordLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: nothing is attached, and the layout root's layout_* attributes are not
   * applied, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; a non-null parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_user_login, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twenty separate searches of the view tree, one per field, and succeeds only if all of
   * them find a view of the declared type.
   */
  @NonNull
  public static ActivityUserLoginBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id still naming it.
    int id;
    missingId: {
      // Lookups follow alphabetical id order. When several views are absent, the earliest name
      // wins: with checkbox and tvWx both missing, checkbox is reported.
      id = R.id.checkbox;
      // A view that carries this id but is not a CheckBox fails the generic cast here with
      // ClassCastException and never reaches the missing-view message.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edtGetCode;
      EditText edtGetCode = ViewBindings.findChildViewById(rootView, id);
      if (edtGetCode == null) {
        break missingId;
      }

      id = R.id.edtInputCode;
      EditText edtInputCode = ViewBindings.findChildViewById(rootView, id);
      if (edtInputCode == null) {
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

      id = R.id.llCode;
      // llCode and the three containers after it must be LinearLayout or a subclass. A different
      // ViewGroup under the same id throws at the assignment.
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.llCodeLogin;
      LinearLayout llCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (llCodeLogin == null) {
        break missingId;
      }

      id = R.id.llPassword;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.llPasswordLogin;
      LinearLayout llPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tvCodeLogin;
      TextView tvCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLogin == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvPasswordLogin;
      TextView tvPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvShiYong;
      TextView tvShiYong = ViewBindings.findChildViewById(rootView, id);
      if (tvShiYong == null) {
        break missingId;
      }

      id = R.id.tvWx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      id = R.id.tvYinSi;
      TextView tvYinSi = ViewBindings.findChildViewById(rootView, id);
      if (tvYinSi == null) {
        break missingId;
      }

      id = R.id.vCodeLogin;
      // Typed only as View, so any widget under this id passes; vPasswordLogin below works the
      // same way.
      View vCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (vCodeLogin == null) {
        break missingId;
      }

      id = R.id.vPasswordLogin;
      View vPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordLogin == null) {
        break missingId;
      }

      // Every view was found. The root must be a LinearLayout, or this cast throws.
      return new ActivityUserLoginBinding((LinearLayout) rootView, checkbox, edtGetCode,
          edtInputCode, etPhone, etPwd, llCode, llCodeLogin, llPassword, llPasswordLogin,
          tvCodeLogin, tvForget, tvGetCode, tvLogin, tvPasswordLogin, tvRegister, tvShiYong, tvWx,
          tvYinSi, vCodeLogin, vPasswordLogin);
    }
    // id still holds the last value assigned before the break, which is the missing view.
    // getResourceName turns it into a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing partial escapes: the views found so far are dropped, and the caller gets either a
    // complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
