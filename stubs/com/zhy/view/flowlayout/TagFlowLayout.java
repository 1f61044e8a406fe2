// A small stand-in for the FlowLayout library (com.zhy.view.flowlayout), written from the app's
// calls and layouts: a FlowLayout whose children come from a TagAdapter, with a tag click listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Builds children straight from the adapter's views, with no tag selection (no max select count or
 * selected set) as the library's TagFlowLayout offers.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> tagAdapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        /**
         * Called when the tag view at position is tapped.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        for (int i = 0; i < getChildCount(); i++) {
            listenToTag(getChildAt(i), i);
        }
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (tagAdapter != null) {
            tagAdapter.tagFlowLayout = null;
        }
        tagAdapter = adapter;
        if (adapter != null) {
            adapter.tagFlowLayout = this;
        }
        changeAdapter();
    }

    public TagAdapter<?> getAdapter() {
        return tagAdapter;
    }

    void changeAdapter() {
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = viewAt(tagAdapter, i);
            addView(tagView);
            listenToTag(tagView, i);
        }
    }

    private <T> View viewAt(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private void listenToTag(View tagView, final int position) {
        if (onTagClickListener == null) {
            return;
        }
        tagView.setOnClickListener(view -> {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(view, position, TagFlowLayout.this);
            }
        });
    }
}
