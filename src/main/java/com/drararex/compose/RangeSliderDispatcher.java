package com.drararex.compose;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function1;

// Shared callback of the range slider; index selects which target function is invoked.
public final class RangeSliderDispatcher implements Function1 {
    public final int index;
    public final boolean enabled;
    public final Object target;

    public RangeSliderDispatcher(int index, Object target, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Indices 0 and 1 need a MutableIntState target and a Density argument. Any other index
        // needs a RangeSlider target and a DrawScope argument. A target that does not match its
        // index throws ClassCastException.
        switch (this.index) {
            case 0:
                return RangeSliderComposeKt$RangeSlider$contents$1.offsetThumb1(this.enabled, (MutableIntState) this.target, (Density) obj);
            case 1:
                return RangeSliderComposeKt$RangeSlider$contents$1.offsetThumb2(this.enabled, (MutableIntState) this.target, (Density) obj);
            default:
                return RangeSliderComposeKt.drawTrackerColors(this.enabled, (RangeSlider) this.target, (DrawScope) obj);
        }
    }
}
