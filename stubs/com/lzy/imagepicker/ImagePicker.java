// Stand-in for the image picker's settings singleton (com.lzy.imagepicker.ImagePicker).
package com.lzy.imagepicker;

import com.lzy.imagepicker.c.a_2;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    private static ImagePicker instance;

    // read by ImageGridActivity; camera and crop are not rebuilt, their settings are only kept
    public a_2 loader;
    public boolean multiMode = true;
    public int limit = 9;
    public boolean showCamera;
    public boolean crop;
    public CropImageView.Style style;
    public int outWidth, outHeight, focusWidth, focusHeight;

    public static ImagePicker a() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void a(a_2 loader) {
        this.loader = loader;
    }

    public void b(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void a(boolean crop) {
        this.crop = crop;
    }

    public void c(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void a(int limit) {
        this.limit = limit;
    }

    public void a(CropImageView.Style style) {
        this.style = style;
    }

    public void d(int outWidth) {
        this.outWidth = outWidth;
    }

    public void e(int outHeight) {
        this.outHeight = outHeight;
    }

    public void b(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void c(int focusHeight) {
        this.focusHeight = focusHeight;
    }
}
