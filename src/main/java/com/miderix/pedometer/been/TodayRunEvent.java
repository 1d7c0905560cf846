/*
 * Mutable holder for one run state code; a new event starts at 0 until setState is called.
 */
package com.miderix.pedometer.been;

/**
 * 跑步状态：0 跑步中，1 暂停，2 继续。
 */
public class TodayRunEvent {

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
