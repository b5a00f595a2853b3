package com.cyrifen.particltextview.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Spin: the pages turn a full circle and shrink while they slide.
 */
public class PageTransformer14 implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        PageTransformer1.reset(page);
        if (position <= -1 || position >= 1) {
            return;
        }
        // Scale only halves at the edge: position 0.5 gives scale 0.75 and a 180-degree turn.
        float scale = 1 - Math.abs(position) / 2;
        page.setRotation(360 * position);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
