/*
 * Rotate down page effect: within one page of the centre, the page turns about the middle of its
 * bottom edge by 15 degrees per page of offset.
 */
package com.cyrifen.particltextview.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Rotate down: the pages swing about their bottom edge.
 */
public class PageTransformer5 implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        PageTransformer1.reset(page);
        if (position <= -1 || position >= 1) {
            return;
        }
        // Only the y pivot moves; reset has already put the x pivot at the middle.
        page.setPivotY(page.getHeight());
        page.setRotation(15 * position);
    }
}
