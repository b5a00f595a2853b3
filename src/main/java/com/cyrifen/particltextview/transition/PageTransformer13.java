package com.cyrifen.particltextview.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Zoom in: the old page shrinks into the centre, the new one grows out of it.
 */
public class PageTransformer13 implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        PageTransformer1.reset(page);
        if (position <= -1 || position >= 1) {
            return;
        }
        // Scale falls linearly from 1 at centre to 0 a full page away; position 0.25 gives 0.75.
        float scale = 1 - Math.abs(position);
        page.setTranslationX(-position * page.getWidth());
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
