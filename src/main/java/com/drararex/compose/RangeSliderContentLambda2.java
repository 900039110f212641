package com.drararex.compose;

import functions.FlowCollector;
import layout.LayoutMeasurer;
import render.RenderState;
import slider.SliderStyle;
import slider.SliderValue;

// Two-argument callback of the range slider that forwards its captured state to the drag tracker.
public final class RangeSliderContentLambda2 implements FlowCollector {
    public final boolean enabled;
    public final SliderStyle style;
    public final SliderValue startHandle;
    public final SliderValue endHandle;

    /**
     * The constructor takes style, startHandle, endHandle, enabled, which differs from the field
     * order. Callers must pass the enabled flag last.
     */
    public RangeSliderContentLambda2(SliderStyle style, SliderValue startHandle, SliderValue endHandle, boolean enabled) {
        this.enabled = enabled;
        this.style = style;
        this.startHandle = startHandle;
        this.endHandle = endHandle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a LayoutMeasurer and obj2 a RenderState, or the casts throw
        // ClassCastException.
        return RangeSliderComposeKt$RangeSlider$contents$1$1$1.dragTracker(this.enabled, this.style, this.startHandle, this.endHandle, (LayoutMeasurer) obj, (RenderState) obj2);
    }
}
