/*
 * Stand-in for the draralio short-video SDK: feed settings. No player exists, so there is no
 * player callback to drop.
 */
package com.draralio.sdk.ui.configs;

public class LittleVideoConfig {
    private static final LittleVideoConfig INSTANCE = new LittleVideoConfig();

    public static LittleVideoConfig getInstance() {
        return INSTANCE;
    }

    public void unRegisterPlayerCallback() {
    }
}
