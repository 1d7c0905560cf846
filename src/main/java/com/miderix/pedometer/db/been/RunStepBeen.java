/*
 * Plain mutable holder for one run record; each setter stores its value as given and no getter
 * derives anything. Run time and target time each appear twice: once as display text
 * (todayRunTime, todayTargetRunTime) and once as whole seconds (todayRunSecond,
 * todayTargetRunSecond). The class does not keep each pair in step, so code that changes one must
 * also set the other.
 */
package com.miderix.pedometer.db.been;

/**
 * 每天一条的跑步记录：跑步距离("0.00"公里)、时长("00:00:00")、步数，以及距离目标或时间目标。
 */
public class RunStepBeen {

    /**
     * Stays 0 until setId is called; nothing in this class assigns it.
     */
    private long id;
    private String data;
    /**
     * Distance is kept as text, so any arithmetic on it needs parsing by the caller.
     */
    private String todayRunDistance;
    private String todayRunTime;
    /**
     * The distance target is text like todayRunDistance, while the time target also has a seconds
     * field below.
     */
    private String todayRunTargetDistance;
    private String todayTargetRunTime;
    private int todayRunSecond;
    private int todayRunStep;
    private int todayTargetRunSecond;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTodayRunDistance() {
        return todayRunDistance;
    }

    public void setTodayRunDistance(String todayRunDistance) {
        this.todayRunDistance = todayRunDistance;
    }

    public String getTodayRunTime() {
        return todayRunTime;
    }

    public void setTodayRunTime(String todayRunTime) {
        this.todayRunTime = todayRunTime;
    }

    public String getTodayRunTargetDistance() {
        return todayRunTargetDistance;
    }

    public void setTodayRunTargetDistance(String todayRunTargetDistance) {
        this.todayRunTargetDistance = todayRunTargetDistance;
    }

    public String getTodayTargetRunTime() {
        return todayTargetRunTime;
    }

    public void setTodayTargetRunTime(String todayTargetRunTime) {
        this.todayTargetRunTime = todayTargetRunTime;
    }

    public int getTodayRunSecond() {
        return todayRunSecond;
    }

    public void setTodayRunSecond(int todayRunSecond) {
        this.todayRunSecond = todayRunSecond;
    }

    public int getTodayRunStep() {
        return todayRunStep;
    }

    public void setTodayRunStep(int todayRunStep) {
        this.todayRunStep = todayRunStep;
    }

    public int getTodayTargetRunSecond() {
        return todayTargetRunSecond;
    }

    public void setTodayTargetRunSecond(int todayTargetRunSecond) {
        this.todayTargetRunSecond = todayTargetRunSecond;
    }
}
