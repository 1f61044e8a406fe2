/*
 * Binds the item_home_taocan layout, whose root LinearLayout is also exposed as cover, plus four
 * TextViews. inflate builds the tree and hands its root to bind. bind reuses the root for cover
 * without a lookup, then resolves the four text ids in turn and throws on the first missing one.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ItemHomeTaocanBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Always the same object as rootView: bind assigns the root itself rather than searching for a
     * child.
     */
    public final LinearLayout cover;

    public final TextView tvBuy;

    public final TextView tvGoods;

    public final TextView tvName;

    public final TextView tvPrice;

    private ItemHomeTaocanBinding(LinearLayout rootView, LinearLayout cover, TextView tvBuy, TextView tvGoods,
            TextView tvName, TextView tvPrice) {
        this.rootView = rootView;
        this.cover = cover;
        this.tvBuy = tvBuy;
        this.tvGoods = tvGoods;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemHomeTaocanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeTaocanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the LinearLayout root, which bind casts twice; a null
        // parent is allowed only when not attaching.
        View root = inflater.inflate(R.layout.item_home_taocan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomeTaocanBinding bind(View rootView) {
        // On a missing child, id holds the resource that was not found.
        int id;
        missingId: {
            // No null check is needed because cover is the root. A root that is not a LinearLayout
            // throws ClassCastException here, before any child lookup.
            LinearLayout cover = (LinearLayout) rootView;

            id = R.id.tvBuy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tvGoods;
            TextView tvGoods = ViewBindings.findChildViewById(rootView, id);
            if (tvGoods == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // rootView and cover are passed as the same reference.
            return new ItemHomeTaocanBinding((LinearLayout) rootView, cover, tvBuy, tvGoods, tvName, tvPrice);
        }
        // Reached only through a break, so id is one of the TextView ids; cover can never be the
        // one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
