/*
 * Binds the item_order_detail_course layout, whose root is a LinearLayout, to typed references for
 * two LinearLayout sections and seven TextViews below it. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up every child by ID and calls the private constructor only
 * after all nine are found, so each public field of a returned binding is non-null. Code that
 * already holds an inflated view, such as a recycled list row, can call bind directly and skip
 * inflation.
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

public final class ItemOrderDetailCourseBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot. bind casts it to LinearLayout, so a
   * layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOrderGm;

  @NonNull
  public final LinearLayout llOrderTk;

  @NonNull
  public final TextView tvGmCourseName;

  @NonNull
  public final TextView tvGmCourseValidDate;

  @NonNull
  public final TextView tvGmFreeNumber;

  @NonNull
  public final TextView tvGmNumber;

  @NonNull
  public final TextView tvTkCourseName;

  @NonNull
  public final TextView tvTkFreeNumber;

  @NonNull
  public final TextView tvTkNumber;

  /**
   * Private so that bind is the only way to build a binding. It receives views that bind has
   * already checked for null and only stores them.
   */
  private ItemOrderDetailCourseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOrderGm, @NonNull LinearLayout llOrderTk,
      @NonNull TextView tvGmCourseName, @NonNull TextView tvGmCourseValidDate,
      @NonNull TextView tvGmFreeNumber, @NonNull TextView tvGmNumber,
      @NonNull TextView tvTkCourseName, @NonNull TextView tvTkFreeNumber,
      @NonNull TextView tvTkNumber) {
    this.rootView = rootView;
    this.llOrderGm = llOrderGm;
    this.llOrderTk = llOrderTk;
    this.tvGmCourseName = tvGmCourseName;
    this.tvGmCourseValidDate = tvGmCourseValidDate;
    this.tvGmFreeNumber = tvGmFreeNumber;
    this.tvGmNumber = tvGmNumber;
    this.tvTkCourseName = tvTkCourseName;
    this.tvTkFreeNumber = tvTkFreeNumber;
    this.tvTkNumber = tvTkNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent generates layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. A non-null parent only supplies layout params, and
    // the view is added to the parent on the next line only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_detail_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailCourseBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.ll_order_gm;
      // Lookups run in this fixed order and stop at the first miss. When several children are
      // absent, only the earliest one in this sequence is reported.
      LinearLayout llOrderGm = ViewBindings.findChildViewById(rootView, id);
      if (llOrderGm == null) {
        break missingId;
      }

      id = R.id.ll_order_tk;
      LinearLayout llOrderTk = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTk == null) {
        break missingId;
      }

      id = R.id.tv_gm_course_name;
      TextView tvGmCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvGmCourseName == null) {
        break missingId;
      }

      id = R.id.tv_gm_course_valid_date;
      TextView tvGmCourseValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGmCourseValidDate == null) {
        break missingId;
      }

      id = R.id.tv_gm_free_number;
      TextView tvGmFreeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGmFreeNumber == null) {
        break missingId;
      }

      id = R.id.tv_gm_number;
      TextView tvGmNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGmNumber == null) {
        break missingId;
      }

      id = R.id.tv_tk_course_name;
      TextView tvTkCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvTkCourseName == null) {
        break missingId;
      }

      id = R.id.tv_tk_free_number;
      TextView tvTkFreeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTkFreeNumber == null) {
        break missingId;
      }

      id = R.id.tv_tk_number;
      TextView tvTkNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTkNumber == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The cast assumes the layout's root
      // element is a LinearLayout.
      return new ItemOrderDetailCourseBinding((LinearLayout) rootView, llOrderGm, llOrderTk,
          tvGmCourseName, tvGmCourseValidDate, tvGmFreeNumber, tvGmNumber, tvTkCourseName,
          tvTkFreeNumber, tvTkNumber);
    }
    // Turns the numeric ID of the first missing child into its resource name for the message. For
    // example, if tv_gm_number and tv_tk_number are both absent, the lookup stops at tv_gm_number
    // and only that name appears. The failure is raised at bind time as a NullPointerException
    // rather than surfacing later as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
