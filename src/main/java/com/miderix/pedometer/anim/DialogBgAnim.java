/*
 * Spins an image view through 0 to 359 degrees every 5000 ms at constant speed, repeating without
 * end, through a shared instance created on first use; stop() cancels the spin and clears it.
 */
package com.miderix.pedometer.anim;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class DialogBgAnim {

    private static DialogBgAnim dialogBgAnim = null;

    public static DialogBgAnim instance(){
        if(dialogBgAnim == null){
            dialogBgAnim = new DialogBgAnim();
        }
        return dialogBgAnim;
    }

    ObjectAnimator rotation;

    public void start(ImageView imageView){

        // There is no guard here, so each call builds a new animator and overwrites the field, and
        // stop() cancels only the most recent one.
        rotation = ObjectAnimator.ofFloat(imageView, "rotation",0, 359);
        rotation.setDuration(5000);
        rotation.setRepeatCount(-1);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.start();
    }

    public void stop(){

        if (rotation != null) {
            rotation.cancel();
            rotation = null;
        }
    }
}
