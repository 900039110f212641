/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the code calls, drawing plainly on the Canvas. */
package com.github.mikephil.charting.animation;

/** Easing curves for chart animations: t in 0..1 to progress in 0..1. */
public class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = input -> input;
    public static final EasingFunction EaseInQuad = input -> input * input;
    public static final EasingFunction EaseOutQuad = input -> -input * (input - 2f);
    public static final EasingFunction EaseInOutQuad = input -> {
        float t = input * 2f;
        if (t < 1f) return 0.5f * t * t;
        t -= 1f;
        return -0.5f * (t * (t - 2f) - 1f);
    };
    public static final EasingFunction EaseInCubic = input -> input * input * input;
    public static final EasingFunction EaseOutCubic = input -> {
        float t = input - 1f;
        return t * t * t + 1f;
    };
    public static final EasingFunction EaseInOutCubic = input -> {
        float t = input * 2f;
        if (t < 1f) return 0.5f * t * t * t;
        t -= 2f;
        return 0.5f * (t * t * t + 2f);
    };
    /** Overshoots a little past the end, then settles (s = 1.70158). */
    public static final EasingFunction EaseOutBack = input -> {
        float s = 1.70158f;
        float t = input - 1f;
        return t * t * ((s + 1f) * t + s) + 1f;
    };
    /** Pulls back a little first, then moves to the end (s = 1.70158). */
    public static final EasingFunction EaseInBack = input -> {
        float s = 1.70158f;
        return input * input * ((s + 1f) * input - s);
    };
    /** Reaches the end and bounces on it, each bounce lower. */
    public static final EasingFunction EaseOutBounce = input -> {
        float t = input;
        if (t < 1f / 2.75f) return 7.5625f * t * t;
        if (t < 2f / 2.75f) { t -= 1.5f / 2.75f; return 7.5625f * t * t + 0.75f; }
        if (t < 2.5f / 2.75f) { t -= 2.25f / 2.75f; return 7.5625f * t * t + 0.9375f; }
        t -= 2.625f / 2.75f;
        return 7.5625f * t * t + 0.984375f;
    };
}
