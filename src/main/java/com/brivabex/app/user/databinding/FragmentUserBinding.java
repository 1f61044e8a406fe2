/*
 * Binds the fragment_user layout to typed fields: three images, three text views, five
 * LinearLayout rows and an included toolbar. inflate creates the view tree and passes its root to
 * bind. bind looks up the ids in a fixed order and, for the toolbar, wraps the found view in its
 * own ToolBarBinding before going on. The first missing id ends the lookup with a
 * NullPointerException that carries its resource name. A returned object therefore has every field
 * set and a nested binding ready for the toolbar's contents.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMan;

  @NonNull
  public final ImageView ivWomen;

  /**
   * A nested binding built from the included toolbar view, not the view itself; the views inside
   * the toolbar are reached through this object.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final LinearLayout viewMan;

  @NonNull
  public final LinearLayout viewNick;

  @NonNull
  public final LinearLayout viewPhone;

  @NonNull
  public final LinearLayout viewPwd;

  @NonNull
  public final LinearLayout viewWomen;

  /**
   * Only bind calls this, after each view has passed its null check and the toolbar has been
   * bound.
   */
  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivMan, @NonNull ImageView ivWomen, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvId, @NonNull TextView tvNick, @NonNull TextView tvPhone,
      @NonNull LinearLayout viewMan, @NonNull LinearLayout viewNick, @NonNull LinearLayout viewPhone,
      @NonNull LinearLayout viewPwd, @NonNull LinearLayout viewWomen) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMan = ivMan;
    this.ivWomen = ivWomen;
    this.toolbar = toolbar;
    this.tvId = tvId;
    this.tvNick = tvNick;
    this.tvPhone = tvPhone;
    this.viewMan = viewMan;
    this.viewNick = viewNick;
    this.viewPhone = viewPhone;
    this.viewPwd = viewPwd;
    this.viewWomen = viewWomen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, so that inflate returns the layout root that
    // bind expects; attaching is a separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id before searching, so after a break id holds the first missing
    // one. Example: with ivAvatar, ivMan and ivWomen present and no toolbar, the error names
    // toolbar and tvId is never searched for.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMan;
      ImageView ivMan = ViewBindings.findChildViewById(rootView, id);
      if (ivMan == null) {
        break missingId;
      }

      id = R.id.ivWomen;
      ImageView ivWomen = ViewBindings.findChildViewById(rootView, id);
      if (ivWomen == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is used only as the root handed to ToolBarBinding.bind,
      // not stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound right after it is found, before tvId and the later ids are looked up,
      // so anything ToolBarBinding.bind throws comes out ahead of those checks.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.viewMan;
      LinearLayout viewMan = ViewBindings.findChildViewById(rootView, id);
      if (viewMan == null) {
        break missingId;
      }

      id = R.id.viewNick;
      LinearLayout viewNick = ViewBindings.findChildViewById(rootView, id);
      if (viewNick == null) {
        break missingId;
      }

      id = R.id.viewPhone;
      LinearLayout viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      id = R.id.viewPwd;
      LinearLayout viewPwd = ViewBindings.findChildViewById(rootView, id);
      if (viewPwd == null) {
        break missingId;
      }

      id = R.id.viewWomen;
      LinearLayout viewWomen = ViewBindings.findChildViewById(rootView, id);
      if (viewWomen == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentUserBinding((LinearLayout) rootView, ivAvatar, ivMan, ivWomen,
          binding_toolbar, tvId, tvNick, tvPhone, viewMan, viewNick, viewPhone, viewPwd, viewWomen);
    }
    // Only a break gets here. The resource name is of the form package:type/entry, so the message
    // points at the exact id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
