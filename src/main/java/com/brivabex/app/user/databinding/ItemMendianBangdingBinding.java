/*
 * Binds the item_mendian_bangding layout, a CardView root holding one ImageView and six TextViews,
 * to public final fields. Both inflate overloads create the tree and call bind, which searches for
 * the seven child ids one after another. When all are found it builds the holder; otherwise it
 * throws a NullPointerException carrying the name of the first id it missed.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ItemMendianBangdingBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * Must be an ImageView in the layout; another class under this id makes bind throw
     * ClassCastException.
     */
    public final ImageView iv;

    public final TextView tvAddress;

    public final TextView tvDistance;

    public final TextView tvMap;

    public final TextView tvPhone;

    public final TextView tvShopName;

    public final TextView tvVip;

    /**
     * Private, so every instance has passed bind's lookups and holds no null field.
     */
    private ItemMendianBangdingBinding(CardView rootView, ImageView iv, TextView tvAddress, TextView tvDistance,
            TextView tvMap, TextView tvPhone, TextView tvShopName, TextView tvVip) {
        this.rootView = rootView;
        this.iv = iv;
        this.tvAddress = tvAddress;
        this.tvDistance = tvDistance;
        this.tvMap = tvMap;
        this.tvPhone = tvPhone;
        this.tvShopName = tvShopName;
        this.tvVip = tvVip;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemMendianBangdingBinding inflate(LayoutInflater inflater) {
        // Detached inflation: null parent, no addView.
        return inflate(inflater, null, false);
    }

    public static ItemMendianBangdingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so the CardView root, not parent, is returned to bind.
        View root = inflater.inflate(R.layout.item_mendian_bangding, parent, false);
        // A null parent with attachToParent true fails in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMendianBangdingBinding bind(View rootView) {
        // On a missing child, id holds the resource that was not found.
        int id;
        missingId: {
            // iv is checked first, so a layout missing it reports iv even if TextViews are also
            // missing.
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tvMap;
            TextView tvMap = ViewBindings.findChildViewById(rootView, id);
            if (tvMap == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tvShopName;
            TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
            if (tvShopName == null) {
                break missingId;
            }

            // Example: with the first six views present and tvVip absent, id becomes R.id.tvVip,
            // the block exits, and the throw names tvVip.
            id = R.id.tvVip;
            TextView tvVip = ViewBindings.findChildViewById(rootView, id);
            if (tvVip == null) {
                break missingId;
            }

            return new ItemMendianBangdingBinding((CardView) rootView, iv, tvAddress, tvDistance, tvMap, tvPhone,
                    tvShopName, tvVip);
        }
        // The resource name, not the raw int, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
