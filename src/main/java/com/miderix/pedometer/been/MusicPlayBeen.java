/*
 * Pairs a track from the Ximalaya SDK with a flag marking it as the one now playing, which the
 * track-list adapter reads to highlight its row.
 */
package com.miderix.pedometer.been;

import com.ximalaya.ting.android.opensdk.model.track.Track;

public class MusicPlayBeen {

    private boolean isPlay;
    private Track track;

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public Track getTrack() {
        return track;
    }

    public void setTrack(Track track) {
        this.track = track;
    }
}
