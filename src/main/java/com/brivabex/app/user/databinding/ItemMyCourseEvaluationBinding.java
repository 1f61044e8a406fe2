/*
 * Provides a CardView-rooted holder for the item_my_course_evaluation layout, with three
 * HeartRatingBar fields, a RecyclerView and two text views that list code can use without its own
 * lookups. Both inflate overloads end in bind, which resolves the six children in declaration
 * order and throws when any is absent. A returned binding therefore never holds a null field.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;
import com.brivabex.app.user.ui.widget.HeartRatingBar;

public final class ItemMyCourseEvaluationBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final HeartRatingBar hrbKtScore;

    @NonNull
    public final HeartRatingBar hrbZhScore;

    @NonNull
    public final HeartRatingBar hrbZyScore;

    /**
     * picVideoRv is only located here, and this holder sets neither its adapter nor its layout
     * manager, so callers must attach them before it shows items.
     */
    @NonNull
    public final RecyclerView picVideoRv;

    @NonNull
    public final TextView tvContentEva;

    @NonNull
    public final TextView tvEvaTime;

    private ItemMyCourseEvaluationBinding(@NonNull CardView rootView,
            @NonNull HeartRatingBar hrbKtScore, @NonNull HeartRatingBar hrbZhScore,
            @NonNull HeartRatingBar hrbZyScore, @NonNull RecyclerView picVideoRv,
            @NonNull TextView tvContentEva, @NonNull TextView tvEvaTime) {
        this.rootView = rootView;
        this.hrbKtScore = hrbKtScore;
        this.hrbZhScore = hrbZhScore;
        this.hrbZyScore = hrbZyScore;
        this.picVideoRv = picVideoRv;
        this.tvContentEva = tvContentEva;
        this.tvEvaTime = tvEvaTime;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with a null parent and no attaching, so the caller decides
        // later where getRoot is placed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only the inflater's layout params come from parent here. Adding to it is done just
        // below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_my_course_evaluation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyCourseEvaluationBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            // The three rating bars are checked first, so a layout lacking both a rating bar and
            // tv_eva_time reports the rating bar's ID.
            id = R.id.hrb_kt_score;
            HeartRatingBar hrbKtScore = ViewBindings.findChildViewById(rootView, id);
            if (hrbKtScore == null) {
                break missingId;
            }

            id = R.id.hrb_zh_score;
            HeartRatingBar hrbZhScore = ViewBindings.findChildViewById(rootView, id);
            if (hrbZhScore == null) {
                break missingId;
            }

            id = R.id.hrb_zy_score;
            HeartRatingBar hrbZyScore = ViewBindings.findChildViewById(rootView, id);
            if (hrbZyScore == null) {
                break missingId;
            }

            id = R.id.pic_video_rv;
            RecyclerView picVideoRv = ViewBindings.findChildViewById(rootView, id);
            if (picVideoRv == null) {
                break missingId;
            }

            id = R.id.tv_content_eva;
            TextView tvContentEva = ViewBindings.findChildViewById(rootView, id);
            if (tvContentEva == null) {
                break missingId;
            }

            id = R.id.tv_eva_time;
            TextView tvEvaTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEvaTime == null) {
                break missingId;
            }

            // The cast succeeds only if the layout root is a CardView. Otherwise a
            // ClassCastException is thrown instead of the missing-view message.
            return new ItemMyCourseEvaluationBinding((CardView) rootView, hrbKtScore, hrbZhScore,
                    hrbZyScore, picVideoRv, tvContentEva, tvEvaTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
