/*
 * Wraps the views of the activity_baby_detail layout in typed, non-null fields so callers can
 * reach them without repeated lookups. A caller gets an instance from inflate, which builds the
 * layout from resources and passes its root to bind, or calls bind directly on a root that is
 * already inflated. bind checks each required child ID in a fixed order inside one labeled block.
 * The first absent ID ends the search with a NullPointerException that names it. The root must be
 * a LinearLayout, and the toolbar entry is held as its own ToolBarBinding rather than as a raw
 * view.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ActivityBabyDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ifvBabyIcon;

  @NonNull
  public final ImageFilterView ifvBabyIconOne;

  @NonNull
  public final LinearLayout llChangeBaby;

  @NonNull
  public final RelativeLayout rlBabyHide;

  @NonNull
  public final RelativeLayout rlChangeStudent;

  @NonNull
  public final RelativeLayout rlLookDetail;

  /**
   * A nested binding rather than a view: bind finds the toolbar view and passes it to
   * ToolBarBinding.bind, so the toolbar's children are reached through this object.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvBabyAge;

  @NonNull
  public final TextView tvBabyAgeOne;

  @NonNull
  public final TextView tvBabyBirthday;

  @NonNull
  public final TextView tvBabyCarLevel;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvBabyNameOne;

  @NonNull
  public final TextView tvBabyNumber;

  @NonNull
  public final TextView tvBabyPicture;

  @NonNull
  public final TextView tvBabyRelative;

  @NonNull
  public final TextView tvBabySchoolDate;

  @NonNull
  public final TextView tvBabySex;

  @NonNull
  public final TextView tvBabyTags;

  @NonNull
  public final TextView tvChangeBaby;

  @NonNull
  public final TextView tvChangeStudent;

  @NonNull
  public final TextView tvCheckCount;

  @NonNull
  public final TextView tvCj;

  @NonNull
  public final TextView tvCourseSearch;

  @NonNull
  public final TextView tvCourseTable;

  @NonNull
  public final TextView tvCurrentBabyCard;

  @NonNull
  public final TextView tvDeleteBaby;

  @NonNull
  public final TextView tvEditBaby;

  @NonNull
  public final TextView tvMyDp;

  @NonNull
  public final TextView tvScore;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBabyHide;

  /**
   * Private, so bind is the only route to an instance. By the time this runs, every argument has
   * passed a null check there, which is what lets each field carry NonNull.
   */
  private ActivityBabyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ifvBabyIcon, @NonNull ImageFilterView ifvBabyIconOne,
      @NonNull LinearLayout llChangeBaby, @NonNull RelativeLayout rlBabyHide,
      @NonNull RelativeLayout rlChangeStudent, @NonNull RelativeLayout rlLookDetail,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvBabyAge, @NonNull TextView tvBabyAgeOne,
      @NonNull TextView tvBabyBirthday, @NonNull TextView tvBabyCarLevel,
      @NonNull TextView tvBabyName, @NonNull TextView tvBabyNameOne, @NonNull TextView tvBabyNumber,
      @NonNull TextView tvBabyPicture, @NonNull TextView tvBabyRelative,
      @NonNull TextView tvBabySchoolDate, @NonNull TextView tvBabySex, @NonNull TextView tvBabyTags,
      @NonNull TextView tvChangeBaby, @NonNull TextView tvChangeStudent,
      @NonNull TextView tvCheckCount, @NonNull TextView tvCj, @NonNull TextView tvCourseSearch,
      @NonNull TextView tvCourseTable, @NonNull TextView tvCurrentBabyCard,
      @NonNull TextView tvDeleteBaby, @NonNull TextView tvEditBaby, @NonNull TextView tvMyDp,
      @NonNull TextView tvScore, @NonNull View vBabyHide) {
    this.rootView = rootView;
    this.ifvBabyIcon = ifvBabyIcon;
    this.ifvBabyIconOne = ifvBabyIconOne;
    this.llChangeBaby = llChangeBaby;
    this.rlBabyHide = rlBabyHide;
    this.rlChangeStudent = rlChangeStudent;
    this.rlLookDetail = rlLookDetail;
    this.toolbar = toolbar;
    this.tvBabyAge = tvBabyAge;
    this.tvBabyAgeOne = tvBabyAgeOne;
    this.tvBabyBirthday = tvBabyBirthday;
    this.tvBabyCarLevel = tvBabyCarLevel;
    this.tvBabyName = tvBabyName;
    this.tvBabyNameOne = tvBabyNameOne;
    this.tvBabyNumber = tvBabyNumber;
    this.tvBabyPicture = tvBabyPicture;
    this.tvBabyRelative = tvBabyRelative;
    this.tvBabySchoolDate = tvBabySchoolDate;
    this.tvBabySex = tvBabySex;
    this.tvBabyTags = tvBabyTags;
    this.tvChangeBaby = tvChangeBaby;
    this.tvChangeStudent = tvChangeStudent;
    this.tvCheckCount = tvCheckCount;
    this.tvCj = tvCj;
    this.tvCourseSearch = tvCourseSearch;
    this.tvCourseTable = tvCourseTable;
    this.tvCurrentBabyCard = tvCurrentBabyCard;
    this.tvDeleteBaby = tvDeleteBaby;
    this.tvEditBaby = tvEditBaby;
    this.tvMyDp = tvMyDp;
    this.tvScore = tvScore;
    this.vBabyHide = vBabyHide;
  }

  /**
   * Returns the same LinearLayout on every call; the binding never replaces it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // attached nowhere; the caller must add it to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root instead of
    // the parent. bind needs that root both for the lookups and for the LinearLayout cast. The
    // parent is still passed so the root gets layout parameters that suit it.
    View root = inflater.inflate(R.layout.activity_baby_detail, parent, false);
    // Attaching is done by hand after inflation, so a true flag needs a non-null parent, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and the missing-view check happen in bind, so inflate fails in exactly the same
    // way bind does.
    return bind(root);
  }

  @NonNull
  public static ActivityBabyDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When the block is left early it still names the view
    // that was not found, and the error message below relies on that.
    int id;
    // Each break jumps past the return to the throw at the end of the method. Views found before a
    // missing one are dropped, so no partial binding is ever returned.
    missingId: {
      id = R.id.ifv_baby_icon;
      // findChildViewById searches beneath rootView; a null result means no view with this ID
      // exists in the inflated tree.
      ImageFilterView ifvBabyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ifvBabyIcon == null) {
        break missingId;
      }

      id = R.id.ifv_baby_icon_one;
      ImageFilterView ifvBabyIconOne = ViewBindings.findChildViewById(rootView, id);
      if (ifvBabyIconOne == null) {
        break missingId;
      }

      id = R.id.ll_change_baby;
      LinearLayout llChangeBaby = ViewBindings.findChildViewById(rootView, id);
      if (llChangeBaby == null) {
        break missingId;
      }

      id = R.id.rl_baby_hide;
      RelativeLayout rlBabyHide = ViewBindings.findChildViewById(rootView, id);
      if (rlBabyHide == null) {
        break missingId;
      }

      id = R.id.rl_change_student;
      RelativeLayout rlChangeStudent = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeStudent == null) {
        break missingId;
      }

      id = R.id.rl_look_detail;
      RelativeLayout rlLookDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlLookDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because its only use is to build the nested binding on the next
      // line.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the toolbar's own binding is built even if a later
      // ID in this method turns out to be missing.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_baby_age;
      TextView tvBabyAge = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyAge == null) {
        break missingId;
      }

      id = R.id.tv_baby_age_one;
      TextView tvBabyAgeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyAgeOne == null) {
        break missingId;
      }

      id = R.id.tv_baby_birthday;
      TextView tvBabyBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyBirthday == null) {
        break missingId;
      }

      id = R.id.tv_baby_car_level;
      TextView tvBabyCarLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyCarLevel == null) {
        break missingId;
      }

      id = R.id.tv_baby_name;
      TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyName == null) {
        break missingId;
      }

      id = R.id.tv_baby_name_one;
      TextView tvBabyNameOne = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyNameOne == null) {
        break missingId;
      }

      id = R.id.tv_baby_number;
      TextView tvBabyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyNumber == null) {
        break missingId;
      }

      id = R.id.tv_baby_picture;
      TextView tvBabyPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyPicture == null) {
        break missingId;
      }

      id = R.id.tv_baby_relative;
      TextView tvBabyRelative = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyRelative == null) {
        break missingId;
      }

      id = R.id.tv_baby_school_date;
      TextView tvBabySchoolDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBabySchoolDate == null) {
        break missingId;
      }

      id = R.id.tv_baby_sex;
      TextView tvBabySex = ViewBindings.findChildViewById(rootView, id);
      if (tvBabySex == null) {
        break missingId;
      }

      id = R.id.tv_baby_tags;
      TextView tvBabyTags = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyTags == null) {
        break missingId;
      }

      id = R.id.tv_change_baby;
      TextView tvChangeBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBaby == null) {
        break missingId;
      }

      id = R.id.tv_change_student;
      TextView tvChangeStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeStudent == null) {
        break missingId;
      }

      id = R.id.tv_check_count;
      TextView tvCheckCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCount == null) {
        break missingId;
      }

      id = R.id.tv_cj;
      TextView tvCj = ViewBindings.findChildViewById(rootView, id);
      if (tvCj == null) {
        break missingId;
      }

      id = R.id.tv_course_search;
      TextView tvCourseSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSearch == null) {
        break missingId;
      }

      id = R.id.tv_course_table;
      TextView tvCourseTable = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTable == null) {
        break missingId;
      }

      id = R.id.tv_current_baby_card;
      TextView tvCurrentBabyCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBabyCard == null) {
        break missingId;
      }

      id = R.id.tv_delete_baby;
      TextView tvDeleteBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteBaby == null) {
        break missingId;
      }

      id = R.id.tv_edit_baby;
      TextView tvEditBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvEditBaby == null) {
        break missingId;
      }

      id = R.id.tv_my_dp;
      TextView tvMyDp = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDp == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Last of the thirty-one lookups; getting past this check proves every required child
      // exists.
      id = R.id.v_baby_hide;
      View vBabyHide = ViewBindings.findChildViewById(rootView, id);
      if (vBabyHide == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new ActivityBabyDetailBinding((LinearLayout) rootView, ifvBabyIcon, ifvBabyIconOne,
          llChangeBaby, rlBabyHide, rlChangeStudent, rlLookDetail, binding_toolbar, tvBabyAge,
          tvBabyAgeOne, tvBabyBirthday, tvBabyCarLevel, tvBabyName, tvBabyNameOne, tvBabyNumber,
          tvBabyPicture, tvBabyRelative, tvBabySchoolDate, tvBabySex, tvBabyTags, tvChangeBaby,
          tvChangeStudent, tvCheckCount, tvCj, tvCourseSearch, tvCourseTable, tvCurrentBabyCard,
          tvDeleteBaby, tvEditBaby, tvMyDp, tvScore, vBabyHide);
    }
    // Reached only through a break. For example, if tv_score is absent, id still holds
    // R.id.tv_score, getResourceName turns it into its full package:type/entry name, and the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never see a half-built binding and neither
    // inflate method returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
