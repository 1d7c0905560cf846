/*
 * Turns an image view about its vertical axis through the keyframes 90, 180, 270, 360 and back to
 * 90 degrees over 2000 ms, restarting without end. The shared instance is created under a lock on
 * the class with a second null check, so threads racing the first call still get one object.
 */
package com.miderix.pedometer.anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

public class LoadDialogAnim {

    ObjectAnimator rotationY;

    private static LoadDialogAnim mInstance ;

    public static LoadDialogAnim getInstance(){
        if (mInstance == null){
            synchronized (LoadDialogAnim.class){
                if (mInstance == null){
                    mInstance = new LoadDialogAnim();
                }
            }
        }
        return mInstance;
    }

    public void start(ImageView iv){
        // kept in the field so that stop() can cancel it
        rotationY = ObjectAnimator.ofFloat(iv, "rotationY",
                90, 180, 270, 360, 90);
        rotationY.setDuration(2000);
        rotationY.setRepeatCount(-1);
        rotationY.setRepeatMode(ValueAnimator.RESTART);
        // Because start() always replaces the field, stop() cancels only the animator from the
        // latest start().
        rotationY.start();

    }

    public void stop(){

        if (rotationY != null) {
            rotationY.cancel();
            rotationY = null;
        }
    }
}
