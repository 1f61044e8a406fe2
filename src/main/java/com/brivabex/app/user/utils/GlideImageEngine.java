/*
 * Plugs Glide into the image-browser library's ImageEngine interface: each requested URL is loaded
 * straight into the given ImageView, with the launcher icon shown while it loads.
 */
package com.brivabex.app.user.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brivabex.app.user.R;
import com.maning.imagebrowserlibrary.ImageEngine;

public class GlideImageEngine implements ImageEngine {
    /**
     * ALL keeps both the downloaded original and the resized versions on disk.
     */
    private DiskCacheStrategy diskCache = DiskCacheStrategy.ALL;    //GLide缓存策略，默认全部

    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.mipmap.ic_launcher);

    @Override
    public void loadImage(Context context, String url, ImageView imageView, View progressView, View failView) {
        Glide.with(context).load(url).diskCacheStrategy(diskCache).skipMemoryCache(false).apply(requestOptions).into(imageView);
    }
}
