/*
 * Checks MusicActivity's list, and what a tap on a row hands back, with the media store replaced
 * by a fixed RoboCursor. Row 0 is expected to be music1 and row 2 music3 with music type 1, while
 * row 6 is expected to be the cursor's b track with type 2. A tap must set result code 10002 with
 * the title, and it must update AppApplication's static musicType, musicIndex and music path.
 */
package com.cyrifen.particltextview.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.MediaStore.Audio.Media;
import android.widget.ListView;

import com.cyrifen.particltextview.R;
import com.cyrifen.particltextview.application.AppApplication;
import com.cyrifen.particltextview.model.MusicGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.*;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {
    private Activity activity;
    private ListView list;

    private void open() throws Exception {
        // The storage read permission is granted before the activity is built, so a permission
        // check in it passes at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        RoboCursor rows = new RoboCursor();
        rows.setColumnNames(Arrays.asList("_id", "title", "artist", "_data", "duration", "album_id", "is_music"));
        // Rows 1 and 2 share a title and an artist, row 3 has an empty is_music, and row 4 has the
        // only other album; the expected count of 7 depends on how the activity treats these rows.
        rows.setResults(new Object[][]{{1, "a", "x", "/a", 9, 1, "1"}, {2, "a", "x", "/a2", 9, 1, "1"},
                {3, "r", "x", "/r", 9, 1, ""}, {4, "b", "y", "/b", 9, 2, "1"}});
        // without a media provider the resolver gives these rows
        ShadowContentResolver.registerProviderInternal("media", null);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Media.EXTERNAL_CONTENT_URI, rows);
        activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        list = activity.findViewById(R.id.lv_music_list);
        // The adapter is expected to arrive later, so the main looper is idled up to 100 times,
        // about 2 seconds in all; if it never arrives, getAdapter stays null and the test fails.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private void click(int row, int type, String title) {
        // A fresh row view is built for the click, and both position and id are the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertEquals(10002, shadowOf(activity).getResultCode());
        assertEquals(title, shadowOf(activity).getResultIntent().getStringExtra("title"));
        assertEquals(type, AppApplication.musicType);
    }

    @Test
    public void listAndPicks() throws Exception {
        open();
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("music1", ((MusicGroup) list.getAdapter().getItem(0)).getTitle());
        click(2, 1, "music3");
        assertEquals(2, AppApplication.musicIndex);
        // A second open builds a new activity, so its result code and intent hold only the second
        // pick.
        open();
        click(6, 2, "b");
        assertEquals("/b", AppApplication.getMusicPath());
    }
}
