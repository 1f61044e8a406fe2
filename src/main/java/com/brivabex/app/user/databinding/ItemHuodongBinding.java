/*
 * Holds typed references to the item_huodong layout: a LinearLayout root with one ImageView and
 * two TextViews. inflate produces the tree, and bind resolves the three child ids in order. The
 * holder is built only when all are present; otherwise bind throws with the name of the first
 * absent id.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ItemHuodongBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivImg;

    public final TextView tvName;

    public final TextView tvTime;

    private ItemHuodongBinding(LinearLayout rootView, ImageView ivImg, TextView tvName, TextView tvTime) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemHuodongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHuodongBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the LinearLayout root even when
        // a parent is given.
        View root = inflater.inflate(R.layout.item_huodong, parent, false);
        // A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHuodongBinding bind(View rootView) {
        // On a missing child, id holds the resource that was not found.
        int id;
        missingId: {
            id = R.id.ivImg;
            // ivImg must be an ImageView; any other class under this id throws ClassCastException
            // instead of the missing-view error.
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new ItemHuodongBinding((LinearLayout) rootView, ivImg, tvName, tvTime);
        }
        // Example: with ivImg present and tvName absent, id is R.id.tvName and the message ends
        // with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
