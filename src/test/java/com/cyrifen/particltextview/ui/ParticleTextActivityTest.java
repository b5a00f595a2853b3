/*
 * Runs ParticleTextActivity under Robolectric with native graphics. It starts the activity with a
 * material index, a particle count of 35 and the two photos, then checks the RainPlay bitmap and
 * drops, the pager's page change, the back key, a return from the background and the RainPlay3
 * worker thread. start waits for the rain view's bitmap and compares it with a given drawable.
 * frames advances the clock while drawing the window, and private fields are read by reflection.
 * PHOTOS also serves MainActivityTest as its picked images.
 */
package com.cyrifen.particltextview.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.*;

import com.cyrifen.particltextview.R;
import com.cyrifen.particltextview.application.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParticleTextActivityTest {
    // picked photos
    static final ArrayList<String> PHOTOS = new ArrayList<>(Arrays.asList("src/main/res/drawable/img_1.png", "src/main/res/drawable/img_2.png"));
    private ActivityController<ParticleTextActivity> show;
    private RainPlay rain;

    // the rain gets this drawable via Glide
    private void start(int pic, int drawable) throws Exception {
        // Every data source is given a duration of 1000 ms and no preparation delay, so the shadow
        // player can prepare /song.mp3 without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppApplication.setMusicPath("/song.mp3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParticleTextActivity.class);
        intent.putExtra("pic", pic).putExtra("count", 35).putExtra("paths", PHOTOS);
        show = Robolectric.buildActivity(ParticleTextActivity.class, intent).setup();
        rain = (RainPlay) show.get().findViewById(R.id.rp_particleText_show);
        // The wait is up to 100 steps of 50 ms, about 5 seconds; if the bitmap is still null,
        // sameAs returns false and the assertion below fails.
        for (int i = 0; i < 100 && rain.getBitmap() == null; i++) {
            idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(BitmapFactory.decodeResource(show.get().getResources(), drawable).sameAs(rain.getBitmap()));
    }

    // Robolectric draws no frames, and the pager scrolls as its frames are drawn: idle, drawing one every 16 ms
    private void frames(long ms) {
        View root = show.get().getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Each step idles at most 16 ms and then draws; for example, ms = 40 gives steps of 16, 16
        // and 8, each followed by a draw.
        for (long end = SystemClock.uptimeMillis() + ms; SystemClock.uptimeMillis() < end; root.draw(canvas)) {
            idleMainLooper(Math.min(16, end - SystemClock.uptimeMillis()), MILLISECONDS);
        }
    }

    @Test
    public void rainPagesAndBack() throws Exception {
        start(1, R.drawable.pic);
        idleMainLooper(80, MILLISECONDS);
        // The 35 drops match the count extra passed in start.
        assertEquals(35, rain.drops.size());
        ViewGroup pager = (ViewGroup) show.get().findViewById(R.id.vp_particleText_show);
        int width = pager.getWidth();
        // At 6.5 s the pager is expected to be between page 0 and page 1, and 3 s later it is
        // expected to rest exactly one page width along.
        frames(6500);
        assertTrue(pager.getScrollX() > 0 && pager.getScrollX() < width);
        assertTrue(pager.getChildAt(1).getRotationY() > 0); // transformer at work (the cube: the pager adds page 3 as the change starts)
        frames(3000);
        assertEquals(width, pager.getScrollX());
        // The player is read before the back key, so the same object can be checked after destroy.
        MediaPlayer player = ReflectionHelpers.getField(show.get(), "mediaPlayer");
        show.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(show.get().isFinishing());
        show.pause().stop().destroy();
        // END is the state the shadow player reaches once release has been called.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void returnWithinSixSecondsKeepsOnePageChain() throws Exception {
        start(0, R.drawable.snow);
        idleMainLooper(1000, MILLISECONDS);
        // A pause and resume after 1 s, then 5.5 s more, reach 6.5 s; a tick of exactly 1 means
        // the resume did not start a second chain of page changes beside the first.
        show.pause().stop().restart().resume();
        idleMainLooper(5500, MILLISECONDS);
        assertEquals(1, (int) ReflectionHelpers.getField(show.get(), "tick"));
    }

    @Test
    public void logoFromTextPixelsStopsWithTheShow() throws Exception {
        start(0, R.drawable.snow);
        RainPlay3 logo = (RainPlay3) show.get().findViewById(R.id.rp_particleText3_show);
        Canvas canvas = new Canvas(Bitmap.createBitmap(logo.getWidth(), logo.getHeight(), Bitmap.Config.ARGB_8888));
        logo.draw(canvas);
        logo.draw(canvas); // before the worker has made a particle
        Thread worker = ReflectionHelpers.getField(logo, "drawThread");
        // The worker is waited on for up to 200 steps of 10 ms, until it sits in a timed wait.
        for (int i = 0; i < 200 && worker.getState() != Thread.State.TIMED_WAITING; i++) {
            Thread.sleep(10); // until all particles are made
        }
        int made = logo.particles.size();
        // The count must be above zero and below the view's pixel count, so only part of the
        // pixels become particles.
        assertTrue(made > 0 && made < logo.getWidth() * logo.getHeight());
        show.pause().stop().destroy();
        // The worker is given 1 s to end after destroy; if it is still alive, the destroy did not
        // stop it.
        worker.join(1000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void twelfthMaterial() throws Exception {
        // Only start's check runs here: index 14 must load image_12.
        start(14, R.drawable.image_12); // FirstActivity's last material
    }
}
