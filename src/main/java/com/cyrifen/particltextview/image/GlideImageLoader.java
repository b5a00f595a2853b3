package com.cyrifen.particltextview.image;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.a.a.d.b.b_2;
import com.a.a.g_2;
import com.cyrifen.particltextview.R;

import java.io.File;

/**
 * 功能:项目用到的图片选择器的加载器
 */
public class GlideImageLoader implements com.lzy.imagepicker.c.a_2 {

    /**
     * Both loaders ignore width and height and decode from a local file path, so path must name a
     * file on disk.
     */
    @Override
    public void a(Activity activity, String path, ImageView imageView, int width, int height) {
        g_2.a(activity)
                .a(Uri.fromFile(new File(path)))
                .h()
                .a(true)
                .b(R.mipmap.image_lost)
                .a(R.mipmap.image_lost)
                .a(b_2.ALL)
                .a(imageView);
        // The background shows behind transparent or letterboxed image areas, and is set right
        // after the load is started.
        imageView.setBackgroundColor(activity.getResources().getColor(R.color.bg_pic));
    }

    /**
     * Same load as the method above but without the placeholder and error image, so a failed load
     * leaves the view empty.
     */
    @Override
    public void b(Activity activity, String path, ImageView imageView, int width, int height) {
        g_2.a(activity)
                .a(Uri.fromFile(new File(path)))
                .h()
                .a(b_2.ALL)
                .a(true)
                .a(imageView);
        imageView.setBackgroundColor(activity.getResources().getColor(R.color.bg_pic));
    }

}
