// Stand-in for the image picker's ImageLoader interface (com.lzy.imagepicker).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Loads a thumbnail of the file at path. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** Loads the file at path for a large preview. */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);
}
