/*
 * Binds the item_my_card layout to a holder with typed fields for its image view, nine text views
 * and two nested linear layouts, so list code can fill them directly. Inflating goes through bind,
 * which looks up each of the twelve children in a fixed order and constructs the holder only when
 * every lookup succeeds. The root must itself be a LinearLayout, because bind casts it to that
 * type, and getRoot returns that same instance.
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

public final class ItemMyCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvAllTimes;

    @NonNull
    public final TextView tvBabyName;

    @NonNull
    public final TextView tvBabyName1;

    @NonNull
    public final TextView tvCardName;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvShopName;

    @NonNull
    public final TextView tvUseDate;

    @NonNull
    public final TextView tvUseTimes;

    @NonNull
    public final LinearLayout viewCiKa;

    @NonNull
    public final LinearLayout viewTop;

    private ItemMyCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
            @NonNull TextView tvAllTimes, @NonNull TextView tvBabyName,
            @NonNull TextView tvBabyName1, @NonNull TextView tvCardName,
            @NonNull TextView tvEndTime, @NonNull TextView tvMore, @NonNull TextView tvShopName,
            @NonNull TextView tvUseDate, @NonNull TextView tvUseTimes,
            @NonNull LinearLayout viewCiKa, @NonNull LinearLayout viewTop) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvAllTimes = tvAllTimes;
        this.tvBabyName = tvBabyName;
        this.tvBabyName1 = tvBabyName1;
        this.tvCardName = tvCardName;
        this.tvEndTime = tvEndTime;
        this.tvMore = tvMore;
        this.tvShopName = tvShopName;
        this.tvUseDate = tvUseDate;
        this.tvUseTimes = tvUseTimes;
        this.viewCiKa = viewCiKa;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the XML are not turned into layout
        // params, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument means the inflater only uses parent to create matching layout params.
        // The explicit addView below does the attaching, so a true flag with a null parent fails
        // there.
        View root = inflater.inflate(R.layout.item_my_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects rootView to be the inflated item_my_card root. A root of another type fails the
     * LinearLayout cast after all lookups pass.
     */
    @NonNull
    public static ItemMyCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            // Each lookup searches below the root's children, not the root itself. The first null
            // skips the rest: for example, a missing tvMore means tvShopName and everything after
            // it is never looked up.
            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tvAllTimes;
            TextView tvAllTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvAllTimes == null) {
                break missingId;
            }

            id = R.id.tvBabyName;
            TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
            if (tvBabyName == null) {
                break missingId;
            }

            // tvBabyName1 is a separate required view from tvBabyName, and both must be present.
            id = R.id.tvBabyName1;
            TextView tvBabyName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBabyName1 == null) {
                break missingId;
            }

            id = R.id.tvCardName;
            TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }

            id = R.id.tvEndTime;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvShopName;
            TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
            if (tvShopName == null) {
                break missingId;
            }

            id = R.id.tvUseDate;
            TextView tvUseDate = ViewBindings.findChildViewById(rootView, id);
            if (tvUseDate == null) {
                break missingId;
            }

            id = R.id.tvUseTimes;
            TextView tvUseTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvUseTimes == null) {
                break missingId;
            }

            id = R.id.viewCiKa;
            LinearLayout viewCiKa = ViewBindings.findChildViewById(rootView, id);
            if (viewCiKa == null) {
                break missingId;
            }

            id = R.id.viewTop;
            LinearLayout viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            return new ItemMyCardBinding((LinearLayout) rootView, ivCheck, tvAllTimes, tvBabyName,
                    tvBabyName1, tvCardName, tvEndTime, tvMore, tvShopName, tvUseDate, tvUseTimes,
                    viewCiKa, viewTop);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // says which view is absent. It throws its own exception if the ID has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
