/*
 * Wraps the inflated activity_course_order_detail layout in one object holding its root
 * LinearLayout and seventeen required child fields: two LinearLayouts, two RecyclerViews, a nested
 * toolbar binding and twelve text views. Both inflate overloads read the layout and pass its root
 * to bind. bind looks up each child by id in a fixed order and builds the instance only after all
 * of them are found. An absent child stops the lookups and raises a NullPointerException naming
 * its id.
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

/**
 * Built only by bind through the private constructor, so no field of a returned instance is null.
 */
public final class ActivityCourseOrderDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must really be a LinearLayout, since bind casts the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOrderTk;

  @NonNull
  public final LinearLayout llOrderXf;

  @NonNull
  public final RecyclerView rvCardInfo;

  @NonNull
  public final RecyclerView rvPayCourse;

  /**
   * Nested binding made from the view with R.id.toolbar, not that view itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvTkCourseName;

  @NonNull
  public final TextView tvTkFreeNumber;

  @NonNull
  public final TextView tvTkNumber;

  @NonNull
  public final TextView tvXfCourseName;

  @NonNull
  public final TextView tvXfCourseValidDate;

  @NonNull
  public final TextView tvXfFreeNumber;

  @NonNull
  public final TextView tvXfNumber;

  /**
   * Plain assignment; bind has already rejected every null argument before calling.
   */
  private ActivityCourseOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOrderTk, @NonNull LinearLayout llOrderXf,
      @NonNull RecyclerView rvCardInfo, @NonNull RecyclerView rvPayCourse,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderType, @NonNull TextView tvPayMoney, @NonNull TextView tvPayTime,
      @NonNull TextView tvStudentName, @NonNull TextView tvTkCourseName,
      @NonNull TextView tvTkFreeNumber, @NonNull TextView tvTkNumber,
      @NonNull TextView tvXfCourseName, @NonNull TextView tvXfCourseValidDate,
      @NonNull TextView tvXfFreeNumber, @NonNull TextView tvXfNumber) {
    this.rootView = rootView;
    this.llOrderTk = llOrderTk;
    this.llOrderXf = llOrderXf;
    this.rvCardInfo = rvCardInfo;
    this.rvPayCourse = rvPayCourse;
    this.toolbar = toolbar;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderType = tvOrderType;
    this.tvPayMoney = tvPayMoney;
    this.tvPayTime = tvPayTime;
    this.tvStudentName = tvStudentName;
    this.tvTkCourseName = tvTkCourseName;
    this.tvTkFreeNumber = tvTkFreeNumber;
    this.tvTkNumber = tvTkNumber;
    this.tvXfCourseName = tvXfCourseName;
    this.tvXfCourseValidDate = tvXfCourseValidDate;
    this.tvXfFreeNumber = tvXfFreeNumber;
    this.tvXfNumber = tvXfNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivityCourseOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so its return value is the layout root itself; parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_course_order_detail, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever this flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked from ll_order_tk through tv_xf_number; the labeled block lets one failure
   * path serve all of them.
   */
  @NonNull
  public static ActivityCourseOrderDetailBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.ll_order_tk;
      LinearLayout llOrderTk = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTk == null) {
        break missingId;
      }

      id = R.id.ll_order_xf;
      LinearLayout llOrderXf = ViewBindings.findChildViewById(rootView, id);
      if (llOrderXf == null) {
        break missingId;
      }

      id = R.id.rv_card_info;
      RecyclerView rvCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvCardInfo == null) {
        break missingId;
      }

      id = R.id.rv_pay_course;
      RecyclerView rvPayCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvPayCourse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Left as a plain View because it is only handed on to ToolBarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Created as soon as the toolbar is found, before tv_order_number and the later views are
      // looked up.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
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

      id = R.id.tv_xf_course_name;
      TextView tvXfCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvXfCourseName == null) {
        break missingId;
      }

      id = R.id.tv_xf_course_valid_date;
      TextView tvXfCourseValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvXfCourseValidDate == null) {
        break missingId;
      }

      id = R.id.tv_xf_free_number;
      TextView tvXfFreeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvXfFreeNumber == null) {
        break missingId;
      }

      id = R.id.tv_xf_number;
      TextView tvXfNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvXfNumber == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityCourseOrderDetailBinding((LinearLayout) rootView, llOrderTk, llOrderXf,
          rvCardInfo, rvPayCourse, binding_toolbar, tvOrderNumber, tvOrderType, tvPayMoney,
          tvPayTime, tvStudentName, tvTkCourseName, tvTkFreeNumber, tvTkNumber, tvXfCourseName,
          tvXfCourseValidDate, tvXfFreeNumber, tvXfNumber);
    }
    // Example: if ll_order_xf is missing, the lookup of ll_order_tk has already passed, id is
    // R.id.ll_order_xf, and the message ends with its resource name, such as
    // com.brivabex.app.user:id/ll_order_xf.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and both inflate methods never return null, matching their @NonNull
    // marks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
