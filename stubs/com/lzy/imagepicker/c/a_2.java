// Stand-in for the image picker's ImageLoader interface (com.lzy.imagepicker).
package com.lzy.imagepicker.c;

import android.app.Activity;
import android.widget.ImageView;

public interface a_2 {

    /** Loads a thumbnail of the file at path. */
    void a(Activity activity, String path, ImageView imageView, int width, int height);

    /** Loads the file at path for a large preview. */
    void b(Activity activity, String path, ImageView imageView, int width, int height);
}
