/*
 * Stand-in for the banner library's image loader interface (com.youth.banner, not served by any
 * Maven registry); only what the app uses.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Creates the view of a banner page and shows an image in it.
 *
 * @param <T> the view type of a page
 */
public interface ImageLoaderInterface<T extends View> {
    T createImageView(Context context);

    /**
     * @param path the image source, as given to the banner (e.g. a URL)
     */
    void displayImage(Context context, Object path, T imageView);
}
