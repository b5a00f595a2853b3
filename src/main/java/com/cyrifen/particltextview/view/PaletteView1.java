/*
 * A drawing pad: each touch from down to up becomes a stroke that holds a Path for drawing and the
 * list of touch points. Finished strokes live in strokes. Undo moves the last one to removed, redo
 * moves it back, and a new stroke or clear empties removed. Every change goes through changed,
 * which flattens the points of the shown finished strokes into one list, stores it as the app's
 * track, redraws and calls the callback.
 */
package com.cyrifen.particltextview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyrifen.particltextview.application.AppApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Draws finger strokes with undo, redo and clear. After each change the points of the shown
 * strokes become the app's track.
 */
public class PaletteView1 extends View {

    public enum Mode {
        DRAW
    }

    public interface Callback {
        void onPaletteChanged();
    }

    /**
     * Each point is its own one-entry map from x to y, so two points with the same x stay
     * separate, where a single map would merge them.
     */
    private static class Stroke {
        Path path = new Path();
        List<HashMap<Float, Float>> points = new ArrayList<>();

        void add(float x, float y) {
            HashMap<Float, Float> point = new HashMap<>();
            point.put(x, y);
            points.add(point);
        }
    }

    private Paint paint;
    private Mode mode = Mode.DRAW;
    private Callback callback;
    private Stroke current;
    /**
     * strokes is the shown history, oldest first; removed is the redo stack, with the last undone
     * stroke at its end.
     */
    private List<Stroke> strokes = new ArrayList<>();
    private List<Stroke> removed = new ArrayList<>();

    public PaletteView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF3399FF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !removed.isEmpty();
    }

    public void undo() {
        if (canUndo()) {
            // Example: with strokes A and B, undo leaves A shown and B in removed, and redo puts B
            // back at the end.
            removed.add(strokes.remove(strokes.size() - 1));
            changed();
        }
    }

    public void redo() {
        if (canRedo()) {
            strokes.add(removed.remove(removed.size() - 1));
            changed();
        }
    }

    public void clear() {
        // Clears the redo history as well, so afterwards neither undo nor redo is possible.
        strokes.clear();
        removed.clear();
        changed();
    }

    private void changed() {
        // A fresh list on each change, so the stored track is not any stroke's own list, though
        // the point maps inside it are shared.
        List<HashMap<Float, Float>> points = new ArrayList<>();
        for (Stroke stroke : strokes) {
            points.addAll(stroke.points);
        }
        // Reads getInstance, so this needs the application's onCreate to have run.
        AppApplication.getInstance().setTrackPoints(points);
        invalidate();
        // The callback runs after the track is stored and the view invalidated, so it sees the new
        // state and the new canUndo and canRedo values.
        if (callback != null) {
            callback.onPaletteChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each down starts a new stroke whose first point is the touch itself, so a tap
                // with no move still yields one point.
                current = new Stroke();
                current.path.moveTo(x, y);
                current.add(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                current.path.lineTo(x, y);
                current.add(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // Only up commits the stroke to the history and the track; during the gesture it
                // is drawn from current.
                strokes.add(current);
                // a new stroke ends the redo history
                removed.clear();
                current = null;
                changed();
                break;
        }
        // Redraws after every event so the stroke in progress follows the finger.
        invalidate();
        // Returns true for every event so the view keeps receiving the moves and the up of the
        // gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Committed strokes draw in order, then the stroke in progress on top.
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, paint);
        }
        if (current != null) {
            canvas.drawPath(current.path, paint);
        }
    }
}
