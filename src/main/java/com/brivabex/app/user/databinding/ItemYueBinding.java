/*
 * Binds the item_yue layout, giving callers its CardView root and three text views: tvMoney,
 * tvShopAddress and tvShopName. Both inflate overloads inflate the layout and pass the root to
 * bind. bind resolves the three children in that order and constructs the binding only when all
 * are present, so every public field is non-null for the life of the instance.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ItemYueBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopName;

  /**
   * Private so that instances come only from bind.
   */
  private ItemYueBinding(@NonNull CardView rootView, @NonNull TextView tvMoney,
      @NonNull TextView tvShopAddress, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvShopAddress = tvShopAddress;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYueBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; addView below attaches instead and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_yue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If several ids are absent, only the first in the order tvMoney, tvShopAddress, tvShopName
    // ends up in the exception.
    missingId: {
      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvShopAddress;
      TextView tvShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShopAddress == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root passed to bind is not a CardView.
      return new ItemYueBinding((CardView) rootView, tvMoney, tvShopAddress, tvShopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
