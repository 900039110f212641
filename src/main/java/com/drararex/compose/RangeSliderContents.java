package com.drararex.compose;

import m1.a_2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
/**
 * Single-argument callback; the argument must be an a_2, or the cast below throws
 * ClassCastException before dragRangeTracker runs.
 */
public final class RangeSliderContents implements kotlin.jvm.functions.Function1{
    public final boolean enabled;
    public final MutableIntState startThumb;
    public final MutableIntState endThumb;
    public final MutableState sliderState;

    public RangeSliderContents(MutableState sliderState, MutableIntState startThumb, MutableIntState endThumb, boolean enabled) {
        this.enabled = enabled;
        this.startThumb = startThumb;
        this.endThumb = endThumb;
        this.sliderState = sliderState;
    }

    @Override
    public final Object invoke(Object obj){
        MutableState sliderState = this.sliderState;
        a_2 renderState = (a_2) obj;
        return RangeSliderComposeKt$RangeSlider$contents$1$2$1.dragRangeTracker(enabled,startThumb,endThumb,sliderState,renderState);
    }
}
