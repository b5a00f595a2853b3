/*
 * Particle view that keeps a list of Raindrop objects. It creates num of them at the view's
 * current size, moves each one on update and draws each one with the bitmap held here.
 */
package com.cyrifen.particltextview.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.cyrifen.particltextview.R;
import com.cyrifen.particltextview.view.BaseRainView;
import com.cyrifen.particltextview.view.Raindrop;

import java.util.ArrayList;
import java.util.List;

public class RainPlay extends BaseRainView {
    List<Raindrop> drops = new ArrayList<>();
    /**
     * Default of 20 drops; ParticleTextActivity replaces it with its "count" extra through setNum.
     */
    private int num = 20;
    private Bitmap bitmap;
    public RainPlay(Context context) {
        this(context, null);
    }

    public RainPlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RainView);
        array.recycle();
    }

    public RainPlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void update() {
        for (Raindrop particle : drops) {
            particle.move();
        }
    }

    @Override
    protected void drawDrops(Canvas canvas) {
        for (Raindrop particle : drops) {
            // The bitmap is handed to every drop on each draw, so a setBitmap call made after the
            // drops exist still shows on the next frame.
            particle.setBitmap(bitmap);
            particle.draw(canvas);
        }
    }

    @Override
    protected void initDrops() {
        for (int i = 0; i < num; i++) {
            // Each drop gets the height and width the view has when initDrops runs. A second call
            // appends num more drops instead of replacing the list.
            Raindrop particle = new Raindrop(getHeight(), getWidth());
            drops.add(particle);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getNum() {
        return num;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
