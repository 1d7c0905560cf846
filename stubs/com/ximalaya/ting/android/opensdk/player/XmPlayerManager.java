/*
 * Stand-in for the Ximalaya audio-content SDK: the player's state (play list, current track,
 * playing or not) and its listeners. No audio is streamed or played.
 */
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;

import java.util.ArrayList;
import java.util.List;

public class XmPlayerManager {
    private static final XmPlayerManager INSTANCE = new XmPlayerManager();
    private final List<IXmPlayerStatusListener> listeners = new ArrayList<>();
    private Track current;
    private boolean playing;

    public static XmPlayerManager getInstance(Context context) {
        return INSTANCE;
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.remove(listener);
    }

    /**
     * Nothing plays to an end here, so the mode has no effect.
     */
    public void setPlayMode(XmPlayListControl.PlayMode mode) {
    }

    public void playList(List<Track> tracks, int index) {
        PlayableModel last = current;
        current = tracks.get(index);
        playing = true;
        for (IXmPlayerStatusListener listener : new ArrayList<>(listeners)) {
            listener.onSoundSwitch(last, current);
            listener.onPlayStart();
        }
    }

    public PlayableModel getCurrSound() {
        return current;
    }

    public boolean isPlaying() {
        return playing;
    }
}
