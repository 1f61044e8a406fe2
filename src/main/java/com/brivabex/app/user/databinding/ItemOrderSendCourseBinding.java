/*
 * Binds the item_order_send_course layout, a LinearLayout root holding four TextViews, to typed
 * fields. The inflate overloads create the views and call bind. bind resolves the four children by
 * ID in a fixed order and throws on the first one it cannot find, so a returned binding never
 * holds a null view.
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

public final class ItemOrderSendCourseBinding implements ViewBinding {
  /**
   * The root given to bind and returned by getRoot, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBusinessType;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvCardUnit;

  /**
   * Reachable only through bind, after all four views were found.
   */
  private ItemOrderSendCourseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBusinessType, @NonNull TextView tvCardName, @NonNull TextView tvCardType,
      @NonNull TextView tvCardUnit) {
    this.rootView = rootView;
    this.tvBusinessType = tvBusinessType;
    this.tvCardName = tvCardName;
    this.tvCardType = tvCardType;
    this.tvCardUnit = tvCardUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderSendCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so no parent generates layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSendCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A non-null parent only supplies layout params, and addView below
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_send_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderSendCourseBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_business_type;
      // Checked in order, business type to card unit. The first miss ends the search and leaves
      // its ID in id.
      TextView tvBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessType == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_card_unit;
      TextView tvCardUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCardUnit == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout.
      return new ItemOrderSendCourseBinding((LinearLayout) rootView, tvBusinessType, tvCardName,
          tvCardType, tvCardUnit);
    }
    // Resolves the failing ID to a resource name. With tv_card_type and tv_card_unit both absent,
    // only tv_card_type is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
