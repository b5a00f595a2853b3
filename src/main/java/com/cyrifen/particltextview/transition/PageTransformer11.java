package com.cyrifen.particltextview.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stack: the left page slides off and uncovers the right one lying still.
 */
public class PageTransformer11 implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        PageTransformer1.reset(page);
        if (position <= -1 || position >= 1) {
            return;
        }
        // Only the page right of centre is pinned in place; the left page scrolls off normally.
        if (position > 0) {
            page.setTranslationX(-position * page.getWidth());
        }
    }
}
