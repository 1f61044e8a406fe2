/*
 * Binds the item_message_notice layout, a CardView with three TextViews, to typed fields. inflate
 * builds the tree, and bind finds the children by snake_case ids such as tv_notice_content and
 * stores them in camelCase fields. The first id not found ends the lookups with a
 * NullPointerException.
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

public final class ItemMessageNoticeBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * Filled from R.id.tv_notice_content; the field name differs from the layout id.
     */
    public final TextView tvNoticeContent;

    public final TextView tvNoticeTime;

    public final TextView tvNoticeType;

    private ItemMessageNoticeBinding(CardView rootView, TextView tvNoticeContent, TextView tvNoticeTime,
            TextView tvNoticeType) {
        this.rootView = rootView;
        this.tvNoticeContent = tvNoticeContent;
        this.tvNoticeTime = tvNoticeTime;
        this.tvNoticeType = tvNoticeType;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemMessageNoticeBinding inflate(LayoutInflater inflater) {
        // Produces a detached view with no parent layout params.
        return inflate(inflater, null, false);
    }

    public static ItemMessageNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the CardView root itself. Attachment, if
        // asked for, happens through addView on a parent that must be non-null.
        View root = inflater.inflate(R.layout.item_message_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMessageNoticeBinding bind(View rootView) {
        // On a missing child, id holds the resource that was not found.
        int id;
        missingId: {
            id = R.id.tv_notice_content;
            TextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeContent == null) {
                break missingId;
            }

            // Only searched after tv_notice_content is found; if both were absent, only
            // tv_notice_content would be reported.
            id = R.id.tv_notice_time;
            TextView tvNoticeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeTime == null) {
                break missingId;
            }

            id = R.id.tv_notice_type;
            TextView tvNoticeType = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeType == null) {
                break missingId;
            }

            // Reached only when all three ids resolved; a root of another class throws
            // ClassCastException here.
            return new ItemMessageNoticeBinding((CardView) rootView, tvNoticeContent, tvNoticeTime, tvNoticeType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
