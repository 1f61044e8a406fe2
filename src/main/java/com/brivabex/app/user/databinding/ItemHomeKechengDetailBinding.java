/*
 * Wraps the item_home_kecheng_detail layout, a CardView root with seven TextViews, in a holder of
 * typed final fields. The two inflate methods create the tree and delegate to bind, which resolves
 * the child ids one after another. The holder is built only when all seven resolve; otherwise the
 * first absent id is reported in a NullPointerException.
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

public final class ItemHomeKechengDetailBinding implements ViewBinding {
    /**
     * Kept private; getRoot exposes it with the narrower CardView type.
     */
    private final CardView rootView;

    public final TextView tvBaby;

    public final TextView tvClassName;

    public final TextView tvClassNo;

    public final TextView tvDetail;

    public final TextView tvDuration;

    public final TextView tvQuan;

    public final TextView tvTeacher;

    private ItemHomeKechengDetailBinding(CardView rootView, TextView tvBaby, TextView tvClassName, TextView tvClassNo,
            TextView tvDetail, TextView tvDuration, TextView tvQuan, TextView tvTeacher) {
        this.rootView = rootView;
        this.tvBaby = tvBaby;
        this.tvClassName = tvClassName;
        this.tvClassNo = tvClassNo;
        this.tvDetail = tvDetail;
        this.tvDuration = tvDuration;
        this.tvQuan = tvQuan;
        this.tvTeacher = tvTeacher;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemHomeKechengDetailBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is created without parent layout
        // params and left unattached.
        return inflate(inflater, null, false);
    }

    public static ItemHomeKechengDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false even when attaching keeps the returned view as the layout root. Attaching
        // through inflate would return parent instead and break the CardView cast in bind.
        View root = inflater.inflate(R.layout.item_home_kecheng_detail, parent, false);
        // parent must be non-null when this is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view found under an id but of another class throws ClassCastException at its assignment,
     * not the missing-view error; the same holds for a root that is not a CardView.
     */
    public static ItemHomeKechengDetailBinding bind(View rootView) {
        // On a missing child, id holds the resource that was not found.
        int id;
        missingId: {
            id = R.id.tvBaby;
            TextView tvBaby = ViewBindings.findChildViewById(rootView, id);
            if (tvBaby == null) {
                break missingId;
            }

            id = R.id.tvClassName;
            TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
            if (tvClassName == null) {
                break missingId;
            }

            id = R.id.tvClassNo;
            TextView tvClassNo = ViewBindings.findChildViewById(rootView, id);
            if (tvClassNo == null) {
                break missingId;
            }

            // Lookups stop at the first failure: if tvClassNo were absent, id would hold
            // R.id.tvClassNo and tvDetail through tvTeacher would never be searched.
            id = R.id.tvDetail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvQuan;
            TextView tvQuan = ViewBindings.findChildViewById(rootView, id);
            if (tvQuan == null) {
                break missingId;
            }

            id = R.id.tvTeacher;
            TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
            if (tvTeacher == null) {
                break missingId;
            }

            // Every argument here has passed its null check, so no field of the holder is null.
            return new ItemHomeKechengDetailBinding((CardView) rootView, tvBaby, tvClassName, tvClassNo, tvDetail,
                    tvDuration, tvQuan, tvTeacher);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
