package com.jalrotro.manyidai.utils;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images with Glide, bound to a fragment's lifecycle.
 */
public class ImageLoader {

    /**
     * Loads url into the view, showing placeholder while loading and on error. With skipCache the
     * image is neither read from nor written to the memory and disk caches, so a URL that answers a
     * new image each time (a captcha) is fetched again.
     */
    public static void loadImage(Fragment fragment, ImageView imageView, int placeholder, String url, boolean skipCache) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);
        // Both caches must be off. With only one off, the other still answers the old image.
        if (skipCache) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        // The request follows the fragment's lifecycle and is paused or cleared with it.
        Glide.with(fragment).load(url).apply(options).into(imageView);
    }
}
