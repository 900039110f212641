/*
 * Hands each Offset it receives to dragRangeTracker together with the enabled flag, the two thumb
 * states and the slider state captured at construction. The constructor stores references, so
 * these are the same state objects as the caller's, not copies.
 */
package com.drararex.compose;

import androidx.compose.ui.geometry.Offset;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
/**
 * Single-argument callback; the argument must be an Offset, or the cast below throws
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
        Offset renderState = (Offset) obj;
        // The argument order here differs from the constructor's: enabled comes first and
        // sliderState last.
        return RangeSliderComposeKt$RangeSlider$contents$1$2$1.dragRangeTracker(enabled,startThumb,endThumb,sliderState,renderState);
    }
}
