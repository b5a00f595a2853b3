/*
 * Adapts Glide to the image picker's loader interface, so picker thumbnails and previews are
 * decoded as bitmaps from local file paths, with the memory cache skipped and disk caching on.
 */
package com.cyrifen.particltextview.image;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyrifen.particltextview.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 功能:项目用到的图片选择器的加载器
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The width and height arguments are not used. The same image_lost placeholder is shown
        // while loading and again if the load fails.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .asBitmap()
                .skipMemoryCache(true)
                .placeholder(R.mipmap.image_lost)
                .error(R.mipmap.image_lost)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        // Set right after the load is queued, so the bg_pic colour fills any part of the view the
        // bitmap does not cover.
        imageView.setBackgroundColor(activity.getResources().getColor(R.color.bg_pic));
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Works like displayImage, except that no placeholder or error image is set.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(imageView);
        imageView.setBackgroundColor(activity.getResources().getColor(R.color.bg_pic));
    }

}
