/*
 * Depth page effect: only the page to the right, at a position between 0 and 1, is changed. It is
 * held in place while it shrinks towards 75 percent and fades, and the left page slides normally.
 */
package com.cyrifen.particltextview.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Depth: the left page slides away, the right one rises from behind.
 */
public class PageTransformer3 implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        PageTransformer1.reset(page);
        if (position <= -1 || position >= 1) {
            return;
        }
        if (position > 0) {
            // Example: at position 0.4, scale is 0.75 + 0.25 * 0.6 = 0.9 and alpha is 0.6.
            float scale = 0.75f + 0.25f * (1 - position);
            page.setTranslationX(-position * page.getWidth());
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1 - position);
        }
    }
}
