/*
 * Connects the views of the activity_my_course_table_detail layout to typed final fields: eight
 * TextViews and the included toolbar, held as a ToolBarBinding. inflate builds the tree from that
 * layout, adds it to the parent only when asked, and hands the root to bind. bind can also be used
 * on its own for a tree that was inflated elsewhere. It checks the toolbar first and then the text
 * views in alphabetical order of their ids. It returns a binding only when all nine are found and
 * otherwise throws, naming the first id that is missing.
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

public final class ActivityMyCourseTableDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvCourseClass;

  @NonNull
  public final TextView tvCourseContent;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseRoom;

  @NonNull
  public final TextView tvCourseShop;

  @NonNull
  public final TextView tvCourseShopAddress;

  @NonNull
  public final TextView tvCourseTeacher;

  @NonNull
  public final TextView tvCourseTime;

  /**
   * Private, so instances come only from bind, after all nine views have been found.
   */
  private ActivityMyCourseTableDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvCourseClass,
      @NonNull TextView tvCourseContent, @NonNull TextView tvCourseName,
      @NonNull TextView tvCourseRoom, @NonNull TextView tvCourseShop,
      @NonNull TextView tvCourseShopAddress, @NonNull TextView tvCourseTeacher,
      @NonNull TextView tvCourseTime) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvCourseClass = tvCourseClass;
    this.tvCourseContent = tvCourseContent;
    this.tvCourseName = tvCourseName;
    this.tvCourseRoom = tvCourseRoom;
    this.tvCourseShop = tvCourseShop;
    this.tvCourseShopAddress = tvCourseShopAddress;
    this.tvCourseTeacher = tvCourseTeacher;
    this.tvCourseTime = tvCourseTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCourseTableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot resolve the root's layout_ attributes, so this form
    // suits a view that becomes an activity's content or is attached later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCourseTableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_course_table_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCourseTableDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report the missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is looked up as a plain View and handed to ToolBarBinding.bind, so the field
      // exposes the included layout's own binding rather than a view.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_course_class;
      // A null result means no child carries the id. A child that has the id but is of another
      // class fails instead with ClassCastException at this typed assignment, because the generic
      // result is cast here.
      TextView tvCourseClass = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseClass == null) {
        break missingId;
      }

      id = R.id.tv_course_content;
      TextView tvCourseContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseContent == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_room;
      TextView tvCourseRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseRoom == null) {
        break missingId;
      }

      id = R.id.tv_course_shop;
      TextView tvCourseShop = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseShop == null) {
        break missingId;
      }

      id = R.id.tv_course_shop_address;
      TextView tvCourseShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseShopAddress == null) {
        break missingId;
      }

      id = R.id.tv_course_teacher;
      TextView tvCourseTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTeacher == null) {
        break missingId;
      }

      id = R.id.tv_course_time;
      TextView tvCourseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityMyCourseTableDetailBinding((LinearLayout) rootView, binding_toolbar,
          tvCourseClass, tvCourseContent, tvCourseName, tvCourseRoom, tvCourseShop,
          tvCourseShopAddress, tvCourseTeacher, tvCourseTime);
    }
    // Resources.getResourceName gives the "package:type/entry" form. An example is
    // "com.brivabex.app.user:id/tv_course_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
