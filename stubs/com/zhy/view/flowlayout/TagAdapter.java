// A small stand-in for the FlowLayout library (com.zhy.view.flowlayout), written from the app's
// calls: new TagAdapter<T>(list) { getView(parent, position, t) } set on a TagFlowLayout, and
// notifyDataChanged() after the list changed.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> tagDatas;
    /** The layout this adapter is set on, rebuilt by notifyDataChanged. */
    TagFlowLayout tagFlowLayout;

    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    /**
     * The view of tag t at position, to be added to parent.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Rebuilds the tag views from the (changed) list.
     */
    public void notifyDataChanged() {
        if (tagFlowLayout != null) {
            tagFlowLayout.changeAdapter();
        }
    }
}
