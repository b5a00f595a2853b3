package com.cyrifen.particltextview.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Accordion: the old page folds to the left edge as the new one unfolds from the right.
 */
public class PageTransformer9 implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        PageTransformer1.reset(page);
        if (position <= -1 || position >= 1) {
            return;
        }
        page.setTranslationX(-position * page.getWidth());
        // The left page pins its left edge, the right page its right edge; at 0.25 each is 75%
        // wide.
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(1 - Math.abs(position));
    }
}
