/*
 * Exposes the three TextViews of the item_manzeng layout, under a LinearLayout root, as final
 * fields. inflate builds the layout and hands its root to bind. bind resolves each id in field
 * order and either constructs the holder or throws on the first id not found.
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

public final class ItemManzengBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvMinConsume;

    public final TextView tvName;

    public final TextView tvWorth;

    private ItemManzengBinding(LinearLayout rootView, TextView tvMinConsume, TextView tvName, TextView tvWorth) {
        this.rootView = rootView;
        this.tvMinConsume = tvMinConsume;
        this.tvName = tvName;
        this.tvWorth = tvWorth;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemManzengBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemManzengBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root itself, so bind can cast it to
        // LinearLayout; attaching is done afterwards by addView.
        View root = inflater.inflate(R.layout.item_manzeng, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemManzengBinding bind(View rootView) {
        // On a missing child, id holds the resource that was not found.
        int id;
        missingId: {
            id = R.id.tvMinConsume;
            TextView tvMinConsume = ViewBindings.findChildViewById(rootView, id);
            if (tvMinConsume == null) {
                break missingId;
            }

            // Example: if tvMinConsume is present but tvName is not, the block exits here with id
            // set to R.id.tvName, and tvWorth is never searched.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvWorth;
            TextView tvWorth = ViewBindings.findChildViewById(rootView, id);
            if (tvWorth == null) {
                break missingId;
            }

            // All three lookups succeeded; a non-LinearLayout root throws ClassCastException at
            // this cast.
            return new ItemManzengBinding((LinearLayout) rootView, tvMinConsume, tvName, tvWorth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
