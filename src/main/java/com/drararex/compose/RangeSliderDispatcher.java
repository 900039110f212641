package com.drararex.compose;

import density.ContentScope;
import kotlin.jvm.functions.Function1;
import measure.MeasureScope;
import slider.SliderValue;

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
        // Indices 0 and 1 need a SliderValue target and a ContentScope argument. Any other index
        // needs a RangeSlider target and a MeasureScope argument. A target that does not match its
        // index throws ClassCastException.
        switch (this.index) {
            case 0:
                return RangeSliderComposeKt$RangeSlider$contents$1.offsetThumb1(this.enabled, (SliderValue) this.target, (ContentScope) obj);
            case 1:
                return RangeSliderComposeKt$RangeSlider$contents$1.offsetThumb2(this.enabled, (SliderValue) this.target, (ContentScope) obj);
            default:
                return RangeSliderComposeKt.drawTrackerColors(this.enabled, (RangeSlider) this.target, (MeasureScope) obj);
        }
    }
}
