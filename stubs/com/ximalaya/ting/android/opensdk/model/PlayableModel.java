/*
 * Stand-in for the Ximalaya audio-content SDK: something the player can play, known by its id.
 */
package com.ximalaya.ting.android.opensdk.model;

public class PlayableModel {
    private final long dataId;

    public PlayableModel(long dataId) {
        this.dataId = dataId;
    }

    public long getDataId() {
        return dataId;
    }
}
