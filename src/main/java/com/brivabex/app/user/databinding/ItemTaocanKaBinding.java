/*
 * Binds the item_taocan_ka layout, exposing a LinearLayout named cover and six text views as typed
 * final fields under a FrameLayout root. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each child by id and only constructs the binding once all seven are
 * found, so a layout missing any of them fails at bind time instead of later when a field is used.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ItemTaocanKaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cover;

  @NonNull
  public final TextView tvBusiness;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNo;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvValidTerm;

  @NonNull
  public final TextView tvWorth;

  /**
   * Reached only through bind, after all seven child views are known to be non-null.
   */
  private ItemTaocanKaBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cover,
      @NonNull TextView tvBusiness, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsNo,
      @NonNull TextView tvProject, @NonNull TextView tvValidTerm, @NonNull TextView tvWorth) {
    this.rootView = rootView;
    this.cover = cover;
    this.tvBusiness = tvBusiness;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNo = tvGoodsNo;
    this.tvProject = tvProject;
    this.tvValidTerm = tvValidTerm;
    this.tvWorth = tvWorth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaocanKaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root keeps no container-derived layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaocanKaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (false); the optional addView below does that, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_taocan_ka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaocanKaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are resolved in the order cover, tvBusiness, tvGoodsName, tvGoodsNo, tvProject,
    // tvValidTerm, tvWorth. Only the first one missing is reported, because the break leaves id
    // holding that id.
    missingId: {
      id = R.id.cover;
      LinearLayout cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tvBusiness;
      TextView tvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvBusiness == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvGoodsNo;
      TextView tvGoodsNo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNo == null) {
        break missingId;
      }

      id = R.id.tvProject;
      TextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tvValidTerm;
      TextView tvValidTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTerm == null) {
        break missingId;
      }

      id = R.id.tvWorth;
      TextView tvWorth = ViewBindings.findChildViewById(rootView, id);
      if (tvWorth == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when every child id was
      // found.
      return new ItemTaocanKaBinding((FrameLayout) rootView, cover, tvBusiness, tvGoodsName,
          tvGoodsNo, tvProject, tvValidTerm, tvWorth);
    }
    // id is the last value assigned before the break, i.e. the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
