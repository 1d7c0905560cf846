/*
 * Stand-in for the Ximalaya audio-content SDK: the play modes of a play list.
 */
package com.ximalaya.ting.android.opensdk.player.service;

public interface XmPlayListControl {
    enum PlayMode {
        PLAY_MODEL_LIST_LOOP
    }
}
