/*
 * Binds the fragment_zhuxiao layout: a LinearLayout root with an included toolbar and a viewKeFu
 * row. inflate passes the new root to bind, which finds the toolbar, wraps it in a ToolBarBinding,
 * then finds viewKeFu. A missing id ends bind with a NullPointerException that names it.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class FragmentZhuxiaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final LinearLayout viewKeFu;

  private FragmentZhuxiaoBinding(@NonNull LinearLayout rootView, @NonNull ToolBarBinding toolbar,
      @NonNull LinearLayout viewKeFu) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewKeFu = viewKeFu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZhuxiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZhuxiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root and not the parent; adding the
    // root to the parent is done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zhuxiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZhuxiaoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When the toolbar is missing, the break keeps id at R.id.toolbar, so viewKeFu is never looked
    // up and the message names the toolbar.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is used only as the root of its own nested binding, and that binding is
      // what gets stored.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.viewKeFu;
      LinearLayout viewKeFu = ViewBindings.findChildViewById(rootView, id);
      if (viewKeFu == null) {
        break missingId;
      }

      // Throws ClassCastException rather than the missing-view error if the root is not a
      // LinearLayout.
      return new FragmentZhuxiaoBinding((LinearLayout) rootView, binding_toolbar, viewKeFu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
