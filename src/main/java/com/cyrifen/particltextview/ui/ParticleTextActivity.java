/*
 * Runs an endlessly paging, full-screen slideshow with looping background music, and feeds one
 * chosen bitmap to the two particle views in the same layout. onCreate reads the "pic", "count"
 * and "paths" extras, then calls initViews, initPics and initPager in that order, because the
 * pager setup needs the views found and the picture list filled. A Handler on the main thread
 * moves the pager one page at a time, gated by the running flag that onStop clears and onRestart
 * sets again. Each time the adapter creates a page, it also switches the pager's page transformer
 * to the next one in a cycle.
 */
package com.cyrifen.particltextview.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyrifen.particltextview.R;
import com.cyrifen.particltextview.application.AppApplication;
import com.cyrifen.particltextview.transition.PageTransformer1;
import com.cyrifen.particltextview.transition.PageTransformer11;
import com.cyrifen.particltextview.transition.PageTransformer12;
import com.cyrifen.particltextview.transition.PageTransformer13;
import com.cyrifen.particltextview.transition.PageTransformer14;
import com.cyrifen.particltextview.transition.PageTransformer15;
import com.cyrifen.particltextview.transition.PageTransformer16;
import com.cyrifen.particltextview.transition.PageTransformer2;
import com.cyrifen.particltextview.transition.PageTransformer3;
import com.cyrifen.particltextview.transition.PageTransformer4;
import com.cyrifen.particltextview.transition.PageTransformer5;
import com.cyrifen.particltextview.transition.PageTransformer6;
import com.cyrifen.particltextview.transition.PageTransformer7;
import com.cyrifen.particltextview.transition.PageTransformer8;
import com.cyrifen.particltextview.transition.PageTransformer9;
import com.cyrifen.particltextview.view.CustomViewPager;
import com.cyrifen.particltextview.view.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ParticleTextActivity extends AppCompatActivity {
    private RainPlay rainPlay;
    private RainPlay3 rainPlay3;
    private CustomViewPager viewPager;
    private PicPagerAdapter adapter;
    private FixedSpeedScroller scroller;
    private RelativeLayout group;
    private MediaPlayer mediaPlayer;
    /**
     * Index into picIds of the bitmap both particle views get, taken from the "pic" extra and 0
     * when that extra is missing.
     */
    private int picIndex;
    private ArrayList<Integer> picIds;
    private ArrayList<String> paths;
    /**
     * Shared by the handler and the lifecycle callbacks; while false, the handler neither moves
     * the pager nor schedules another message.
     */
    private boolean running = true;
    /**
     * Page number the handler scrolls to. It counts up from 0 and wraps back to 0 at
     * Integer.MAX_VALUE, so the first handled message shows page 1.
     */
    private int tick = 0;
    /**
     * Drop count for rainPlay, from the "count" extra; a missing extra gives 0, which replaces
     * RainPlay's default of 20.
     */
    private int count = 0;
    /**
     * Position in the 1..16 transformer cycle, advanced once for every page the adapter creates.
     */
    private int pageIndex = 0;

    /**
     * Built without a Looper argument, so it runs on the thread that creates the activity, the
     * main thread, where viewPager may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Wrapping before the increment keeps tick from overflowing into a negative page
            // number.
            if (running) {
                if (tick == Integer.MAX_VALUE) {
                    tick = 0;
                } else {
                    tick++;
                }

                // Only what == 1 is handled. The smooth scroll goes through the replaced scroller,
                // so each page change takes the 3000 ms set in initPager.
                switch (msg.what) {
                    case 1:
                        //更新界面
                        viewPager.setCurrentItem(tick, true);
                        break;
                }
                // Rescheduling only while running lets onStop end the chain. onStop also drops a
                // message still queued, so the one onRestart sends runs alone.
                sendEmptyMessageDelayed(1, 6000);
            }
        }
    };

    /**
     * RainPlay reads num only inside initDrops, so setNum has to come before drops exist to change
     * their count. setDataSource and prepare run synchronously; any failure there is printed and
     * the player is left unstarted.
     */
    private void initViews() {
        rainPlay = (RainPlay) findViewById(R.id.rp_particleText_show);
        rainPlay.setNum(count);
        rainPlay3 = (RainPlay3) findViewById(R.id.rp_particleText3_show);
        viewPager = (CustomViewPager) findViewById(R.id.vp_particleText_show);
        group = (RelativeLayout) findViewById(R.id.rl_particleText_group);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(AppApplication.getMusicPath());
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A position in this list is the "pic" value: 0 is snow, 1 pic, 2 pic2, then 3 img_1 up to 14
     * image_12, fifteen entries in all.
     */
    private void initPics() {
        picIds = new ArrayList<>();
        picIds.add(R.drawable.snow);
        picIds.add(R.drawable.pic);
        picIds.add(R.drawable.pic2);
        // FirstActivity's twelve materials, sent as 3 + their index
        picIds.add(R.drawable.img_1);
        picIds.add(R.drawable.img_2);
        picIds.add(R.drawable.img_3);
        picIds.add(R.drawable.img_4);
        picIds.add(R.drawable.img_5);
        picIds.add(R.drawable.img_6);
        picIds.add(R.drawable.img_7);
        picIds.add(R.drawable.img_8);
        picIds.add(R.drawable.img_9);
        picIds.add(R.drawable.img_10);
        picIds.add(R.drawable.image_11);
        picIds.add(R.drawable.image_12);
    }

    /**
     * PageTransformer11 holds only until the adapter creates its first page, which installs
     * PageTransformer1.
     */
    private void initPager() {
        adapter = new PicPagerAdapter(paths);
        viewPager.setPageTransformer(true, new PageTransformer11());
        try {
            // replace the pager's scroller so page changes run at a fixed speed
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            // mScroller is private in ViewPager, so access checks have to be lifted before the
            // field can be replaced.
            mScroller.setAccessible(true);
            scroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.setCurrentItem(0);
        // From here on every smooth scroll takes 3000 ms, which is shorter than the 5000 ms and
        // 6000 ms gaps between handler messages, so one slide finishes before the next begins.
        scroller.setScrollDuration(3000);
        viewPager.setAdapter(adapter);
        // Loads the bitmap picked by the "pic" extra into both particle views: 0-2 from
        // MainActivity, 3-14 from FirstActivity.
        Glide.with(this)
                .load(picIds.get(picIndex))
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    // Glide delivers the decoded bitmap on the main thread, and both particle
                    // views get the same Bitmap object.
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        rainPlay.setBitmap(bitmap);
                        rainPlay3.setBitmap(bitmap);
                    }
                });

        // Keeps two pages on each side of the current one. instantiateItem therefore runs for
        // pages ahead of the one shown, so a transformer switch happens when a page is built, not
        // when it scrolls into view.
        viewPager.setOffscreenPageLimit(2);
        // The first message arrives after 5 s; each handled message then schedules the next one 6
        // s later.
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particle_text);
        Intent intent = getIntent();
        picIndex = intent.getIntExtra("pic", 0);
        count = intent.getIntExtra("count", 0);
        paths = intent.getStringArrayListExtra("paths");
        initViews();
        initPics();
        initPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;
        Glide.get(this).clearMemory();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        running = true;
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mediaPlayer.isPlaying()){
            mediaPlayer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        running = false;
        handler.removeMessages(1);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Gives the pager an endless run of pages, each a new ImageView. The given paths are cycled by
     * position; with no paths, every page shows R.drawable.bg.
     */
    public class PicPagerAdapter extends PagerAdapter {
        private ArrayList<ImageView> views;
        private ArrayList<String> paths;

        public PicPagerAdapter(ArrayList<String> paths) {
            this.paths = paths;
            views = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages make the slideshow effectively endless, and the handler's
            // tick stays within 0..MAX_VALUE.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is the whole test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view;
            if (paths != null && paths.size() > 0) {
                // With one path, every page shows the same picture.
                if (paths.size() == 1) {
                    view = new ImageView(ParticleTextActivity.this);
                    // skipMemoryCache keeps these full-screen images out of Glide's memory cache.
                    Glide.with(ParticleTextActivity.this)
                            .load(paths.get(0))
                            .skipMemoryCache(true)
                            .into(view);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    container.addView(view);
                } else {
                    view = new ImageView(ParticleTextActivity.this);
                    // The page position is taken modulo the number of paths; for example, three
                    // paths and position 4 load paths.get(1).
                    Glide.with(ParticleTextActivity.this)
                            .load(paths.get(position % paths.size()))
                            .skipMemoryCache(true)
                            .into(view);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    container.addView(view);
                }
            } else {
                // Null or empty paths fall back to the bundled bg drawable.
                view = new ImageView(ParticleTextActivity.this);
                Glide.with(ParticleTextActivity.this)
                        .load(R.drawable.bg)
                        .skipMemoryCache(true)
                        .into(view);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(view);
            }
            // cycle through the page transformers, one per created page
            pageIndex++;
            // Wraps 17 back to 1, so the values run 1..16. Value 10 has no case and leaves the
            // previous page's transformer in place.
            if (pageIndex == 17) {
                pageIndex = 1;
            }
            // ViewPager keeps one transformer for all pages, so each newly created page changes
            // the effect of every transition after it.
            switch (pageIndex) {
                case 1:
                    viewPager.setPageTransformer(true, new PageTransformer1());
                    break;
                case 2:
                    viewPager.setPageTransformer(true, new PageTransformer2());
                    break;
                case 3:
                    viewPager.setPageTransformer(true, new PageTransformer3());
                    break;
                case 4:
                    viewPager.setPageTransformer(true, new PageTransformer4());
                    break;
                case 5:
                    viewPager.setPageTransformer(true, new PageTransformer5());
                    break;
                case 6:
                    viewPager.setPageTransformer(true, new PageTransformer6());
                    break;
                case 7:
                    viewPager.setPageTransformer(true, new PageTransformer7());
                    break;
                case 8:
                    viewPager.setPageTransformer(true, new PageTransformer8());
                    break;
                case 9:
                    viewPager.setPageTransformer(true, new PageTransformer9());
                    break;
                case 11:
                    viewPager.setPageTransformer(true, new PageTransformer11());
                    break;
                case 12:
                    viewPager.setPageTransformer(true, new PageTransformer12());
                    break;
                case 13:
                    viewPager.setPageTransformer(true, new PageTransformer13());
                    break;
                case 14:
                    viewPager.setPageTransformer(true, new PageTransformer14());
                    break;
                case 15:
                    viewPager.setPageTransformer(true, new PageTransformer15());
                    break;
                case 16:
                    viewPager.setPageTransformer(true, new PageTransformer16());
                    break;
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view and clears Glide's memory cache whenever a page leaves the
            // pager's window.
            container.removeView((ImageView) object);
            Glide.get(ParticleTextActivity.this).clearMemory();
        }
    }
}
