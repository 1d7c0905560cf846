/*
 * Stand-in for the Ximalaya audio-content SDK: one track of an album (title and length in seconds).
 */
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

public class Track extends PlayableModel {
    private final String trackTitle;
    private final int duration;

    public Track(long dataId, String trackTitle, int duration) {
        super(dataId);
        this.trackTitle = trackTitle;
        this.duration = duration;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public int getDuration() {
        return duration;
    }
}
