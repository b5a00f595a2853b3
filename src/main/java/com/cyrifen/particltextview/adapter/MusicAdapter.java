/*
 * Feeds a list view from two lists joined end to end: the groups come first in groupList order,
 * then the device tracks. Positions 0 to groupList.size()-1 map to groups, and the rest map to
 * musicList offset by that size. getItem does the mapping, and getView asks it for each row.
 * getView then fills one recycled item_music row with a title, a subtitle and, for a track with an
 * album art path, the decoded image.
 */
package com.cyrifen.particltextview.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrifen.particltextview.R;
import com.cyrifen.particltextview.model.MusicGroup;
import com.cyrifen.particltextview.model.MusicItem;

import java.util.ArrayList;

/**
 * Lists the default groups first, then the device tracks.
 */
public class MusicAdapter extends BaseAdapter {

    private Context context;
    /**
     * Both lists are held as passed in, not copied, and getCount reads their sizes again on every
     * call.
     */
    private ArrayList<MusicItem> musicList;
    private ArrayList<MusicGroup> groupList;

    public MusicAdapter(Context context, ArrayList<MusicItem> musicList, ArrayList<MusicGroup> groupList) {
        this.context = context;
        this.musicList = musicList;
        this.groupList = groupList;
    }

    @Override
    public int getCount() {
        return groupList.size() + musicList.size();
    }

    @Override
    public Object getItem(int position) {
        // Example: with 3 groups, position 2 returns the last group and position 3 returns
        // musicList item 0.
        if (position < groupList.size()) {
            return groupList.get(position);
        }
        return musicList.get(position - groupList.size());
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it names the same entry only while neither list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music, parent, false);
        }
        ImageView artView = (ImageView) convertView.findViewById(R.id.iv_item_music_art);
        TextView titleView = (TextView) convertView.findViewById(R.id.tv_item_music_title);
        TextView subView = (TextView) convertView.findViewById(R.id.tv_item_music_sub);
        // A recycled row may still show an earlier track's art, so the image is cleared and hidden
        // before every bind; only a track with a non-empty art path makes it visible again.
        artView.setImageDrawable(null);
        artView.setVisibility(View.GONE);
        Object item = getItem(position);
        if (item instanceof MusicGroup) {
            titleView.setText(((MusicGroup) item).getTitle());
            // A group row shows its title on top and its name below, where a track row shows its
            // artist.
            subView.setText(((MusicGroup) item).getName());
        } else {
            MusicItem music = (MusicItem) item;
            titleView.setText(music.getTitle());
            subView.setText(music.getArtist());
            if (!TextUtils.isEmpty(music.getAlbumArt())) {
                // The file is decoded on the calling thread each time the row binds.
                artView.setImageBitmap(BitmapFactory.decodeFile(music.getAlbumArt()));
                artView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
