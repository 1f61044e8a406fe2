/*
 * Binds the item_taocan_kecheng layout, giving callers its LinearLayout root and four text views
 * as final fields. inflate builds the view tree and passes its root to bind; bind resolves the
 * four children by id and fails on the first one absent, so a returned binding always has all four
 * fields set.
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

public final class ItemTaocanKechengBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvValidTerm;

  @NonNull
  public final TextView tvWorth;

  private ItemTaocanKechengBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGoodsName,
      @NonNull TextView tvProject, @NonNull TextView tvValidTerm, @NonNull TextView tvWorth) {
    this.rootView = rootView;
    this.tvGoodsName = tvGoodsName;
    this.tvProject = tvProject;
    this.tvValidTerm = tvValidTerm;
    this.tvWorth = tvWorth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaocanKechengBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the caller is responsible for placing getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaocanKechengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; it happens only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_taocan_kecheng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaocanKechengBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Looks up tvGoodsName, tvProject, tvValidTerm and tvWorth in that order; the first null
    // breaks out with id naming it.
    missingId: {
      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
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

      // The cast requires the root passed to bind to be a LinearLayout, otherwise
      // ClassCastException is thrown here.
      return new ItemTaocanKechengBinding((LinearLayout) rootView, tvGoodsName, tvProject,
          tvValidTerm, tvWorth);
    }
    // Turns the failed id into its resource name so the exception names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
