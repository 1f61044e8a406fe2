/*
 * Gives typed access to the pop_map layout, a LinearLayout root holding the TextViews tvBaiDu,
 * tvCancel and tvGaoDe. inflate creates the views, and bind checks that each of the three ids
 * resolves before the private constructor stores them, so every public field is non-null once a
 * binding is returned. bind also accepts a tree inflated elsewhere, as long as its root is a
 * LinearLayout that contains those ids.
 */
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

public final class PopMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBaiDu;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGaoDe;

  private PopMapBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBaiDu,
                        @NonNull TextView tvCancel, @NonNull TextView tvGaoDe) {
    this.rootView = rootView;
    this.tvBaiDu = tvBaiDu;
    this.tvCancel = tvCancel;
    this.tvGaoDe = tvGaoDe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added with addView after
    // inflation, and that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.pop_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run tvBaiDu, then tvCancel, then tvGaoDe. The first one that is missing is the id
    // reported, even if later ones are missing too.
    missingId: {
      id = R.id.tvBaiDu;
      TextView tvBaiDu = ViewBindings.findChildViewById(rootView, id);
      if (tvBaiDu == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvGaoDe;
      // If a view with this id is not a TextView, the assignment throws ClassCastException.
      TextView tvGaoDe = ViewBindings.findChildViewById(rootView, id);
      if (tvGaoDe == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopMapBinding((LinearLayout) rootView, tvBaiDu, tvCancel, tvGaoDe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
