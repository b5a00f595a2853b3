/*
 * Custom view that renders the text "Logo" at its center into an offscreen bitmap and plays one
 * Particle for each non-transparent pixel in list order. The first onDraw only starts a thread
 * that builds the particles and then loops: update advances the current particle, postInvalidate
 * requests a redraw, and the thread sleeps step milliseconds. drawParticles, on the UI thread,
 * reads the drawnCount that the thread writes and draws up to it; the particle list is
 * synchronized because both threads use it.
 */
package com.cyrifen.particltextview.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.cyrifen.particltextview.view.Particle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Builds one particle per drawn pixel of a bitmap on a background thread and reveals them one at a
 * time. Each particle finishes moving before the next one starts.
 */
public class RainPlay3 extends View {

    private Bitmap logoBitmap;
    Paint paint;
    int[][] pixels;
    private boolean stepped;
    private Bitmap bitmap;
    private Thread drawThread;
    List<Particle> particles = Collections.synchronizedList(new ArrayList<Particle>());
    /**
     * Sleep between animation steps, in milliseconds; 40 ms gives about 25 updates a second.
     */
    private int step = 40;
    private List<Path> paths = new ArrayList<>();
    private List<HashMap<Float, Float>> points;
    /**
     * volatile because onDetachedFromWindow and update clear it while the draw thread's loop reads
     * it.
     */
    private volatile boolean running = true;

    public RainPlay3(Context context) {
        this(context, null);
    }

    public RainPlay3(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.parseColor("#3399ff"));
        paint.setAntiAlias(false);
        paint.setStyle(Paint.Style.FILL);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(20);
    }

    /**
     * Only the entry at particleIndex acts. If it is still moving, it takes one step, becomes
     * drawnCount and the pass ends. If it is finished, particleIndex advances, and the next loop
     * index matches it within the same pass. For example, with three particles and particle 0
     * finished, particleIndex becomes 1, particle 1 moves and drawnCount is 1. After the last
     * particle finishes, running is cleared and the thread's loop stops.
     */
    protected void update() {
        for (int i = 0; i < particles.size(); i++) {
            Particle particle = particles.get(i);
            if (i == particleIndex) {
                if (!particle.isFinished()) {
                    particle.move();
                    stepped = false;
                    drawnCount = i;
                    break;
                } else {
                    particleIndex++;
                    stepped = true;
                }
                if (particleIndex == particles.size() && stepped) {
                    running = false;
                    if (drawThread.isInterrupted()) {
                        drawThread.interrupt();
                    }
                }
            }
        }
    }

    private int counter = 0;
    /**
     * Index of the particle now moving; it only ever increases.
     */
    private int particleIndex = 0;
    /**
     * Highest index shown so far; drawParticles draws this particle and every one before it.
     */
    private int drawnCount = 0;

    protected void drawParticles(Canvas canvas) {
        // The list is filled on the draw thread, so it may still be empty here.
        if (particles.isEmpty()) {
            return;
        }
        Particle particle = particles.get(drawnCount);
        particle.setBitmap(bitmap);
        particle.draw(canvas);

        // Particles that have finished stay on screen, each redrawn with the current bitmap on
        // every frame.
        for (int i = 0; i < drawnCount; i++) {
            Particle p = particles.get(i);
            p.setBitmap(bitmap);
            p.draw(canvas);
        }

    }


    public Bitmap getBitmap() {
        return bitmap;
    }

    public List<Path> getPaths() {
        return paths;
    }

    public List<HashMap<Float, Float>> getPoints() {
        return points;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // drawThread doubles as the first-draw flag: the first call only starts the thread, so
        // that frame draws nothing.
        if (drawThread == null) {
            drawThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    logoBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(logoBitmap);
                    // The text is centered in the bitmap.
                    canvas.drawText("Logo", getWidth() / 2, getHeight() / 2, paint);
                    // Only the text's pixels become particles; transparent ones are skipped.
                    pixels = new int[logoBitmap.getHeight()][logoBitmap.getWidth()];
                    for (int h = 0; h < logoBitmap.getHeight(); h++) {
                        for (int w = 0; w < logoBitmap.getWidth(); w++) {
                            // getPixel takes (x, y), so w is the column and h the row in
                            // pixels[h][w].
                            pixels[h][w] = logoBitmap.getPixel(w, h);
                        }
                    }

                    for (int h = 0; h < pixels.length; h++) {
                        for (int w = 0; w < pixels[h].length; w++) {
                            if (pixels[h][w] == Color.TRANSPARENT) {
                                continue;
                            }
                            // Each particle gets the view's height and width, its pixel's color
                            // and half the height. All particles share the one paths list, so a
                            // later setPaths does not reach particles already built.
                            Particle particle = new Particle(getHeight(), getWidth(), pixels[h][w], getHeight() / 2 );
                            Log.d("tag", "init: -------");
                            particle.setPaths(paths);
                            particles.add(particle);
                        }
                    }
                    // postInvalidate lets this thread request onDraw. The loop ends only once
                    // running is cleared.
                    while (running) {
                        update();//花式移动动画数据计算
                        postInvalidate();
                        try {
                            Thread.sleep(step);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            drawThread.start();
        } else {
            drawParticles(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the draw thread's loop once the view leaves its window.
        running = false;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPaths(List<Path> paths) {
        this.paths = paths;
    }

    public void setPoints(List<HashMap<Float, Float>> points) {
        this.points = points;
    }
}
