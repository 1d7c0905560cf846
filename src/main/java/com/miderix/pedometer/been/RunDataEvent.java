/*
 * Mutable holder filled through setters on each tick. distance and runTime are strings already
 * formatted for display, while runTimeSecond keeps the same duration as a number for arithmetic.
 */
package com.miderix.pedometer.been;

/**
 * 跑步服务每秒发出的数据：步数、距离(公里)、时长(HH:mm:ss)、时长秒数，stop 为目标完成、结束跑步。
 */
public class RunDataEvent {

    private int step;
    private String distance;
    private String runTime;
    /**
     * The seconds behind runTime. For example, 3725 corresponds to 01:02:05 (3600 + 120 + 5).
     */
    private int runTimeSecond;
    private boolean stop;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public int getRunTimeSecond() {
        return runTimeSecond;
    }

    public void setRunTimeSecond(int runTimeSecond) {
        this.runTimeSecond = runTimeSecond;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }
}
