/*
 * Binds the pop_select_start_end_time layout: a LinearLayout root holding an ImageView, two
 * LinearLayouts and four TextViews. inflate creates the tree and bind resolves all seven children
 * by id before the private constructor stores them. Any absent child makes bind throw instead of
 * returning a binding, so a caller holding a binding can use every field without null checks.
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

public final class PopSelectStartEndTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseSelect;

  /**
   * llEndTime and llStartTime are separate views from tvEndTime and tvStartTime. The binding
   * records only that all four exist under the root, not how they are nested.
   */
  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llStartTime;

  /**
   * Declared as TextView, so the view under stv_confirm must be a TextView or a subclass of it,
   * otherwise bind throws ClassCastException.
   */
  @NonNull
  public final TextView stvConfirm;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitleOne;

  private PopSelectStartEndTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseSelect, @NonNull LinearLayout llEndTime,
      @NonNull LinearLayout llStartTime, @NonNull TextView stvConfirm,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime, @NonNull TextView tvTitleOne) {
    this.rootView = rootView;
    this.ivCloseSelect = ivCloseSelect;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.stvConfirm = stvConfirm;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTitleOne = tvTitleOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectStartEndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached and has no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectStartEndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.pop_select_start_end_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectStartEndTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every id here uses a snake_case resource name (iv_close_select, ll_end_time, ll_start_time,
    // stv_confirm, tv_end_time, tv_start_time, tv_title_one) while the fields use camelCase. The
    // thrown message uses the resource spelling.
    missingId: {
      id = R.id.iv_close_select;
      ImageView ivCloseSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSelect == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      // A view under ll_end_time that is not a LinearLayout makes this assignment throw
      // ClassCastException.
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.stv_confirm;
      TextView stvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (stvConfirm == null) {
        break missingId;
      }

      // Worked case: if tv_end_time is missing, the four earlier lookups succeed and id is set to
      // R.id.tv_end_time. The break then skips tv_start_time and tv_title_one, and the message
      // ends in ":id/tv_end_time".
      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title_one;
      TextView tvTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOne == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopSelectStartEndTimeBinding((LinearLayout) rootView, ivCloseSelect, llEndTime,
          llStartTime, stvConfirm, tvEndTime, tvStartTime, tvTitleOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
