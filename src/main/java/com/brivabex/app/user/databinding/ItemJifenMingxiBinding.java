/*
 * Maps the item_jifen_mingxi layout, a LinearLayout with three TextViews, onto final public
 * fields. inflate creates the views and bind looks up the three ids in turn. The holder exists
 * only if all three are found; otherwise a NullPointerException names the first missing id.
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

public final class ItemJifenMingxiBinding implements ViewBinding {
    /**
     * Private; reached through getRoot, which returns it as a LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView tvMoney;

    public final TextView tvTime;

    public final TextView tvTitle;

    private ItemJifenMingxiBinding(LinearLayout rootView, TextView tvMoney, TextView tvTime, TextView tvTitle) {
        this.rootView = rootView;
        this.tvMoney = tvMoney;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemJifenMingxiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemJifenMingxiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the inflated root, not parent, is what bind receives
        // and casts.
        View root = inflater.inflate(R.layout.item_jifen_mingxi, parent, false);
        // Needs a non-null parent whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemJifenMingxiBinding bind(View rootView) {
        // On a missing child, id holds the resource that was not found.
        int id;
        missingId: {
            id = R.id.tvMoney;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            // Searched only once tvMoney exists, so a layout missing both tvMoney and tvTime
            // reports tvMoney alone.
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemJifenMingxiBinding((LinearLayout) rootView, tvMoney, tvTime, tvTitle);
        }
        // Resolves the id to its package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
