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
import com.brivabex.app.user.ui.fragment.home.kecheng.calendar.ResetHeightViewPager;

/**
 * Binding for activity_kecheng_paiqi, the course schedule calendar used by FragmentPaiQi and
 * FragmentMyPaiQi. calendarViewPager holds one month per page and resizes itself to that page;
 * dateLeft and dateRight step between months and title shows the month.
 */
public final class ActivityKechengPaiqiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ResetHeightViewPager calendarViewPager;

  @NonNull
  public final TextView dateLeft;

  @NonNull
  public final TextView dateRight;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvDuration;

  private ActivityKechengPaiqiBinding(@NonNull LinearLayout rootView,
      @NonNull ResetHeightViewPager calendarViewPager, @NonNull TextView dateLeft,
      @NonNull TextView dateRight, @NonNull TextView title, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvClassName, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.calendarViewPager = calendarViewPager;
    this.dateLeft = dateLeft;
    this.dateRight = dateRight;
    this.title = title;
    this.toolbar = toolbar;
    this.tvClassName = tvClassName;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKechengPaiqiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKechengPaiqiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; a non-null parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_kecheng_paiqi, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKechengPaiqiBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id still naming it.
    int id;
    missingId: {
      id = R.id.calendar_view_pager;
      ResetHeightViewPager calendarViewPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewPager == null) {
        break missingId;
      }

      id = R.id.date_left;
      TextView dateLeft = ViewBindings.findChildViewById(rootView, id);
      if (dateLeft == null) {
        break missingId;
      }

      id = R.id.date_right;
      TextView dateRight = ViewBindings.findChildViewById(rootView, id);
      if (dateRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvClassName;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Every view was found. The root must be a LinearLayout, or this cast throws.
      return new ActivityKechengPaiqiBinding((LinearLayout) rootView, calendarViewPager, dateLeft,
          dateRight, title, binding_toolbar, tvClassName, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
