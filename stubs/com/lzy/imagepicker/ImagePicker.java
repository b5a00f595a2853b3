// Stand-in for the image picker's settings singleton (com.lzy.imagepicker.ImagePicker).
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    private static ImagePicker instance;

    // read by ImageGridActivity; camera and crop are not rebuilt, their settings are only kept
    public ImageLoader loader;
    public boolean multiMode = true;
    public int limit = 9;
    public boolean showCamera;
    public boolean crop;
    public CropImageView.Style style;
    public int outWidth, outHeight, focusWidth, focusHeight;

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setImageLoader(ImageLoader loader) {
        this.loader = loader;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setSelectLimit(int limit) {
        this.limit = limit;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setOutPutX(int outWidth) {
        this.outWidth = outWidth;
    }

    public void setOutPutY(int outHeight) {
        this.outHeight = outHeight;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }
}
