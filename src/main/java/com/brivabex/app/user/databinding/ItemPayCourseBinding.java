/*
 * Binds the item_pay_course layout, a LinearLayout root with four TextViews, to typed fields.
 * Either inflate overload builds the view tree and passes it to bind. bind locates each TextView
 * by ID and constructs the binding only if none is missing; otherwise it throws with the first
 * absent child's name.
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

public final class ItemPayCourseBinding implements ViewBinding {
  /**
   * The view bind received, returned as-is by getRoot and cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBuyNumber;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseValidDate;

  @NonNull
  public final TextView tvFreeNumber;

  /**
   * Private, so bind is the only caller and each argument is already non-null.
   */
  private ItemPayCourseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBuyNumber,
      @NonNull TextView tvCourseName, @NonNull TextView tvCourseValidDate,
      @NonNull TextView tvFreeNumber) {
    this.rootView = rootView;
    this.tvBuyNumber = tvBuyNumber;
    this.tvCourseName = tvCourseName;
    this.tvCourseValidDate = tvCourseValidDate;
    this.tvFreeNumber = tvFreeNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call. Whether the view is added to the parent depends
    // only on attachToParent below.
    View root = inflater.inflate(R.layout.item_pay_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayCourseBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_buy_number;
      // The four lookups run in this order, and the first one returning null ends the block with
      // its ID kept in id.
      TextView tvBuyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNumber == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_valid_date;
      TextView tvCourseValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseValidDate == null) {
        break missingId;
      }

      id = R.id.tv_free_number;
      TextView tvFreeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeNumber == null) {
        break missingId;
      }

      // Reached only once all four views exist. The cast requires a LinearLayout root.
      return new ItemPayCourseBinding((LinearLayout) rootView, tvBuyNumber, tvCourseName,
          tvCourseValidDate, tvFreeNumber);
    }
    // Reports the first missing child by resource name. If tv_course_name and tv_free_number are
    // both missing, only tv_course_name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
