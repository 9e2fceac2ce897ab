/*
 * Ease-out quintic curve f(t) = (t - 1)^5 + 1, which starts fast and slows to a stop. For example,
 * 0 gives 0, 0.5 gives 0.96875 and 1 gives 1.
 */
package com.dalnovex.market.viewpager;

import android.view.animation.Interpolator;

/**
 * 快速过度插值器实现
 */
class EaseOutQuintInterpolator implements Interpolator {

    final BaseBannerView banner;

    EaseOutQuintInterpolator(BaseBannerView banner) {
        this.banner = banner;
    }

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1;
    }
}
