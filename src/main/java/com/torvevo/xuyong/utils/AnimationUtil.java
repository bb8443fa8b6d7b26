/*
 * Plays half-turn rotations on a RelativeLayout, pivoting on the midpoint of its bottom edge.
 * outAniamtion swings it from 0 to -180 degrees and inAniamtion swings it back; each takes 500 ms
 * and holds its end pose. Only the out animation reports progress, through the shared static
 * isRunningAnimation flag.
 */
package com.torvevo.xuyong.utils;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

public class AnimationUtil {
    /**
     * Set true when an out animation starts and false when it ends. It is shared by every layout,
     * and inAniamtion never changes it.
     */
    public static boolean isRunningAnimation;
    public static void outAniamtion(RelativeLayout layout, long delay){
        RotateAnimation rotate = new RotateAnimation(0f, -180f , Animation.RELATIVE_TO_SELF , 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        rotate.setDuration(500);
        rotate.setStartOffset(delay);
        rotate.setFillAfter(true);
        rotate.setAnimationListener(new MyAnimationListener());
        layout.startAnimation(rotate);
    }

    public static void inAniamtion(RelativeLayout layout){
        RotateAnimation rotate = new RotateAnimation(-180f,0f  , Animation.RELATIVE_TO_SELF , 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        rotate.setDuration(500);
        rotate.setFillAfter(true);
        layout.startAnimation(rotate);

    }
    static class MyAnimationListener implements Animation.AnimationListener{

        @Override
        public void onAnimationStart(Animation animation) {
            isRunningAnimation = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            isRunningAnimation = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
