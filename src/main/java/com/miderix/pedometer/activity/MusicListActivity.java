/*
 * Shows one album's tracks and lets the user pick that album as background music for the run
 * screens. initData reads the album from the "data" extra and fills the header. getMusicData then
 * fetches up to 199 tracks asynchronously into trackParents, which backs the list adapter. Tapping
 * a row plays the whole list from that row through XmPlayerManager, and the status listener
 * re-marks the playing row on each track switch. The row tap and the use button both rewrite the
 * saved album list and broadcast a state code ("0", "1" or "2") to three run-screen actions.
 */
package com.miderix.pedometer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.miderix.pedometer.R;
import com.miderix.pedometer.adapter.MusicListAdapter;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.been.MusicItemBeen;
import com.miderix.pedometer.been.MusicPlayBeen;
import com.miderix.pedometer.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicListActivity extends BaseDataActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_music)
    ImageView imgMusic;
    @BindView(R.id.txt_tittle)
    TextView txtTittle;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.btn_use)
    TextView btnUse;

    @BindView(R.id.list_music)
    ListView listMusic;


    /**
     * 喜马拉雅播放管理器
     */
    private XmPlayerManager xmPlayerManager;

    /**
     * Album received through the "data" extra in initData. Every click handler and getMusicData
     * read it, so they rely on initData having run first.
     */
    MusicItemBeen musicItemBeen;

    MusicListAdapter musicListAdapter;
    /**
     * Rows for the fetched tracks, each pairing a Track with a playing flag. The list is passed to
     * the adapter both when it is created and in setData. The row tap maps a list position to the
     * same index here, so the order must not change between fetch and tap.
     */
    List<MusicPlayBeen> trackParents=new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_music_list;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorBlack();

        xmPlayerManager = XmPlayerManager.getInstance(this);

        //为了显示播放状态，添加播放的监听
        xmPlayerManager.addPlayerStatusListener(mPlayerStatusListener);

        // List-loop mode, so the queue given to playList plays as a repeating list.
        xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP);

    }


    /**
     * Glide options for the album cover: the launcher icon while loading and on failure, cropped
     * to fill the view.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .centerCrop();


    @Override
    public void initData() {
        super.initData();
        musicItemBeen = getIntent().getParcelableExtra("data");
        Glide.with(this).load(musicItemBeen.getImgUrl()).apply(requestOptions).into(imgMusic);
        txtTittle.setText(musicItemBeen.getTittle());
        // The header count is capped at 199, the same cap getMusicData uses for the page size, so
        // the label never shows more than one request fetches. For example, "350" shows 199.
        // parseInt throws if the stored count is not a whole number.
        int num = Integer.parseInt(musicItemBeen.getNum());
        if(num>199){
            num = 199;
        }
        txtMsg.setText(num+"首在线曲目,内容来自喜马拉雅App");

        // The button text follows the saved flag, so an album already in use shows the stop label.
        if(musicItemBeen.isPlay()){
            btnUse.setText("停止使用");
        }else{
            btnUse.setText("使用");
        }

        // Runs after the header is filled; the rows arrive later through the callback.
        getMusicData();

    }


    @Override
    public void initEvent() {
        super.initEvent();

        listMusic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the play queue from every fetched row in list order, so the tapped
                // position indexes the same track.
                List<Track> tracks = new ArrayList<>();

                for (MusicPlayBeen playBeen : trackParents) {
                    tracks.add(playBeen.getTrack());
                }

                // Only saved albums with this album's id stay flagged as in use; every other one
                // is cleared before the list is stored.
                List<MusicItemBeen> musicItemBeens = AppUtil.getMusicAlbum(MusicListActivity.this);

                for (int i = 0; i < musicItemBeens.size(); i++) {
                    if(musicItemBeen.getId().equals(musicItemBeens.get(i).getId())){
                        musicItemBeens.get(i).setPlay(true);
                    }else {
                        musicItemBeens.get(i).setPlay(false);
                    }
                }

                musicItemBeen.setPlay(true);
                btnUse.setText("停止使用");

                AppUtil.saveMusicAlbum(musicItemBeens,MusicListActivity.this);

                // Plays the whole queue starting at the tapped row, and onSoundSwitch then marks
                // that row. The broadcast uses state "2" with the tapped index and the track
                // title.
                xmPlayerManager.playList(tracks,position);
                sendStartIndex(musicItemBeen,position,tracks.get(position).getTrackTitle());
            }
        });


    }



    @Override
    protected void onDestroy() {
        // The listener was added to the manager in initView. Removing it here stops callbacks into
        // a destroyed activity.
        if (xmPlayerManager != null) {
            //移除监听
            xmPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
        }
        super.onDestroy();
    }

    /**
     * Only onSoundSwitch does any work. The other callbacks are empty, and onError returns false.
     */
    private IXmPlayerStatusListener mPlayerStatusListener = new IXmPlayerStatusListener() {

        @Override
        public void onPlayStart() {

        }

        @Override
        public void onPlayPause() {

        }

        @Override
        public void onPlayStop() {
        }

        @Override
        public void onSoundPlayComplete() {
        }

        @Override
        public void onSoundPrepared() {

        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            // Reads the manager's current sound rather than curModel, and ignores anything that is
            // not a Track.
            PlayableModel currSound = xmPlayerManager.getCurrSound();
            if (!(currSound instanceof Track)) {
                return;
            }
            Track curTrack = (Track) currSound;


            //先清除所有播放状态，再标记当前播放的曲目
            for (int i = 0; i < trackParents.size(); i++) {
                trackParents.get(i).setPlay(false);
            }

            // Rows are matched by dataId rather than by object. If the current track belongs to
            // another album, no row ends up marked.
            for (int i = 0; i < trackParents.size(); i++) {
                if(trackParents.get(i).getTrack().getDataId()==curTrack.getDataId()){
                    trackParents.get(i).setPlay(true);
                }
            }

            // The adapter exists only after the first successful fetch, so a switch before then
            // only updates the flags.
            if(musicListAdapter!=null){
                musicListAdapter.setData(trackParents);
            }

        }

        @Override
        public void onBufferingStart() {

        }

        @Override
        public void onBufferingStop() {

        }

        /**
         * 播放进度的回调
         */
        @Override
        public void onPlayProgress(int currPos, int total) {

        }

        @Override
        public boolean onError(XmPlayerException exception) {
            return false;
        }


        @Override
        public void onBufferProgress(int position) {

        }

    };


    private void getMusicData() {
        // Clearing first keeps a repeated call from appending duplicate rows.
        trackParents.clear();
        Map<String, String> map = new HashMap<>();

        map.put("album_id", musicItemBeen.getId());


        // Requests page 1 in ascending order. Because the page size equals the capped count, one
        // page holds the whole album up to 199 tracks; for example, a count of "42" fetches 42.
        map.put("sort", "asc");
        map.put("page", 1 + "");
        int num = Integer.parseInt(musicItemBeen.getNum());
        if(num>=199){
            num = 199;
        }
        // The page size is set on the CommonRequest instance just before the request, so this call
        // returns at most num tracks.
        CommonRequest.getInstanse().setDefaultPagesize(num);
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {

                //这里更新原来列表数据
                final List<Track> tracks = trackList.getTracks();

                // -1 means nothing is playing; no row matches it unless a track's dataId is -1.
                long dataId = -1;

                //判断是否正在播放
                if(xmPlayerManager.isPlaying()){
                    Track currSound = (Track) xmPlayerManager.getCurrSound();
                    dataId = currSound.getDataId();
                    log("dataId:"+dataId);
                }


                for (int i = 0; i < tracks.size(); i++) {
                    MusicPlayBeen playBeen = new MusicPlayBeen();
                    // The row for the track already playing starts flagged, so reopening the
                    // screen shows it as playing.
                    if(dataId==tracks.get(i).getDataId()){
                        log("tracks.get(i).getDataId():"+tracks.get(i).getDataId());

                        playBeen.setPlay(true);
                    }else{
                        playBeen.setPlay(false);
                    }

                    playBeen.setTrack(tracks.get(i));

                    trackParents.add(playBeen);

                }

               // The first success creates the adapter and attaches it; later loads hand it the
               // refilled list.
               if(musicListAdapter==null){
                   musicListAdapter = new MusicListAdapter(trackParents,MusicListActivity.this);

                   listMusic.setAdapter(musicListAdapter);
               }else{
                   musicListAdapter.setData(trackParents);
               }


            }

            @Override
            public void onError(int code, String message) {
                // On failure the message is only shown, and trackParents stays empty after the
                // clear above.
                showToast(message);
            }
        });
    }


    @OnClick({R.id.img_back, R.id.btn_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_use:
                //使用相关操作


                List<MusicItemBeen> musicItemBeens = AppUtil.getMusicAlbum(MusicListActivity.this);

                // Toggles this album's in-use flag in both the passed copy and the matching saved
                // entry, and clears every other saved entry. Turning it off sends state "0";
                // turning it on sends "1" with the saved entry.
                for (int i = 0; i < musicItemBeens.size(); i++) {
                    if(musicItemBeens.get(i).getId().equals(musicItemBeen.getId())){
                        if(musicItemBeen.isPlay()){
                            musicItemBeen.setPlay(false);
                            musicItemBeens.get(i).setPlay(false);
                            btnUse.setText("使用");
                            sendStop();
                        }else{
                            musicItemBeen.setPlay(true);
                            musicItemBeens.get(i).setPlay(true);
                            btnUse.setText("停止使用");


                            sendStart(musicItemBeens.get(i));

                        }

                    }else{
                        musicItemBeens.get(i).setPlay(false);
                    }
                }

                // Saved after the loop, so the toggle and the clearing are stored together.
                AppUtil.saveMusicAlbum(musicItemBeens,MusicListActivity.this);

                break;
        }
    }

    /**
     * Sends the same message to each of the three run-screen actions: state "1" with the album
     * under "data".
     */
    private void sendStart(MusicItemBeen musicItemBeen) {
        Intent intent = new Intent();//创建Intent对象
        intent.setAction("com.miderix.pedometer.activity.RunNoTargetActivity.MusicBroadcast");
        intent.putExtra("state","1");
        intent.putExtra("data",musicItemBeen);
        sendBroadcast(intent);//发送广播

        Intent intent2 = new Intent();//创建Intent对象
        intent2.setAction("com.miderix.pedometer.activity.RunDistanceActivity.MusicBroadcast");
        intent2.putExtra("state","1");
        intent2.putExtra("data",musicItemBeen);
        sendBroadcast(intent2);//发送广播

        Intent intent3 = new Intent();//创建Intent对象
        intent3.setAction("com.miderix.pedometer.activity.RunTimeActivity.MusicBroadcast");
        intent3.putExtra("state","1");
        intent3.putExtra("data",musicItemBeen);
        sendBroadcast(intent3);//发送广播

    }

    /**
     * State "2" adds the index of the tapped track alongside the album.
     */
    private void sendStartIndex(MusicItemBeen musicItemBeen, int index, String name) {
        Intent intent = new Intent();//创建Intent对象
        intent.setAction("com.miderix.pedometer.activity.RunNoTargetActivity.MusicBroadcast");
        intent.putExtra("state","2");
        intent.putExtra("index",index);
        intent.putExtra("name",name);
        intent.putExtra("data",musicItemBeen);
        sendBroadcast(intent);//发送广播

        Intent intent2 = new Intent();//创建Intent对象
        intent2.setAction("com.miderix.pedometer.activity.RunDistanceActivity.MusicBroadcast");
        intent2.putExtra("state","2");
        intent2.putExtra("index",index);
        intent2.putExtra("data",musicItemBeen);
        sendBroadcast(intent2);//发送广播

        Intent intent3 = new Intent();//创建Intent对象
        intent3.setAction("com.miderix.pedometer.activity.RunTimeActivity.MusicBroadcast");
        intent3.putExtra("state","2");
        intent3.putExtra("index",index);
        intent3.putExtra("data",musicItemBeen);
        sendBroadcast(intent3);//发送广播

    }

    /**
     * State "0" carries no album or index.
     */
    private void sendStop() {
        Intent intent = new Intent();//创建Intent对象
        intent.setAction("com.miderix.pedometer.activity.RunNoTargetActivity.MusicBroadcast");
        intent.putExtra("state","0");
        sendBroadcast(intent);//发送广播

        Intent intent2 = new Intent();//创建Intent对象
        intent2.setAction("com.miderix.pedometer.activity.RunDistanceActivity.MusicBroadcast");
        intent2.putExtra("state","0");
        sendBroadcast(intent2);//发送广播

        Intent intent3 = new Intent();//创建Intent对象
        intent3.setAction("com.miderix.pedometer.activity.RunTimeActivity.MusicBroadcast");
        intent3.putExtra("state","0");
        sendBroadcast(intent3);//发送广播

    }


}
