package com.cyrifen.particltextview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drives a rain animation on the main looper: builds the drops once the view has its size, then
 * steps and redraws them every 40 ms while attached.
 */
public abstract class BaseRainView extends View {
    /**
     * Becomes true the first time the view has a size; the step runnable never builds the drops
     * again after that.
     */
    private boolean initialized;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Before layout the width and height are zero, so every drop would start at x 0 and
            // never fall.
            if (!initialized && getWidth() > 0 && getHeight() > 0) {
                initDrops();
                initialized = true;
            }
            if (initialized) {
                update();
                invalidate();
            }
            // A real delay, so a paused looper's idle() does not loop forever.
            postDelayed(this, 40);
        }
    };

    public BaseRainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract void update();

    protected abstract void drawDrops(Canvas canvas);

    protected abstract void initDrops();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the loop; onDetachedFromWindow removes it, so each attach runs a single loop.
        postDelayed(step, 40);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDrops(canvas);
    }
}
