/*
 * Shows a full-width popup listing saved albums loaded through AppUtil.getMusicAlbum. Tapping an
 * album's toggle starts that album or stops it, so that at most one album is marked as playing.
 * The new state is saved back through AppUtil and announced by broadcasts to three per-screen
 * actions. Tapping the row itself opens MusicListActivity with that album as a Parcelable extra.
 * The constructor casts its Context to Activity, so it must be built from an Activity.
 */
package com.miderix.pedometer.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.MusicListActivity;
import com.miderix.pedometer.adapter.MusicItemAdapter;
import com.miderix.pedometer.been.MusicItemBeen;
import com.miderix.pedometer.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicPopupView extends PopupWindow {

    private Activity mContext;
    private View contentView,view_close;
    private RelativeLayout layout_close;

    private MusicCallBack musicCallBack;
    private ListView list_music;
    private MusicItemAdapter musicItemAdapter;
    private WindowManager.LayoutParams lp;
    private List<MusicItemBeen> musicItemBeenList;

    public MusicPopupView(Context context) {
        super(context);
        // Throws ClassCastException if the given Context is not an Activity.
        mContext = (Activity) context;
        lp = mContext.getWindow().getAttributes();
        contentView = init();
        setContentView(contentView);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    private View init() {
        contentView = View.inflate(mContext, R.layout.pop_tips, null);
        view_close = contentView.findViewById(R.id.view_close);
        layout_close = contentView.findViewById(R.id.layout_close);
        list_music = contentView.findViewById(R.id.list_music);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // This color has a zero alpha byte, so the background is fully transparent. Setting a
        // background lets the outside-touch setting below take effect.
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        setFocusable(false);
        setOutsideTouchable(true);

        loadData();

        // Any touch event on this area dismisses the popup, including the first down event.
        // Returning false lets the event continue to other handlers.
        layout_close.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        return contentView;
    }

    public void setType(MusicCallBack musicCallBack) {
        this.musicCallBack = musicCallBack;
    }

    public interface MusicCallBack {
        void start(MusicItemBeen musicItemBeen);
        void stop();
    }

    /**
     * Reloads the albums from storage on every call. The first call creates the adapter, and later
     * calls push the fresh list into it. The callback reads the field, not a captured list, so it
     * always acts on the most recently loaded list.
     */
    public void loadData() {
        musicItemBeenList = new ArrayList<>();
        musicItemBeenList = AppUtil.getMusicAlbum(mContext);
        if (musicItemAdapter == null) {
            musicItemAdapter = new MusicItemAdapter(musicItemBeenList, mContext, new MusicItemAdapter.SelectCallBack() {
                @Override
                public void select(int position) {
                    //状态处理，广播传值
                    for(int i=0;i<musicItemBeenList.size();i++){
                       // The tapped item is toggled and every other item is cleared. For example,
                       // if item 2 is playing and item 0 is tapped, item 0 is set and a start
                       // broadcast goes out for it, while item 2 is cleared without a stop
                       // broadcast.
                       if(i == position){
                           if(musicItemBeenList.get(i).isPlay()){
                               musicItemBeenList.get(i).setPlay(false);
                               sendStop();
                           }else{
                               musicItemBeenList.get(i).setPlay(true);
                               sendStart(musicItemBeenList.get(i));
                           }
                       }else{
                           musicItemBeenList.get(i).setPlay(false);
                       }
                    }
                    // Redraw first, then persist the flags, so the saved state matches what the
                    // list now shows.
                    musicItemAdapter.setData(musicItemBeenList);
                    //保存专辑状态
                    AppUtil.saveMusicAlbum(musicItemBeenList, mContext);
                }
            });
            list_music.setAdapter(musicItemAdapter);
        } else {
            musicItemAdapter.setData(musicItemBeenList);
        }

        // Registering the listener again on each reload replaces the previous one.
        list_music.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MusicItemBeen musicItemBeen = (MusicItemBeen) musicItemAdapter.getItem(position);
                Intent intent = new Intent(mContext, MusicListActivity.class);
                intent.putExtra("data",musicItemBeen);
                mContext.startActivity(intent);
            }
        });

    }

    //开始播放。
    private void sendStart(MusicItemBeen musicItemBeen){
        // The same start message, state "1" with the album as "data", is sent to three separate
        // actions, one per running screen.
        Intent it = new Intent();
        it.setAction("com.miderix.pedometer.activity.RunNoTargetActivity.MusicBroadcast");
        it.putExtra("state","1");
        it.putExtra("data",musicItemBeen);
        mContext.sendBroadcast(it);

        Intent it2 = new Intent();
        it2.setAction("com.miderix.pedometer.activity.RunDistanceActivity.MusicBroadcast");
        it2.putExtra("state","1");
        it2.putExtra("data",musicItemBeen);
        mContext.sendBroadcast(it2);

        Intent it3 = new Intent();
        it3.setAction("com.miderix.pedometer.activity.RunTimeActivity.MusicBroadcast");
        it3.putExtra("state","1");
        it3.putExtra("data",musicItemBeen);
        mContext.sendBroadcast(it3);
    }

    //停止播放
    private void sendStop(){
        // The stop message carries only state "0" and no album, sent to the same three actions as
        // the start message.
        Intent it = new Intent();
        it.setAction("com.miderix.pedometer.activity.RunNoTargetActivity.MusicBroadcast");
        it.putExtra("state","0");
        mContext.sendBroadcast(it);

        Intent it2 = new Intent();
        it2.setAction("com.miderix.pedometer.activity.RunDistanceActivity.MusicBroadcast");
        it2.putExtra("state","0");
        mContext.sendBroadcast(it2);

        Intent it3 = new Intent();
        it3.setAction("com.miderix.pedometer.activity.RunTimeActivity.MusicBroadcast");
        it3.putExtra("state","0");
        mContext.sendBroadcast(it3);
    }

}
