/*
 * Drives MainActivity under Robolectric the way a user would: it picks a material and a particle
 * count, adds two photos by feeding the picker's result back, and then checks that the Show intent
 * carries those choices and that a music pick updates the title view. Each result goes back with
 * ShadowActivity.receiveResult, paired with the intent that was started, so onActivityResult runs
 * without the other screens.
 */
package com.cyrifen.particltextview.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.*;

import com.cyrifen.particltextview.R;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void choicesReachShow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // These three clicks are what the Show intent's pic of 2 and count of 50 below are checked
        // against.
        main.findViewById(R.id.iv_sucai3).performClick();
        main.findViewById(R.id.tv_second_particleCount_more).performClick();
        main.findViewById(R.id.iv_main_add_pic).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals("com.lzy.imagepicker.ui.ImageGridActivity", pick.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : ParticleTextActivityTest.PHOTOS) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        // Result code 1004 and the extra_result_items list match what the picker grid stub returns
        // when Done is pressed.
        shadow.receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", items));
        // One child per picked photo is expected in the preview row.
        assertEquals(2, ((LinearLayout) main.findViewById(R.id.ll_main_add_pic_show)).getChildCount());
        main.findViewById(R.id.tv_show).performClick();
        Intent show = shadow.getNextStartedActivity();
        assertEquals(ParticleTextActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(2, show.getIntExtra("pic", -1));
        assertEquals(50, show.getIntExtra("count", -1));
        assertEquals(ParticleTextActivityTest.PHOTOS, show.getStringArrayListExtra("paths"));
        TextView music = (TextView) main.findViewById(R.id.tv_main_music_name);
        music.performClick();
        // Result code 10002 with a title extra is what MusicActivity sets when a row is tapped, as
        // MusicActivityTest checks.
        shadow.receiveResult(shadow.getNextStartedActivity(), 10002, new Intent().putExtra("title", "music3"));
        assertEquals("music3", music.getText().toString());
    }
}
