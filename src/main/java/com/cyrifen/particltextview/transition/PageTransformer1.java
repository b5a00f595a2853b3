package com.cyrifen.particltextview.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fade: the page stays in place and fades.
 */
public class PageTransformer1 implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        reset(page);
        if (position <= -1 || position >= 1) {
            return;
        }
        // Cancels the scroll so the page stays put: at 0.5 on a 1080 px page it shifts -540 px,
        // and alpha is 0.5.
        page.setTranslationX(-position * page.getWidth());
        page.setAlpha(1 - Math.abs(position));
    }

    /** The pager swaps transformers between pages, so each one starts from a plain page. */
    static void reset(View page) {
        page.setAlpha(1);
        page.setTranslationX(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setRotation(0);
        page.setRotationX(0);
        page.setRotationY(0);
        // Cube, rotate and accordion move the pivot, so reset puts it back at the centre.
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
    }
}
