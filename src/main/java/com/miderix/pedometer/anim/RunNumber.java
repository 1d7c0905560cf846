/*
 * Counts a text view from one number to another over 3000 ms, easing in and out, and writes each
 * animated integer as decimal text. Both long bounds are cast to int, so values outside the int
 * range wrap before animating. Each call makes a fresh animator that is not kept, so overlapping
 * calls on one view both write to it.
 */
package com.miderix.pedometer.anim;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class RunNumber {

    private static  RunNumber sInstance = null;

    public static RunNumber instance(){
        if(sInstance == null){
            sInstance = new RunNumber();
        }
        return sInstance;
    }

    public RunNumber(){

    }

    public void runNum(TextView textView, long start, long end){

        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) start, (int) end);
        valueAnimator.setDuration(3000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // For example, with start 0 and end 500 the text runs through rising integers and
                // ends at "500".
                String num = Integer.toString((int) animation.getAnimatedValue());
                textView.setText(num);
            }

        });
        valueAnimator.start();
    }
}
