/*
 * Lists five fixed default tracks followed by audio files found on external storage, and returns
 * the chosen track's title with result code 10002. onCreate builds the default list directly. The
 * storage scan runs on a worker thread that fills musicList, then switches to the UI thread to
 * build the adapter and hide the progress bar. List positions below defaultMusicList.size() map to
 * default tracks, and the remaining positions index musicList after that size is subtracted. The
 * choice is also stored in AppApplication's static fields.
 */
package com.cyrifen.particltextview.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.lafonapps.common.base.BaseActivity;
import com.cyrifen.particltextview.R;
import com.cyrifen.particltextview.adapter.MusicAdapter;
import com.cyrifen.particltextview.application.AppApplication;
import com.cyrifen.particltextview.model.MusicGroup;
import com.cyrifen.particltextview.model.MusicItem;

import java.io.File;
import java.util.ArrayList;

public class MusicActivity extends BaseActivity {

    private ListView musicListView;
    private MusicAdapter musicAdapter;

    /**
     * Filled only by scanMusic on the worker thread. The UI thread reads it only after the scan
     * has finished.
     */
    private ArrayList<MusicItem> musicList;/*存储音乐文件的集合*/
    private ArrayList<MusicGroup> defaultMusicList;/*默认音乐集合*/

    private ProgressBar loadingBar;
    private LinearLayout bannerContainer;
    //确定元素是否存在过
    private boolean isDuplicate(String title, String artist) {
        for (MusicItem musicItem : musicList) {
            if (title.equals(musicItem.getTitle()) && artist.equals(musicItem.getArtist())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queries the media store albums table by album id for the album_art column. It returns an
     * empty string when there is no row or any exception occurs, and it closes the cursor whenever
     * the cursor is non-null.
     */
    private String queryAlbumArt(int id) { //id是歌曲的专辑
        String albumArt = "";
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(Uri.parse("content://media/external/audio/albums/" + id),
                    new String[]{"album_art"}, null, null, null);
            // On an empty cursor, moveToFirst leaves the position after the last row, and the next
            // check catches that.
            cursor.moveToFirst();/*将游标移动到首位*/
            if (!cursor.isAfterLast()) {//判断游标移动后索引是否超过了最大值。
                albumArt = cursor.getString(0);//列名是album_art，第一列
            }
        } catch (Exception e) {
            albumArt = "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return albumArt;
    }


    private void bindViews() {
        musicListView = (ListView) findViewById(R.id.lv_music_list);
        loadingBar = (ProgressBar) findViewById(R.id.pb_music);
    }

    /**
     * Creates both lists, so it must run before loadLocalMusic and the click listener use them.
     * Each default entry has the name "Default" and a title from music1 to music5. Its list index
     * is the value that setMusicIndex receives.
     */
    private void initDefaultMusic() {
        musicList = new ArrayList<>();/*存储音乐文件的集合*/
        defaultMusicList = new ArrayList<>();/*默认音乐集合*/

        MusicGroup musicGroup = new MusicGroup();/*存储音乐分组*/
        musicGroup.setName("Default");
        musicGroup.setTitle("music1");
        defaultMusicList.add(musicGroup);

        MusicGroup musicGroup2 = new MusicGroup();/*存储音乐分组*/
        musicGroup2.setName("Default");
        musicGroup2.setTitle("music2");
        defaultMusicList.add(musicGroup2);

        MusicGroup musicGroup3 = new MusicGroup();/*存储音乐分组*/
        musicGroup3.setName("Default");
        musicGroup3.setTitle("music3");
        defaultMusicList.add(musicGroup3);

        MusicGroup musicGroup4 = new MusicGroup();/*存储音乐分组*/
        musicGroup4.setName("Default");
        musicGroup4.setTitle("music4");
        defaultMusicList.add(musicGroup4);

        MusicGroup musicGroup5 = new MusicGroup();/*存储音乐分组*/
        musicGroup5.setName("Default");
        musicGroup5.setTitle("music5");
        defaultMusicList.add(musicGroup5);
    }

    private void loadLocalMusic() {
        // The media store query runs off the main thread. The adapter is created only when the
        // scan completes, so until then the list is empty and the progress bar stays visible.
        new Thread(new Runnable() {
            @Override
            public void run() {
                scanMusic(Environment.getExternalStorageDirectory() + File.separator);/*内容存储器*/
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The click handler's position mapping expects the default tracks to be
                        // the first rows.
                        musicAdapter = new MusicAdapter(MusicActivity.this, musicList, defaultMusicList);/*音乐adapter*/
                        musicListView.setAdapter(musicAdapter);
                        musicAdapter.notifyDataSetChanged();/*数据改变通知，刷新页面*/
                        loadingBar.setVisibility(View.GONE);
                    }
                });
            }
        }).start();
    }

