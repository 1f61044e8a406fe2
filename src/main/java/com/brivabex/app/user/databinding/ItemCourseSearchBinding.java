/*
 * Wraps a card-rooted list item and holds direct references to its seven text views, so callers
 * read fields instead of repeating view lookups. Both inflate overloads end in bind. bind finds
 * each required child by id, stops at the first one that is absent and throws, or else passes all
 * of them to the private constructor. Because bind is the only path to construction, every
 * returned instance has all fields set.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ItemCourseSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a CardView rather than a plain
   * View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCallPhone;

  @NonNull
  public final TextView tvClassShop;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvSchoolMd;

  @NonNull
  public final TextView tvStudentClass;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvSyTime;

  private ItemCourseSearchBinding(@NonNull CardView rootView, @NonNull TextView tvCallPhone,
      @NonNull TextView tvClassShop, @NonNull TextView tvCourseName,
      @NonNull TextView tvSchoolMd, @NonNull TextView tvStudentClass,
      @NonNull TextView tvStudentName, @NonNull TextView tvSyTime) {
    this.rootView = rootView;
    this.tvCallPhone = tvCallPhone;
    this.tvClassShop = tvClassShop;
    this.tvCourseName = tvCourseName;
    this.tvSchoolMd = tvSchoolMd;
    this.tvStudentClass = tvStudentClass;
    this.tvStudentName = tvStudentName;
    this.tvSyTime = tvSyTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the returned root has no parent
   * until the caller adds it.
   */
  @NonNull
  public static ItemCourseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can resolve layout parameters against it, but attaching
    // is always done by hand below. With attachToParent true and a null parent, parent.addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_course_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order. If tv_course_name is absent, id holds R.id.tv_course_name when
    // the break runs, the four lookups after it never run, and the message names only that first
    // gap.
    missingId: {
      id = R.id.tv_call_phone;
      TextView tvCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_class_shop;
      TextView tvClassShop = ViewBindings.findChildViewById(rootView, id);
      if (tvClassShop == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_school_md;
      TextView tvSchoolMd = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolMd == null) {
        break missingId;
      }

      id = R.id.tv_student_class;
      TextView tvStudentClass = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentClass == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tv_sy_time;
      TextView tvSyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSyTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView. A root of another type fails here with a
      // ClassCastException rather than the missing-view error.
      return new ItemCourseSearchBinding((CardView) rootView, tvCallPhone, tvClassShop,
          tvCourseName, tvSchoolMd, tvStudentClass, tvStudentName, tvSyTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
