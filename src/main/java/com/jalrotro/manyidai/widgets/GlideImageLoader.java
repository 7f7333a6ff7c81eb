package com.jalrotro.manyidai.widgets;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader backed by Glide; path is a URL (or anything Glide loads).
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide ties the load to the context's lifecycle; path may be any model Glide accepts.
        Glide.with(context).load(path).into(imageView);
    }
}
