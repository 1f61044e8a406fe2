/*
 * Binds the item_home_kecheng layout, a CardView holding six TextViews, to typed public fields.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up every
 * child id in a fixed order and either builds the holder or throws, naming the first id it could
 * not find.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ItemHomeKechengBinding implements ViewBinding {
    private final CardView rootView;

    public final TextView tvAddress;

    public final TextView tvHasBuy;

    public final TextView tvName;

    public final TextView tvSectionNum;

    public final TextView tvTiYanQuan;

    public final TextView tvTypeText;

    private ItemHomeKechengBinding(CardView rootView, TextView tvAddress, TextView tvHasBuy, TextView tvName,
            TextView tvSectionNum, TextView tvTiYanQuan, TextView tvTypeText) {
        this.rootView = rootView;
        this.tvAddress = tvAddress;
        this.tvHasBuy = tvHasBuy;
        this.tvName = tvName;
        this.tvSectionNum = tvSectionNum;
        this.tvTiYanQuan = tvTiYanQuan;
        this.tvTypeText = tvTypeText;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Shorthand for a detached root: no parent supplies layout params and nothing is added.
     */
    public static ItemHomeKechengBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeKechengBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root, not parent, which
        // bind needs in order to cast it to CardView.
        View root = inflater.inflate(R.layout.item_home_kecheng, parent, false);
        // Requires a non-null parent when attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomeKechengBinding bind(View rootView) {
        // On a missing child, id holds the resource that was not found.
        int id;
        missingId: {
            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvHasBuy;
            TextView tvHasBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvHasBuy == null) {
                break missingId;
            }

            // Example: if the layout lacks tvName, tvAddress and tvHasBuy are found and id is set
            // here. The block is then left, and the exception names tvName without checking
            // tvSectionNum or any later id.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSectionNum;
            TextView tvSectionNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionNum == null) {
                break missingId;
            }

            id = R.id.tvTiYanQuan;
            TextView tvTiYanQuan = ViewBindings.findChildViewById(rootView, id);
            if (tvTiYanQuan == null) {
                break missingId;
            }

            id = R.id.tvTypeText;
            TextView tvTypeText = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeText == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; a root that is not a CardView fails here
            // with ClassCastException.
            return new ItemHomeKechengBinding((CardView) rootView, tvAddress, tvHasBuy, tvName, tvSectionNum,
                    tvTiYanQuan, tvTypeText);
        }
        // The message carries the full package:type/entry resource name rather than the raw
        // integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
