package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

/**
 * Binding for fragment_setting. The six rows share one click listener that switches on
 * R.id.tvLogOut, tvWoMen, tvYiJian and tvZhuXiao, so these ids are the camelCase names.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvBanBen;

  @NonNull
  public final TextView tvHuanCun;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvWoMen;

  @NonNull
  public final TextView tvYiJian;

  @NonNull
  public final TextView tvZhuXiao;

  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvBanBen, @NonNull TextView tvHuanCun, @NonNull TextView tvLogOut,
      @NonNull TextView tvWoMen, @NonNull TextView tvYiJian, @NonNull TextView tvZhuXiao) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvBanBen = tvBanBen;
    this.tvHuanCun = tvHuanCun;
    this.tvLogOut = tvLogOut;
    this.tvWoMen = tvWoMen;
    this.tvYiJian = tvYiJian;
    this.tvZhuXiao = tvZhuXiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; a non-null parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id still naming it.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvBanBen;
      TextView tvBanBen = ViewBindings.findChildViewById(rootView, id);
      if (tvBanBen == null) {
        break missingId;
      }

      id = R.id.tvHuanCun;
      TextView tvHuanCun = ViewBindings.findChildViewById(rootView, id);
      if (tvHuanCun == null) {
        break missingId;
      }

      id = R.id.tvLogOut;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tvWoMen;
      TextView tvWoMen = ViewBindings.findChildViewById(rootView, id);
      if (tvWoMen == null) {
        break missingId;
      }

      id = R.id.tvYiJian;
      TextView tvYiJian = ViewBindings.findChildViewById(rootView, id);
      if (tvYiJian == null) {
        break missingId;
      }

      id = R.id.tvZhuXiao;
      TextView tvZhuXiao = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuXiao == null) {
        break missingId;
      }

      // Every view was found. The root must be a LinearLayout, or this cast throws.
      return new FragmentSettingBinding((LinearLayout) rootView, binding_toolbar, tvBanBen,
          tvHuanCun, tvLogOut, tvWoMen, tvYiJian, tvZhuXiao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
