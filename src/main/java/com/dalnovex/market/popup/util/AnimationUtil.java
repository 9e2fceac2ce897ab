package com.dalnovex.market.popup.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Animations shared by the popups.
 */
public class AnimationUtil {

    /** Shrinks the view to nothing about its centre, the reverse of the popups' scale-in. */
    public static Animation createScaleOutAnimation() {
        Animation animation = new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }
}
