package com.cyrifen.particltextview;

/**
 * Styleable arrays for the custom views; RainPlay obtains RainView but reads no attribute.
 */
public final class Attrs {
    public static final class Styleable {
        public static final int[] RainView = {};
    }
}
