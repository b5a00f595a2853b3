/*
 * A Scroller that ignores any duration it is given and uses its own: 250 ms unless
 * setScrollDuration changes it. Both startScroll overloads route to the five-argument base call.
 */
package com.cyrifen.particltextview.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose every scroll lasts the duration set by setScrollDuration.
 */
public class FixedSpeedScroller extends Scroller {
    private int duration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is dropped in favour of the field, so a caller asking for 600 ms
        // still gets 250 ms by default.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
