/*
 * Gives transcript rows a CardView-rooted holder for item_my_transcript with three text views.
 * inflate builds the layout and calls bind, which fetches tv_course_name, tv_course_score and
 * tv_course_time in that order and throws for the first one missing, so a returned holder has all
 * three.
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

public final class ItemMyTranscriptBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tvCourseName;

    @NonNull
    public final TextView tvCourseScore;

    @NonNull
    public final TextView tvCourseTime;

    /**
     * Private, so instances come only from bind, after every view has been checked non-null.
     */
    private ItemMyTranscriptBinding(@NonNull CardView rootView, @NonNull TextView tvCourseName,
            @NonNull TextView tvCourseScore, @NonNull TextView tvCourseTime) {
        this.rootView = rootView;
        this.tvCourseName = tvCourseName;
        this.tvCourseScore = tvCourseScore;
        this.tvCourseTime = tvCourseTime;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyTranscriptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a null parent, the addView call below throws, so that
        // combination needs a real parent.
        View root = inflater.inflate(R.layout.item_my_transcript, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyTranscriptBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            // If tv_course_name is present but tv_course_score is missing, the block is left at
            // that check and the exception names tv_course_score; tv_course_time is never
            // searched.
            id = R.id.tv_course_name;
            TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseName == null) {
                break missingId;
            }

            id = R.id.tv_course_score;
            TextView tvCourseScore = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseScore == null) {
                break missingId;
            }

            id = R.id.tv_course_time;
            TextView tvCourseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseTime == null) {
                break missingId;
            }

            return new ItemMyTranscriptBinding((CardView) rootView, tvCourseName, tvCourseScore,
                    tvCourseTime);
        }
        // The message joins the fixed text with the resource name, for example ending in
        // id/tv_course_time when that view is the one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
