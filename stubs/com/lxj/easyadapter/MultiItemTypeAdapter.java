// A small stand-in for the EasyAdapter library (com.lxj.easyadapter), written from the app's calls:
// the RecyclerView adapter base that holds the list (getData) and the row click listener
// (setOnItemClickListener with a MultiItemTypeAdapter.SimpleOnItemClickListener).
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final List<T> data;
    SimpleOnItemClickListener onItemClickListener;

    public MultiItemTypeAdapter(List<T> data) {
        this.data = data;
    }

    /**
     * The list the adapter shows (the caller's own list, not a copy).
     */
    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(SimpleOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Row click listener; override onItemClick.
     */
    public static class SimpleOnItemClickListener {
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        }
    }
}
