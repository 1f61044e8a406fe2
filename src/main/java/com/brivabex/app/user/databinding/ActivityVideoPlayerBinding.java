package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import com.brivabex.app.user.R;

/**
 * Binding for activity_video_player. The only view is the full-screen JzvdStd player; its own back
 * button closes the screen.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final JzvdStd videoPlayerCourse;

  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull JzvdStd videoPlayerCourse) {
    this.rootView = rootView;
    this.videoPlayerCourse = videoPlayerCourse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; a non-null parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id still naming it.
    int id;
    missingId: {
      id = R.id.video_player_course;
      JzvdStd videoPlayerCourse = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerCourse == null) {
        break missingId;
      }

      // Every view was found. The root must be a FrameLayout, or this cast throws.
      return new ActivityVideoPlayerBinding((FrameLayout) rootView, videoPlayerCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
