/*
 * Feeds a banner carousel with image strings and a page counter. onCreateHolder inflates
 * banner_image_title_num and looks up its image and text views once per holder. onBindView then
 * loads the string into the image with Glide and writes the item's 1-based position over the total
 * size.
 */
package com.brivabex.app.user.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivabex.app.user.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerTitleNumAdapter extends BannerAdapter<String, BannerTitleNumAdapter.BannerViewHolder> {

    public BannerTitleNumAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView adds the item view itself, and
        // the parent is used only for layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title_num, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        Glide.with(holder.itemView)
                .load(data)
                .into(holder.imageView);
        // The integer addition runs before the string joins, so position 0 of 5 prints "1/5" and
        // position 4 prints "5/5", not "01/5".
        holder.numIndicator.setText(position + 1 + "/" + size);
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title, numIndicator;

        public BannerViewHolder(View view) {
            super(view);
            // The views are found once here so that each bind can reuse them.
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.bannerTitle);
            numIndicator = view.findViewById(R.id.numIndicator);
        }
    }
}
