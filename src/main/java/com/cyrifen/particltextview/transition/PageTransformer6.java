/*
 * Rotate up page effect: within one page of the centre, the page turns about the middle of its top
 * edge by minus 15 degrees per page of offset.
 */
package com.cyrifen.particltextview.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Rotate up: the pages swing about their top edge.
 */
public class PageTransformer6 implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        PageTransformer1.reset(page);
        if (position <= -1 || position >= 1) {
            return;
        }
        page.setPivotY(0);
        // Example: the page to the right at position 0.5 turns by -7.5 degrees.
        page.setRotation(-15 * position);
    }
}
