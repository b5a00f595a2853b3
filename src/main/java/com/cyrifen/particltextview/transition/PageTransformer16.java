/*
 * Scale fade page effect: for a page within one width of the centre, it cancels the slide, scales
 * the page up by up to half and fades it with distance; other pages stay plain after reset.
 */
package com.cyrifen.particltextview.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Scale fade: the page stays in place, grows and fades.
 */
public class PageTransformer16 implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        PageTransformer1.reset(page);
        if (position <= -1 || position >= 1) {
            return;
        }
        // Example: at position 0.5 the page is scaled 1.25 and drawn at alpha 0.5.
        float scale = 1 + Math.abs(position) / 2;
        page.setTranslationX(-position * page.getWidth());
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - Math.abs(position));
    }
}
