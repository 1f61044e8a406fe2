/*
 * Binds the layout_null layout, which has no child fields, so the binding holds only its
 * RelativeLayout root. inflate builds the layout and passes it to bind, which only checks for null
 * and casts.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivabex.app.user.R;

public final class LayoutNullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutNullBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNullBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNullBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only thing that rejects a null root before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new LayoutNullBinding((RelativeLayout) rootView);
  }
}
