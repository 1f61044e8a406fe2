/*
 * Feeds a banner carousel with image strings. The banner library asks onCreateHolder for a holder
 * built from the banner_image layout, then calls onBindView so Glide can load each string into
 * that holder's ImageView.
 */
package com.brivabex.app.user.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivabex.app.user.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImgAdapter extends BannerAdapter<String, BannerImgAdapter.BannerImgHolder> {

    public BannerImgAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public BannerImgHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters, with attachToRoot false, because the
        // banner's RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image, parent, false);
        return new BannerImgHolder(view);
    }

    @Override
    public void onBindView(BannerImgHolder holder, String data, int position, int size) {
        // Because each request is loaded into the holder's ImageView, a recycled holder's old
        // request gives way to the new one.
        Glide.with(holder.itemView)
                .load(data)
                .into(holder.imageView);
    }

    static class BannerImgHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerImgHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
        }
    }
}
