/*
 * Holds a direct reference to each view of the activity_evaluation_teacher layout, so callers
 * reach them without repeated lookups. inflate builds the view tree from the layout and passes it
 * to bind; callers that already have the tree call bind directly. bind looks up each id in turn,
 * wraps the toolbar view in a ToolBarBinding, and only then calls the private constructor, so
 * every public field is set and non-null once an instance exists. If any view is missing, bind
 * throws a NullPointerException naming the id instead of returning a partly filled object.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import com.brivabex.app.user.R;
import com.brivabex.app.user.ui.widget.HeartRatingBar;

public final class ActivityEvaluationTeacherBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; typed as RelativeLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gvPic;

  @NonNull
  public final HeartRatingBar hrbZhScore;

  @NonNull
  public final ImageView ivDeleteVideo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final JzvdStd shipin;

  @NonNull
  public final CardView srlReleaseVideo;

  /**
   * Not a View but the binding object for the toolbar, built in bind from the view found under
   * R.id.toolbar; reach the toolbar's children through it.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Named like the TextView fields but typed as EditText, so this view accepts typed input.
   */
  @NonNull
  public final EditText tvTeacherSpeakContent;

  @NonNull
  public final ImageView uploadVideo;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private ActivityEvaluationTeacherBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gvPic, @NonNull HeartRatingBar hrbZhScore,
      @NonNull ImageView ivDeleteVideo, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlVideo, @NonNull JzvdStd shipin, @NonNull CardView srlReleaseVideo,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvCommit, @NonNull TextView tvTeacherName,
      @NonNull EditText tvTeacherSpeakContent, @NonNull ImageView uploadVideo) {
    this.rootView = rootView;
    this.gvPic = gvPic;
    this.hrbZhScore = hrbZhScore;
    this.ivDeleteVideo = ivDeleteVideo;
    this.llBottom = llBottom;
    this.rlVideo = rlVideo;
    this.shipin = shipin;
    this.srlReleaseVideo = srlReleaseVideo;
    this.toolbar = toolbar;
    this.tvCommit = tvCommit;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherSpeakContent = tvTeacherSpeakContent;
    this.uploadVideo = uploadVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluationTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not create LayoutParams for the root, so the root's
    // layout attributes from the XML take effect only once the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluationTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutParams are built from the layout's attributes, but attach is
    // always false: with true, inflate would return the parent instead of the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_evaluation_teacher, parent, false);
    // A true attachToParent requires a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluationTeacherBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    // The ids are checked in alphabetical order, and the first null stops the scan, so later ids
    // are never checked. Example: if tv_commit and upload_video are both absent, only tv_commit
    // appears in the message.
    missingId: {
      id = R.id.gv_pic;
      // The lookup's result is cast to the declared type at this assignment, so a view that has
      // this id but a different class throws ClassCastException instead of reaching the break.
      GridView gvPic = ViewBindings.findChildViewById(rootView, id);
      if (gvPic == null) {
        break missingId;
      }

      id = R.id.hrb_zh_score;
      HeartRatingBar hrbZhScore = ViewBindings.findChildViewById(rootView, id);
      if (hrbZhScore == null) {
        break missingId;
      }

      id = R.id.iv_delete_video;
      ImageView ivDeleteVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteVideo == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.shipin;
      JzvdStd shipin = ViewBindings.findChildViewById(rootView, id);
      if (shipin == null) {
        break missingId;
      }

      id = R.id.srl_release_video;
      CardView srlReleaseVideo = ViewBindings.findChildViewById(rootView, id);
      if (srlReleaseVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, so no cast happens here; the typed handling goes through
      // ToolBarBinding.bind on the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_speak_content;
      EditText tvTeacherSpeakContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherSpeakContent == null) {
        break missingId;
      }

      id = R.id.upload_video;
      ImageView uploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityEvaluationTeacherBinding((RelativeLayout) rootView, gvPic, hrbZhScore,
          ivDeleteVideo, llBottom, rlVideo, shipin, srlReleaseVideo, binding_toolbar, tvCommit,
          tvTeacherName, tvTeacherSpeakContent, uploadVideo);
    }
    // The label and this local share the name missingId, which Java allows because labels and
    // variables are kept apart. The text reads like "com.brivabex.app.user:id/shipin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
