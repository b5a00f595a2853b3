package com.cyrifen.particltextview.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Cube: the pages turn like the faces of a cube.
 */
public class PageTransformer4 implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        PageTransformer1.reset(page);
        if (position <= -1 || position >= 1) {
            return;
        }
        // Pivots on the shared edge: the left page's right edge, the right page's left edge.
        // Position 0.5 gives 45 degrees.
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setRotationY(90 * position);
    }
}
