/*
 * Robolectric tests that drive FirstActivity through its buttons and dialogs and check what it
 * starts, what it stores and how the rain preview reacts. start builds and sets up the activity,
 * optionally granting its permissions first, and waits for the preview's tag, which the tests
 * treat as the index of the loaded material. The helpers find views on the screen or in the latest
 * dialog, press a dialog's positive button, encode a started intent as request code plus class
 * name, and draw one stroke on the track pad. The shared track is read back from AppApplication.
 */
package com.cyrifen.particltextview.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyrifen.particltextview.R;
import com.cyrifen.particltextview.application.AppApplication;
import com.cyrifen.particltextview.view.PreviewRainPlay;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstActivityTest {
    /**
     * Set by start; c is kept so later tests can drive lifecycle steps such as pause and resume.
     */
    private ActivityController<FirstActivity> c;
    private FirstActivity a;
    private PreviewRainPlay rain;

    private void start(boolean grant) throws Exception {
        if (grant) {
            // Without this grant, setup leaves the permissions denied and the activity asks for
            // them, which the first test relies on.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FirstActivity.permissions);
        }
        c = Robolectric.buildActivity(FirstActivity.class).setup();
        a = c.get();
        rain = (PreviewRainPlay) a.findViewById(R.id.rp_first_sucai);
        // Later steps read the preview's bitmap and tag, so nothing runs until the first material
        // has set the tag.
        until(() -> rain.getTag() != null);
    }

    // lets Glide deliver on the main looper
    private static void until(BooleanSupplier ok) throws Exception {
        // Up to 200 rounds of 20 ms, about four seconds, with a real sleep so work on other
        // threads can post back; the final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !ok.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(ok.getAsBoolean());
    }

    // a view of the screen or of the dialog on top
    private View v(int id) {
        View v = a.findViewById(id);
        // When the id is not in the activity's layout, this looks in the latest dialog, so it
        // assumes a dialog has been shown.
        return v != null ? v : ShadowDialog.getLatestDialog().findViewById(id);
    }

    private void click(int id) {
        v(id).performClick();
    }

    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before the caller checks results.
        shadowOf(getMainLooper()).idle();
    }

    private static String started(IntentForResult r) {
        // Example: request code 1 for ImageGridActivity gives "1" followed by its full class name,
        // so one equality checks both values.
        return r.requestCode + r.intent.getComponent().getClassName();
    }

    private static List<?> track() {
        return AppApplication.getInstance().getTrackPoints();
    }

    private void stroke() {
        // Opens the track dialog first, so the pad is found in that dialog.
        click(R.id.ll_first_guiji_btn);
        View pad = v(R.id.ptv_first_guiji_draw);
        for (int act : new int[]{0, 2, 1}) {
            // Actions 0, 2 and 1 are down, move and up, at x 10, 50 and 30 with y 40, making one
            // finished stroke.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, act, 10 + 20 * act, 40, 0));
        }
    }

    @Test
    public void opensWithFirstMaterialAndAsksPermissions() throws Exception {
        start(false);
        assertNotNull(rain.getBitmap());
        assertEquals(0, rain.getTag());
        // Without the grant, the first activity started is the permission screen, with request
        // code 10001.
        assertEquals("10001" + PermissionsActivity.class.getName(), started(shadowOf(a).getNextStartedActivityForResult()));
    }

    @Test
    public void picksPhotos() throws Exception {
        start(true);
        click(R.id.ll_first_pic_btn);
        // The first tap on the photo button stores a count of 1 under the key count and shows a
        // hint dialog, which ok confirms.
        assertEquals(1, a.getSharedPreferences("count", 0).getInt("count", 0));
        ok();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("1" + ImageGridActivity.class.getName(), started(r));
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            items.add(new ImageItem());
            items.get(i).path = new File(a.getCacheDir(), i + ".png").getPath();
            try (FileOutputStream out = new FileOutputStream(items.get(i).path)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Result code 1004 with two items under extra_result_items stands for the picker returning
        // two real 8 by 8 PNG files from the cache directory.
        shadowOf(a).receiveResult(r.intent, 1004, new Intent().putExtra("extra_result_items", items));
        ImageView show = (ImageView) a.findViewById(R.id.iv_first_picShow);
        until(() -> show.getDrawable() != null);
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        click(R.id.ll_first_pic_btn);
        // A second tap shows no new dialog: the latest is still the first hint, and the picker
        // starts directly.
        assertSame(hint, ShadowDialog.getLatestDialog());
        assertEquals("1" + ImageGridActivity.class.getName(), started(shadowOf(a).getNextStartedActivityForResult()));
        stroke();
        click(R.id.tv_first_yulan);
        ok();
        // Confirming the show dialog passes the picked paths in order, so index 1 is the second
        // file.
        assertEquals(items.get(1).path, shadowOf(a).getNextStartedActivity().getStringArrayListExtra("paths").get(1));
    }

    @Test
    public void materialsBeforeFirstImageLoads() {
        // With the memory cache cleared, the first image cannot be ready yet, so the material
        // dialog opens before any image has loaded.
        Glide.get(RuntimeEnvironment.getApplication()).clearMemory(); // no cached image
        // Only create runs, not setup, and there is no wait for the tag.
        a = Robolectric.buildActivity(FirstActivity.class).create().get();
        click(R.id.ll_first_sucai_btn);
        assertNotNull(v(R.id.ll_first_sucaiShow));
    }

    @Test
    public void materialPickAndCancel() throws Exception {
        start(true);
        // A pixel of the first material is sampled so a change of bitmap can be detected without
        // knowing the images.
        int first = rain.getBitmap().getPixel(30, 30);
        click(R.id.ll_first_sucai_btn);
        ((ViewGroup) v(R.id.ll_first_sucaiShow)).getChildAt(4).performClick();
        // Picking child 4 of the material row ends with the tag at 4 once that image has loaded.
        until(() -> Integer.valueOf(4).equals(rain.getTag()));
        assertNotEquals(first, rain.getBitmap().getPixel(30, 30));
        // Cancel must restore the first material, so both the tag and the sampled pixel return to
        // their first values.
        click(R.id.iv_dialog_cancel);
        until(() -> Integer.valueOf(0).equals(rain.getTag()));
        assertEquals(first, rain.getBitmap().getPixel(30, 30));
    }

    @Test
    public void bundledMusicLoopsOnResume() throws Exception {
        // Gives every data source a 1000 ms duration so the shadow player can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        start(true);
        click(R.id.ll_first_music_btn);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("10001" + MusicActivity.class.getName(), started(r));
        // Sets the shared choice as the music screen would: type 1 with index 2.
        AppApplication.musicType = 1;
        AppApplication.setMusicIndex(2);
        // The result arrives while the activity is paused and playback is checked after resume,
        // matching the order of returning from the music screen.
        c.pause();
        shadowOf(a).receiveResult(r.intent, 10002, new Intent());
        c.resume();
        // The player field is private, so it is read through reflection.
        Field f = FirstActivity.class.getDeclaredField("player");
        f.setAccessible(true);
        MediaPlayer p = (MediaPlayer) f.get(a);
        // Index 2 is expected to play the raw resource merry3, looping.
        assertEquals(R.raw.merry3, shadowOf(p).getSourceResId());
        assertTrue(p.isPlaying() && p.isLooping());
        shadowOf(a).receiveResult(r.intent, 10002, new Intent()); // a second pick
        // A second result releases the earlier player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
    }

    @Test
    public void trackUndoRedoClear() throws Exception {
        start(true);
        stroke();
        // Both buttons live in the track dialog that stroke opened.
        View undo = v(R.id.iv_guiji_diolog_undo), redo = v(R.id.iv_guiji_diolog_redo);
        assertTrue(undo.isEnabled() && !track().isEmpty());
        undo.performClick();
        // After one undo the track is empty, undo is disabled and redo is enabled.
        assertTrue(redo.isEnabled() && !undo.isEnabled() && track().isEmpty());
        redo.performClick();
        assertFalse(track().isEmpty());
        click(R.id.iv_guiji_diolog_clear);
        // Clear empties the track and disables both buttons.
        assertTrue(track().isEmpty() && !undo.isEnabled() && !redo.isEnabled());
    }

    @Test
    public void styleChangesPreviewAndCancelRestores() throws Exception {
        start(true);
        click(R.id.ll_first_setting_btn);
        // Child 1 of each row is the second option, which means 35 drops and a speed of 0.8.
        View n35 = ((ViewGroup) v(R.id.ll_first_setting_num)).getChildAt(1);
        n35.performClick();
        ((ViewGroup) v(R.id.ll_first_setting_speed)).getChildAt(1).performClick();
        assertEquals(35, rain.getNum());
        assertEquals(0.8f, rain.getSpeed(), 0);
        // The chosen option is marked with the colorWindow background.
        assertEquals(a.getColor(R.color.colorWindow), ((ColorDrawable) n35.getBackground()).getColor());
        // Cancel restores the defaults of 20 drops and speed 0.5.
        click(R.id.iv_first_setting_cancle);
        assertEquals(20, rain.getNum());
        assertEquals(0.5f, rain.getSpeed(), 0);
    }

    @Test
    public void settingsPageOpensAndBackCloses() throws Exception {
        start(true);
        click(R.id.iv_first_goSetting);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), i.getComponent().getClassName());
        // The settings screen is built from the captured intent, since Robolectric only records
        // the start.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, i).setup().get();
        s.findViewById(R.id.iv_setting_back).performClick();
        // The back arrow's finish call makes isFinishing true.
        assertTrue(s.isFinishing());
    }

    @Test
    public void showNeedsTrackThenStarts() throws Exception {
        start(true);
        click(R.id.tv_first_yulan);
        ok();
        // With no track drawn, confirming starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        stroke();
        // The determine button confirms the track dialog before the show is requested.
        click(R.id.iv_guiji_diolog_determine);
        click(R.id.tv_first_yulan);
        ok();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ParticleTextActivity.class.getName(), i.getComponent().getClassName());
        // The intent carries pic 3, the default count and speed, and an empty path list because no
        // photos were picked; the first screen then finishes.
        assertEquals(3, i.getIntExtra("pic", 0));
        assertEquals(20, i.getIntExtra("count", 0));
        assertEquals(0.5f, i.getFloatExtra("speed", 0), 0);
        assertTrue(i.getStringArrayListExtra("paths").isEmpty());
        assertTrue(a.isFinishing());
    }
}
