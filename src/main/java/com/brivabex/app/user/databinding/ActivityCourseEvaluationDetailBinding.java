/*
 * Wraps the inflated activity_course_evaluation_detail layout in one object that holds its root
 * LinearLayout and twenty-two required child fields, so callers reach each view without doing
 * their own lookups. Either inflate overload reads the layout and hands its root to bind. bind
 * finds every child by id in a fixed order, wraps the toolbar view with ToolBarBinding, and only
 * then runs the private constructor. If any child is absent, bind throws a NullPointerException
 * naming the first absent id, so a returned instance never holds a null field.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;
import com.brivabex.app.user.ui.widget.HeartRatingBar;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so a
 * binding's views are fixed once it is created.
 */
public final class ActivityCourseEvaluationDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to LinearLayout, so
   * a root of any other type fails with ClassCastException once every child has been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEvaTeacher;

  @NonNull
  public final CardView cvTeacherComment;

  @NonNull
  public final HeartRatingBar hrbKtScore;

  @NonNull
  public final HeartRatingBar hrbTeacherScore;

  @NonNull
  public final HeartRatingBar hrbZhScore;

  @NonNull
  public final HeartRatingBar hrbZyScore;

  @NonNull
  public final RecyclerView picVideoRv;

  @NonNull
  public final RecyclerView picVideoRvOne;

  /**
   * Holds a nested binding rather than the raw view; the view found under R.id.toolbar is passed
   * to ToolBarBinding.bind before this field is set.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvEvaluationPeople;

  @NonNull
  public final TextView tvEvaluationTeacherTime;

  @NonNull
  public final TextView tvEvaluationTime;

  @NonNull
  public final TextView tvSkAddress;

  @NonNull
  public final TextView tvSkClass;

  @NonNull
  public final TextView tvSkContent;

  @NonNull
  public final TextView tvSkRoom;

  @NonNull
  public final TextView tvSkShop;

  @NonNull
  public final TextView tvSkTeacher;

  @NonNull
  public final TextView tvSkTime;

  @NonNull
  public final TextView tvStudentSpeakContent;

  @NonNull
  public final TextView tvTeacherSpeakContent;

  /**
   * Only stores its arguments; bind has already checked each one for null before calling, so no
   * check is repeated here.
   */
  private ActivityCourseEvaluationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEvaTeacher, @NonNull CardView cvTeacherComment,
      @NonNull HeartRatingBar hrbKtScore, @NonNull HeartRatingBar hrbTeacherScore,
      @NonNull HeartRatingBar hrbZhScore, @NonNull HeartRatingBar hrbZyScore,
      @NonNull RecyclerView picVideoRv, @NonNull RecyclerView picVideoRvOne,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvCourseName,
      @NonNull TextView tvEvaluationPeople, @NonNull TextView tvEvaluationTeacherTime,
      @NonNull TextView tvEvaluationTime, @NonNull TextView tvSkAddress,
      @NonNull TextView tvSkClass, @NonNull TextView tvSkContent, @NonNull TextView tvSkRoom,
      @NonNull TextView tvSkShop, @NonNull TextView tvSkTeacher, @NonNull TextView tvSkTime,
      @NonNull TextView tvStudentSpeakContent, @NonNull TextView tvTeacherSpeakContent) {
    this.rootView = rootView;
    this.btnEvaTeacher = btnEvaTeacher;
    this.cvTeacherComment = cvTeacherComment;
    this.hrbKtScore = hrbKtScore;
    this.hrbTeacherScore = hrbTeacherScore;
    this.hrbZhScore = hrbZhScore;
    this.hrbZyScore = hrbZyScore;
    this.picVideoRv = picVideoRv;
    this.picVideoRvOne = picVideoRvOne;
    this.toolbar = toolbar;
    this.tvCourseName = tvCourseName;
    this.tvEvaluationPeople = tvEvaluationPeople;
    this.tvEvaluationTeacherTime = tvEvaluationTeacherTime;
    this.tvEvaluationTime = tvEvaluationTime;
    this.tvSkAddress = tvSkAddress;
    this.tvSkClass = tvSkClass;
    this.tvSkContent = tvSkContent;
    this.tvSkRoom = tvSkRoom;
    this.tvSkShop = tvSkShop;
    this.tvSkTeacher = tvSkTeacher;
    this.tvSkTime = tvSkTime;
    this.tvStudentSpeakContent = tvStudentSpeakContent;
    this.tvTeacherSpeakContent = tvTeacherSpeakContent;
  }

  /**
   * Returns the LinearLayout that was passed to bind, the top of the bound view tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching, so the root gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static ActivityCourseEvaluationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseEvaluationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater uses parent only for layout parameters and returns the
    // layout root itself, which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_course_evaluation_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an existing view tree as well as a freshly inflated one; lookups run in the order the
   * fields are declared, and the first null result skips the remaining lookups and the
   * constructor.
   */
  @NonNull
  public static ActivityCourseEvaluationDetailBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_eva_teacher;
      Button btnEvaTeacher = ViewBindings.findChildViewById(rootView, id);
      if (btnEvaTeacher == null) {
        break missingId;
      }

      id = R.id.cv_teacher_comment;
      CardView cvTeacherComment = ViewBindings.findChildViewById(rootView, id);
      if (cvTeacherComment == null) {
        break missingId;
      }

      id = R.id.hrb_kt_score;
      HeartRatingBar hrbKtScore = ViewBindings.findChildViewById(rootView, id);
      if (hrbKtScore == null) {
        break missingId;
      }

      id = R.id.hrb_teacher_score;
      HeartRatingBar hrbTeacherScore = ViewBindings.findChildViewById(rootView, id);
      if (hrbTeacherScore == null) {
        break missingId;
      }

      id = R.id.hrb_zh_score;
      HeartRatingBar hrbZhScore = ViewBindings.findChildViewById(rootView, id);
      if (hrbZhScore == null) {
        break missingId;
      }

      id = R.id.hrb_zy_score;
      HeartRatingBar hrbZyScore = ViewBindings.findChildViewById(rootView, id);
      if (hrbZyScore == null) {
        break missingId;
      }

      id = R.id.pic_video_rv;
      RecyclerView picVideoRv = ViewBindings.findChildViewById(rootView, id);
      if (picVideoRv == null) {
        break missingId;
      }

      id = R.id.pic_video_rv_one;
      RecyclerView picVideoRvOne = ViewBindings.findChildViewById(rootView, id);
      if (picVideoRvOne == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because it is only handed on to ToolBarBinding.bind on the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the text views are looked up, so any exception raised while binding the
      // toolbar surfaces ahead of a missing tv_course_name or later id.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_people;
      TextView tvEvaluationPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationPeople == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_teacher_time;
      TextView tvEvaluationTeacherTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationTeacherTime == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_time;
      TextView tvEvaluationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationTime == null) {
        break missingId;
      }

      id = R.id.tv_sk_address;
      TextView tvSkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSkAddress == null) {
        break missingId;
      }

      id = R.id.tv_sk_class;
      TextView tvSkClass = ViewBindings.findChildViewById(rootView, id);
      if (tvSkClass == null) {
        break missingId;
      }

      id = R.id.tv_sk_content;
      TextView tvSkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSkContent == null) {
        break missingId;
      }

      id = R.id.tv_sk_room;
      TextView tvSkRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvSkRoom == null) {
        break missingId;
      }

      id = R.id.tv_sk_shop;
      TextView tvSkShop = ViewBindings.findChildViewById(rootView, id);
      if (tvSkShop == null) {
        break missingId;
      }

      id = R.id.tv_sk_teacher;
      TextView tvSkTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvSkTeacher == null) {
        break missingId;
      }

      id = R.id.tv_sk_time;
      TextView tvSkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSkTime == null) {
        break missingId;
      }

      id = R.id.tv_student_speak_content;
      TextView tvStudentSpeakContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentSpeakContent == null) {
        break missingId;
      }

      id = R.id.tv_teacher_speak_content;
      TextView tvTeacherSpeakContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherSpeakContent == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ActivityCourseEvaluationDetailBinding((LinearLayout) rootView, btnEvaTeacher,
          cvTeacherComment, hrbKtScore, hrbTeacherScore, hrbZhScore, hrbZyScore, picVideoRv,
          picVideoRvOne, binding_toolbar, tvCourseName, tvEvaluationPeople,
          tvEvaluationTeacherTime, tvEvaluationTime, tvSkAddress, tvSkClass, tvSkContent, tvSkRoom,
          tvSkShop, tvSkTeacher, tvSkTime, tvStudentSpeakContent, tvTeacherSpeakContent);
    }
    // Example: if tv_sk_room is absent while every earlier id is found, id still holds
    // R.id.tv_sk_room, and getResourceName yields a full name such as
    // com.brivabex.app.user:id/tv_sk_room.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps the @NonNull promise
    // on bind and on both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
