/*
 * Binds the item_course_table layout, whose root is a RelativeLayout, to one image view and four
 * text views held as public final fields. The inflate overloads lead to bind. bind checks each
 * child in turn and either builds the object through the private constructor or throws naming the
 * first absent id, so no instance ever carries a null field.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ItemCourseTableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClassTime;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassTime;

  @NonNull
  public final TextView tvCourseContent;

  @NonNull
  public final TextView tvCourseTimeRoomTeacher;

  /**
   * Private, so bind is the one way to construct. It only stores the references it is given and
   * does no checking of its own.
   */
  private ItemCourseTableBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClassTime,
      @NonNull TextView tvClassName, @NonNull TextView tvClassTime,
      @NonNull TextView tvCourseContent, @NonNull TextView tvCourseTimeRoomTeacher) {
    this.rootView = rootView;
    this.ivClassTime = ivClassTime;
    this.tvClassName = tvClassName;
    this.tvClassTime = tvClassTime;
    this.tvCourseContent = tvCourseContent;
    this.tvCourseTimeRoomTeacher = tvCourseTimeRoomTeacher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_table, parent, false);
    // Attaching happens after inflation rather than inside the inflater call, so a true flag with
    // a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The image view is looked up first, so a layout lacking both iv_class_time and
    // tv_course_content reports only iv_class_time.
    missingId: {
      id = R.id.iv_class_time;
      ImageView ivClassTime = ViewBindings.findChildViewById(rootView, id);
      if (ivClassTime == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_class_time;
      TextView tvClassTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTime == null) {
        break missingId;
      }

      id = R.id.tv_course_content;
      TextView tvCourseContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseContent == null) {
        break missingId;
      }

      id = R.id.tv_course_time_room_teacher;
      TextView tvCourseTimeRoomTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTimeRoomTeacher == null) {
        break missingId;
      }

      return new ItemCourseTableBinding((RelativeLayout) rootView, ivClassTime, tvClassName,
          tvClassTime, tvCourseContent, tvCourseTimeRoomTeacher);
    }
    // Reached only by a break, when id still holds the last id tried. getResourceName turns it
    // into its resource name, so the error names the layout's id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
