/*
 * Holds typed references to the six child views of the pop_chengji layout, whose root is a
 * CardView. Both inflate overloads build the view tree and pass it to bind. bind looks up every
 * child by id in a fixed order and either returns a fully filled binding or throws, so callers
 * never get a binding with a null field. The fields are final and set once by the private
 * constructor, so a binding always points at the tree that was passed to bind.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class PopChengjiBinding implements ViewBinding {
  /**
   * getRoot returns this typed as CardView, so callers can add or show the card without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvChengJi;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTime;

  private PopChengjiBinding(@NonNull CardView rootView, @NonNull ImageView ivStatus,
                            @NonNull TextView tvBabyName, @NonNull TextView tvChengJi,
                            @NonNull TextView tvStatus, @NonNull TextView tvTeacher,
                            @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvBabyName = tvBabyName;
    this.tvChengJi = tvChengJi;
    this.tvStatus = tvStatus;
    this.tvTeacher = tvTeacher;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChengjiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and stays detached; the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChengjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root's layout params for that parent
    // without attaching it; attaching happens only in the next step. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.pop_chengji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChengjiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id names the first
    // missing child. For example, if tvChengJi is absent, id is R.id.tvChengJi and tvStatus,
    // tvTeacher and tvTime are never looked up.
    missingId: {
      id = R.id.ivStatus;
      // If a view with this id exists but is not an ImageView, the assignment throws
      // ClassCastException instead of reaching the break.
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvBabyName;
      TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyName == null) {
        break missingId;
      }

      id = R.id.tvChengJi;
      TextView tvChengJi = ViewBindings.findChildViewById(rootView, id);
      if (tvChengJi == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTeacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root throws
      // ClassCastException here.
      return new PopChengjiBinding((CardView) rootView, ivStatus, tvBabyName, tvChengJi, tvStatus,
          tvTeacher, tvTime);
    }
    // getResourceName returns a name of the form package:id/entry, so a missing tvTime gives a
    // message ending in ":id/tvTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
