/*
 * Makes a text view pulse by scaling it up to 1.1 wide and 1.05 tall and back over 1200 ms,
 * repeating without end, through a shared instance created on first use. stop() cancels both
 * animators and clears them so that start() can build them again.
 */
package com.miderix.pedometer.anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.TextView;

public class BtnInviteAnim {
    private static BtnInviteAnim sInstance = null;
    private ObjectAnimator scaleX;
    private ObjectAnimator scaleY;

    public static BtnInviteAnim instance(){
        if(sInstance == null){
            sInstance = new BtnInviteAnim();
        }
        return sInstance;
    }

    public BtnInviteAnim(){

    }

    public void start(TextView textView){

        // Both animators are set and cleared together, so a second start() while they run is
        // ignored, even when it is given a different TextView.
        if(scaleX == null && scaleY == null){
            scaleX = ObjectAnimator.ofFloat(textView,  "scaleX", 1f,1.1f, 1f);
            scaleY = ObjectAnimator.ofFloat(textView,  "scaleY", 1f,1.05f, 1f);
            scaleY.setDuration(1200);
            scaleX.setDuration(1200);
            scaleX.setRepeatMode(ValueAnimator.RESTART);
            scaleY.setRepeatMode(ValueAnimator.RESTART);
            scaleX.setRepeatCount(-1);
            scaleY.setRepeatCount(-1);
            scaleX.start();
            scaleY.start();
        }

    }

    public void stop(){

        if (scaleX != null){
            scaleX.cancel();
            scaleX = null;
        }
        if (scaleY != null){
            scaleY.cancel();
            scaleY = null;
        }
    }
}
