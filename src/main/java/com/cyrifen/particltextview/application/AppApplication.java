/*
 * Keeps process-wide state in one place. The chosen music sits in static fields, and which of them
 * matters depends on musicType. The drawn track sits in an instance field reached through the
 * instance stored in onCreate, so getInstance returns null until onCreate has run.
 */
package com.cyrifen.particltextview.application;

import android.app.Application;

import java.util.HashMap;
import java.util.List;

/**
 * Holds the app-wide state: the chosen music and the drawn track.
 */
public class AppApplication extends Application {

    private static AppApplication instance;

    //1 bundled track (musicIndex), 2 device file (musicPath)
    public static int musicType;
    public static int musicIndex;
    private static String musicPath;

    /**
     * One map per touch point, each holding a single x-to-y pair, in drawing order as the drawing
     * pad builds them.
     */
    private List<HashMap<Float, Float>> trackPoints;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored so views such as the drawing pad can reach the shared track without a Context.
        instance = this;
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public static void setMusicIndex(int index) {
        musicIndex = index;
    }

    public static String getMusicPath() {
        return musicPath;
    }

    public static void setMusicPath(String path) {
        musicPath = path;
    }

    public List<HashMap<Float, Float>> getTrackPoints() {
        return trackPoints;
    }

    public void setTrackPoints(List<HashMap<Float, Float>> trackPoints) {
        this.trackPoints = trackPoints;
    }
}
