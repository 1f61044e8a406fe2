/*
 * Binds the views of the activity_order_detail_hexiao layout to typed fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up each required child by id in a fixed order, wraps the toolbar child in
 * its own ToolBarBinding, and hands everything to the private constructor. A binding exists only
 * when every lookup succeeded, so each public field is non-null for its lifetime. A missing id
 * instead ends in a NullPointerException that names that id.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ActivityOrderDetailHexiaoBinding implements ViewBinding {
  /**
   * The inflated layout's top view, and getRoot hands out this same instance; bind throws
   * ClassCastException if the root is some other class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Holds the nested binding that ToolBarBinding.bind built from the view under R.id.toolbar, not
   * the View itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvBabyInfo;

  @NonNull
  public final TextView tvCancelReason;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeTitle;

  @NonNull
  public final TextView tvHeXiaoNum;

  @NonNull
  public final TextView tvJiFen;

  @NonNull
  public final TextView tvLineNo;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvStatusText;

  /**
   * Typed only as View, so the lookup accepts any view class under viewEndLine, and callers get no
   * methods beyond View's.
   */
  @NonNull
  public final View viewEndLine;

  @NonNull
  public final LinearLayout viewEndTime;

  @NonNull
  public final CardView viewJiFen;

  private ActivityOrderDetailHexiaoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvBabyInfo, @NonNull TextView tvCancelReason,
      @NonNull TextView tvCardName, @NonNull TextView tvCopy, @NonNull TextView tvCreatedAt,
      @NonNull TextView tvEndTime, @NonNull TextView tvEndTimeTitle,
      @NonNull TextView tvHeXiaoNum, @NonNull TextView tvJiFen, @NonNull TextView tvLineNo,
      @NonNull TextView tvOrderNo, @NonNull TextView tvStatusText, @NonNull View viewEndLine,
      @NonNull LinearLayout viewEndTime, @NonNull CardView viewJiFen) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.toolbar = toolbar;
    this.tvBabyInfo = tvBabyInfo;
    this.tvCancelReason = tvCancelReason;
    this.tvCardName = tvCardName;
    this.tvCopy = tvCopy;
    this.tvCreatedAt = tvCreatedAt;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeTitle = tvEndTimeTitle;
    this.tvHeXiaoNum = tvHeXiaoNum;
    this.tvJiFen = tvJiFen;
    this.tvLineNo = tvLineNo;
    this.tvOrderNo = tvOrderNo;
    this.tvStatusText = tvStatusText;
    this.viewEndLine = viewEndLine;
    this.viewEndTime = viewEndTime;
    this.viewJiFen = viewJiFen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, leaving the new root unattached for the caller to
   * place.
   */
  @NonNull
  public static ActivityOrderDetailHexiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailHexiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attachment is
    // always false here and done below, so a true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_order_detail_hexiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view throws after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailHexiaoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block with its id set.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it holding the id that failed. For
      // example, if tvCopy and tvOrderNo are both absent, tvCopy is checked first and the message
      // names only it.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The raw toolbar View is not stored; only the binding created from it reaches the
      // constructor.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvBabyInfo;
      TextView tvBabyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyInfo == null) {
        break missingId;
      }

      id = R.id.tvCancelReason;
      TextView tvCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelReason == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvEndTimeTitle;
      TextView tvEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvHeXiaoNum;
      TextView tvHeXiaoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHeXiaoNum == null) {
        break missingId;
      }

      id = R.id.tvJiFen;
      TextView tvJiFen = ViewBindings.findChildViewById(rootView, id);
      if (tvJiFen == null) {
        break missingId;
      }

      id = R.id.tvLineNo;
      TextView tvLineNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLineNo == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.viewEndLine;
      View viewEndLine = ViewBindings.findChildViewById(rootView, id);
      if (viewEndLine == null) {
        break missingId;
      }

      id = R.id.viewEndTime;
      LinearLayout viewEndTime = ViewBindings.findChildViewById(rootView, id);
      if (viewEndTime == null) {
        break missingId;
      }

      id = R.id.viewJiFen;
      CardView viewJiFen = ViewBindings.findChildViewById(rootView, id);
      if (viewJiFen == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups passed; the cast requires the layout's root to be
      // a LinearLayout.
      return new ActivityOrderDetailHexiaoBinding((LinearLayout) rootView, ivAvatar,
          binding_toolbar, tvBabyInfo, tvCancelReason, tvCardName, tvCopy, tvCreatedAt, tvEndTime,
          tvEndTimeTitle, tvHeXiaoNum, tvJiFen, tvLineNo, tvOrderNo, tvStatusText, viewEndLine,
          viewEndTime, viewJiFen);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing tvCopy
    // gives a message ending in ':id/tvCopy'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
