// Stand-in for the image picker's ImageItem (com.lzy.imagepicker): one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** File path of the image. */
    public String path;
}
