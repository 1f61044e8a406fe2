// A small stand-in for the MNImageBrowser library (com.maning.imagebrowserlibrary), written from the
// app's calls: the app's image loader (utils/GlideImageEngine) implements this.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {
    /**
     * Loads url into imageView. progressView and failView start hidden; the engine may show them
     * while loading or after a failure.
     */
    void loadImage(Context context, String url, ImageView imageView, View progressView, View failView);
}
