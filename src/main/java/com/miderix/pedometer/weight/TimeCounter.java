package com.miderix.pedometer.weight;

import android.os.CountDownTimer;

/**
 * CountDownTimer with empty callbacks; started as is, it runs to the end without effect unless
 * onTick or onFinish is overridden.
 */
public class TimeCounter extends CountDownTimer {


    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {#start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public TimeCounter(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }
}
