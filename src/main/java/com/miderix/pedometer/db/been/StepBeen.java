/*
 * Mutable holder for one day's step data with no logic. step is stored as given and is not
 * computed from todayFirstStep, so whoever reads the sensor must set both fields. id stays 0 until
 * setId is called.
 */
package com.miderix.pedometer.db.been;

/**
 * 每天一条的计步记录。step 为当天步数，todayFirstStep 为当天计步传感器的起始读数(0 表示尚未取得)。
 */
public class StepBeen {

    private long id;
    private String data;
    private long step;
    private long todayFirstStep;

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

    public long getStep() {
        return step;
    }

    public void setStep(long step) {
        this.step = step;
    }

    public long getTodayFirstStep() {
        return todayFirstStep;
    }

    public void setTodayFirstStep(long todayFirstStep) {
        this.todayFirstStep = todayFirstStep;
    }
}
