/*
 * Binds the item_hexiao layout, a CardView holding fourteen required children: an EditText, two
 * image views, ten text views and a LinearLayout. Callers reach it through inflate or bind. bind
 * searches for each child in a fixed order and returns a binding only when all fourteen are found;
 * otherwise it throws naming the first absent one. Since the constructor is private, every
 * instance has all fields set, and the binding itself attaches no listeners and sets no text.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ItemHexiaoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The only editable view in the item; the binding reads nothing from it.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvAddBaby;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvLeftNum;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvRelation;

  /**
   * Typed as LinearLayout, so callers get layout methods on it without casting.
   */
  @NonNull
  public final LinearLayout viewBabyInfo;

  /**
   * The fifteen parameters follow the same order as the fields, and bind passes them positionally.
   * Reordering one list without the other would still compile but would silently swap views of the
   * same type, such as tvMinus and tvPlus.
   */
  private ItemHexiaoBinding(@NonNull CardView rootView, @NonNull EditText etInput,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivSex, @NonNull TextView tvAddBaby,
      @NonNull TextView tvAge, @NonNull TextView tvBabyName, @NonNull TextView tvCancel,
      @NonNull TextView tvCardName, @NonNull TextView tvChange, @NonNull TextView tvLeftNum,
      @NonNull TextView tvMinus, @NonNull TextView tvPlus, @NonNull TextView tvRelation,
      @NonNull LinearLayout viewBabyInfo) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivAvatar = ivAvatar;
    this.ivSex = ivSex;
    this.tvAddBaby = tvAddBaby;
    this.tvAge = tvAge;
    this.tvBabyName = tvBabyName;
    this.tvCancel = tvCancel;
    this.tvCardName = tvCardName;
    this.tvChange = tvChange;
    this.tvLeftNum = tvLeftNum;
    this.tvMinus = tvMinus;
    this.tvPlus = tvPlus;
    this.tvRelation = tvRelation;
    this.viewBabyInfo = viewBabyInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout parameters are not taken from any container
   * and nothing is attached.
   */
  @NonNull
  public static ItemHexiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHexiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. addView below does so only when asked, and it fails with a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_hexiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHexiaoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The fourteen lookups run in field order. If tvCancel and tvRelation are both absent, the
    // seventh lookup breaks out with id set to R.id.tvCancel, tvRelation is never searched, and
    // only tvCancel is reported.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tvAddBaby;
      TextView tvAddBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBaby == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvBabyName;
      TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyName == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvLeftNum;
      TextView tvLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftNum == null) {
        break missingId;
      }

      id = R.id.tvMinus;
      TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tvRelation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.viewBabyInfo;
      LinearLayout viewBabyInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewBabyInfo == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass. The cast requires the root to be a CardView,
      // and any other root type throws ClassCastException here.
      return new ItemHexiaoBinding((CardView) rootView, etInput, ivAvatar, ivSex, tvAddBaby, tvAge,
          tvBabyName, tvCancel, tvCardName, tvChange, tvLeftNum, tvMinus, tvPlus, tvRelation,
          viewBabyInfo);
    }
    // Runs only after a break and converts the remembered id into its resource name for the
    // message. The exception type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
