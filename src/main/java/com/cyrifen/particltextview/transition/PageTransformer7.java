/*
 * Horizontal flip: within one page of the centre, the slide is cancelled and the page spins about
 * its vertical axis by 180 degrees per page of offset.
 */
package com.cyrifen.particltextview.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Flip horizontal: the page turns over about its vertical axis.
 */
public class PageTransformer7 implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        PageTransformer1.reset(page);
        if (position <= -1 || position >= 1) {
            return;
        }
        page.setTranslationX(-position * page.getWidth());
        page.setRotationY(180 * position);
        // At an offset of 0.5 the page is at 90 degrees, edge-on, so it is hidden from there on
        // instead of showing its mirrored back.
        page.setAlpha(Math.abs(position) < 0.5f ? 1 : 0);
    }
}
