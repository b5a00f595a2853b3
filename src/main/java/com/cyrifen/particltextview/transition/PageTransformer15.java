package com.cyrifen.particltextview.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Parallax: the left page lags behind at half speed while the right one slides over it.
 */
public class PageTransformer15 implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        PageTransformer1.reset(page);
        if (position <= -1 || position >= 1) {
            return;
        }
        if (position < 0) {
            // Cancels half the left page's scroll: at -0.5 on a 1000 px page it shifts 250 px.
            page.setTranslationX(-position * page.getWidth() / 2);
        }
    }
}
