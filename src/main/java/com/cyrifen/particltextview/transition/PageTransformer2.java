package com.cyrifen.particltextview.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Zoom out: the pages shrink and dim a little while they slide.
 */
public class PageTransformer2 implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        PageTransformer1.reset(page);
        if (position <= -1 || position >= 1) {
            return;
        }
        // Kept mild: a full page away, scale would reach 0.85 and alpha 0.5; position 0.5 gives
        // 0.925 and 0.75.
        float scale = 1 - 0.15f * Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - Math.abs(position) / 2);
    }
}
