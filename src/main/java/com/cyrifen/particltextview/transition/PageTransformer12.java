package com.cyrifen.particltextview.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Tablet: the pages tilt away about their vertical axis while they slide.
 */
public class PageTransformer12 implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        PageTransformer1.reset(page);
        if (position <= -1 || position >= 1) {
            return;
        }
        // The page is flat when centred and turned -15 degrees at position 0.5.
        page.setRotationY(-30 * position);
    }
}
