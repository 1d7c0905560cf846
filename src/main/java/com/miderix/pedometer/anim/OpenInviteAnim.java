/*
 * Makes an image view pulse by scaling it evenly to 1.1 on both axes and back over 1200 ms,
 * repeating without end, through a shared instance created on first use. start() builds and runs
 * the pair only when neither animator exists, so repeated calls don't stack. stop() cancels and
 * clears both, which lets a later start() run again, possibly on another view.
 */
package com.miderix.pedometer.anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

public class OpenInviteAnim {

    private static OpenInviteAnim sInstance = null;
    private ObjectAnimator scaleX;
    private ObjectAnimator scaleY;

    public static OpenInviteAnim instance(){
        if(sInstance == null){
            sInstance = new OpenInviteAnim();
        }
        return sInstance;
    }

    public OpenInviteAnim(){

    }

    public void start(ImageView imageView){

        if(scaleX == null && scaleY == null){
            scaleX = ObjectAnimator.ofFloat(imageView,  "scaleX", 1f,1.1f, 1f);
            scaleY = ObjectAnimator.ofFloat(imageView,  "scaleY", 1f,1.1f, 1f);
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
