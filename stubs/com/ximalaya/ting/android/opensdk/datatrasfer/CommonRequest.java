/*
 * Stand-in for the Ximalaya audio-content SDK: answers track requests from a made-up local
 * catalogue (no network, no audio). The tracks of an album are numbered from its album_id, so the
 * same album always gives the same tracks.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonRequest {
    private static final CommonRequest INSTANCE = new CommonRequest();
    private int defaultPagesize = 20;

    public static CommonRequest getInstanse() {
        return INSTANCE;
    }

    public void setDefaultPagesize(int defaultPagesize) {
        this.defaultPagesize = defaultPagesize;
    }

    /**
     * Reads album_id and page (1-based); answers on the main thread.
     */
    public static void getTracks(Map<String, String> params, final IDataCallBack<TrackList> callBack) {
        String album = params.get("album_id");
        int page;
        try {
            page = Integer.parseInt(params.containsKey("page") ? params.get("page") : "1");
        } catch (NumberFormatException e) {
            page = 1;
        }
        final List<Track> tracks = new ArrayList<>();
        long base = (album == null ? 0 : (album.hashCode() & 0xFFFFF)) * 1000L;
        int size = INSTANCE.defaultPagesize;
        for (int i = 0; i < size; i++) {
            int number = (page - 1) * size + i + 1;
            tracks.add(new Track(base + number, "曲目 " + number, 120 + number * 37 % 180));
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(new TrackList(tracks)));
    }
}
