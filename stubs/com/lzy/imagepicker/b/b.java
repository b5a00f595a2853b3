// Stand-in for the image picker's ImageItem (com.lzy.imagepicker): one picked image.
package com.lzy.imagepicker.b;

import java.io.Serializable;

public class b implements Serializable {
    /** File path of the image. */
    public String b;
}
