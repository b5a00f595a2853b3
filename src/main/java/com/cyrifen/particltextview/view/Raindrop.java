package com.cyrifen.particltextview.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * One falling drop: starts above the top at a random x and returns to the top once past the bottom.
 */
public class Raindrop {
    private int height;
    private int width;
    private float x;
    private float y;
    private float speed;
    private Bitmap bitmap;

    public Raindrop(int height, int width) {
        this.height = height;
        this.width = width;
        x = (float) (Math.random() * width);
        // Starts up to one full height above the top, so drops enter at staggered times.
        y = (float) (-Math.random() * height);
        // 1 to 2 percent of the height per step
        speed = height / 100f * (1 + (float) Math.random());
    }

    public void move() {
        move(1f);
    }

    /** Steps down by the drop's speed times factor. */
    public void move(float factor) {
        // With height 800 and factor 0.5 a step is 4 to 8.
        y += speed * factor;
        if (y > height) {
            // Respawns one bitmap height above the top so the bitmap slides in instead of
            // appearing whole.
            y = bitmap == null ? 0 : -bitmap.getHeight();
            x = (float) (Math.random() * width);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, x, y, null);
        }
    }
}