    private void setItemClickListener() {
        musicListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Example: with five defaults, position 3 selects default index 3, and position 7
                // selects musicList index 7 - 5 = 2.
                if (position < defaultMusicList.size()) {
                    AppApplication.setMusicIndex(position);
                    // musicType 1 marks a default track and 2 a local file; for a local file the
                    // path goes into AppApplication; both put the title into the result.
                    AppApplication.musicType = 1;
                    Intent intent = new Intent(MusicActivity.this, MainActivity.class);
                    intent.putExtra("title", defaultMusicList.get(position).getTitle());
                    setResult(10002, intent);
                    finish();
                } else {
                    AppApplication.musicType = 2;
                    Intent intent = new Intent(MusicActivity.this, MainActivity.class);
                    intent.putExtra("title", musicList.get(position - defaultMusicList.size()).getTitle());
                    AppApplication.setMusicPath(musicList.get(position - defaultMusicList.size()).getPath());
                    setResult(10002, intent);
                    finish();
                }
            }
        });
    }

    public void scanMusic(String path) {
        // If READ_EXTERNAL_STORAGE is not granted, a permission request is made and the cursor
        // stays null, so this scan adds nothing.
        Cursor cursor = null;
        if (ContextCompat.checkSelfPermission(MusicActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Selects rows whose file path starts with the given directory, sorted by title_key.
            cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, MediaStore.Audio.Media.DATA + " like ?", new String[]{path + "%"}, "title_key");
        } else {
            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String isMusic = cursor.getString(cursor.
                        getColumnIndexOrThrow(MediaStore.Audio.Media.IS_MUSIC));
                // Skips rows whose IS_MUSIC is empty or 0 (ringtones, recordings); a null value is kept.
                if (isMusic != null && (isMusic.equals("") || isMusic.equals("0"))) {
                    cursor.moveToNext();
                    continue;
                }

                String title = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                String artist = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));

                // Skips later rows whose title and artist are already in the list. Rows arrive
                // sorted by title, so the first one in that order is kept.
                if (isDuplicate(title, artist)) {
                    cursor.moveToNext();
                    continue;
                }

                MusicItem musicItem = new MusicItem();
                musicItem.setId(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));
                musicItem.setTitle(title);
                musicItem.setArtist(artist);
                musicItem.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                musicItem.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
                // Each kept track costs one extra media store query for its album art.
                musicItem.setAlbumArt(queryAlbumArt(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))));
                musicList.add(musicItem);
                cursor.moveToNext();
            }
            cursor.close();
        }
    }

    /**
     * Handles only the back button, which closes the screen without setting a result.
     */
    public void musicClick(View view) {
        switch (view.getId()) {
            case R.id.iv_music_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);

        bindViews();
        initDefaultMusic();
        loadLocalMusic();
        setItemClickListener();
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        // Looks up the container on the first call and reuses it on later calls.
        if (bannerContainer == null) {
            bannerContainer = (LinearLayout) findViewById(R.id.banner_view_main_container);
        }
        return bannerContainer;
    }


}
