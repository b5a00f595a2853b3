package com.cyrifen.particltextview.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/**
 * A particle that starts at the top at a random x and moves down in steps until it reaches stopY.
 */
public class Particle {
    // Shared, since RainPlay3 makes one particle per drawn pixel; drawing happens on the main thread only.
    private static final Paint PAINT = new Paint();
    private float x;
    /**
     * Starts at 0, the top edge.
     */
    private float y;
    private int step;
    private int stopY;
    private int color;
    private Bitmap bitmap;
    private List<Path> paths;

    public Particle(int height, int width, int color, int stopY) {
        this.color = color;
        this.stopY = stopY;
        x = (float) (Math.random() * width);
        // At least 1 so move always makes progress; a height of 400 gives 20 per step.
        step = Math.max(1, height / 20);
    }

    public void move() {
        // Clamped so y lands exactly on stopY and isFinished becomes true.
        y = Math.min(y + step, stopY);
    }

    public boolean isFinished() {
        return y >= stopY;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPaths(List<Path> paths) {
        this.paths = paths;
    }

    public void draw(Canvas canvas) {
        if (bitmap != null) {
            // The bitmap's top-left corner sits at (x, y).
            canvas.drawBitmap(bitmap, x, y, null);
        } else {
            PAINT.setColor(color);
            canvas.drawCircle(x, y, 2, PAINT);
        }
    }
}
