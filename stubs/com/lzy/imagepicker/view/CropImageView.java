// Stand-in for the image picker's CropImageView (com.lzy.imagepicker); only its Style enum is used.
package com.lzy.imagepicker.view;

public class CropImageView {

    /**
     * Only RECTANGLE here; the picker's own Style also has CIRCLE.
     */
    public enum Style {
        RECTANGLE
    }
}
