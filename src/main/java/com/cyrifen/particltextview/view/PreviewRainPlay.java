/*
 * Rain preview built on BaseRainView: it holds num Raindrops, steps each by its own speed times
 * the shared speed factor, and draws them all with one shared bitmap. The bitmap is handed to
 * every drop just before drawing, so a new bitmap shows on the next frame. num takes effect only
 * when the drops are rebuilt, either by the first step or by refresh.
 */
package com.cyrifen.particltextview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's rain preview: like RainPlay, plus a speed factor and a rebuild on demand.
 */
public class PreviewRainPlay extends BaseRainView {
    List<Raindrop> drops = new ArrayList<>();
    private int num = 20;
    private float speed = 0.5f;
    private Bitmap bitmap;

    public PreviewRainPlay(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected void update() {
        for (Raindrop drop : drops) {
            // Example: a drop whose speed is 10 px per step moves 5 px at the default factor of
            // 0.5.
            drop.move(speed);
        }
    }

    @Override
    protected void drawDrops(Canvas canvas) {
        for (Raindrop drop : drops) {
            // This also sets the bitmap the drop uses when it wraps, so a wrapped drop restarts
            // above the top by the bitmap's height.
            drop.setBitmap(bitmap);
            drop.draw(canvas);
        }
    }

    @Override
    protected void initDrops() {
        // Cleared first, so a rebuild replaces the drops instead of adding to them.
        drops.clear();
        for (int i = 0; i < num; i++) {
            drops.add(new Raindrop(getHeight(), getWidth()));
        }
    }

    /** Rebuilds the drops with the current number; the speed applies from the next step. */
    public void refresh() {
        // If this runs before layout, the drops get zero height and width and therefore zero
        // speed.
        initDrops();
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getNum() {
        return num;
    }

    public float getSpeed() {
        return speed;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
