/*
 * Drives one activity through Robolectric with native graphics, so the saved image comes from real
 * rendering. The class name is the ui package plus the property, and asSubclass throws at once if
 * that class is not an Activity. Twenty rounds of looper idle with a 50 ms sleep, about one second
 * in all, give work on other threads time to post back before the capture.
 */
package com.cyrifen.particltextview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the launcher activity named by -Dactivity (FirstActivity or MainActivity),
 * lets its images load and saves the screen as target/<name>.png. Not a test (no *Test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "FirstActivity");
        Class<? extends Activity> type = Class.forName("com.cyrifen.particltextview.ui." + name).asSubclass(Activity.class);
        // setup runs create, start and resume, so the view tree is laid out before it is drawn.
        Activity activity = Robolectric.buildActivity(type).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap throws when the width or height is zero, so this relies on setup having
        // given the decor view a size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory is resolved against the working directory and must already exist,
        // since FileOutputStream does not create it.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }
}
