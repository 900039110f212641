package com.drararex.compose;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.jvm.functions.Function2;

// Two-argument callback of the range slider that forwards its captured state to the drag tracker.
public final class RangeSliderContentLambda2 implements Function2 {
    public final boolean enabled;
    public final RangeSlider style;
    public final MutableIntState startHandle;
    public final MutableIntState endHandle;

    /**
     * The constructor takes style, startHandle, endHandle, enabled, which differs from the field
     * order. Callers must pass the enabled flag last.
     */
    public RangeSliderContentLambda2(RangeSlider style, MutableIntState startHandle, MutableIntState endHandle, boolean enabled) {
        this.enabled = enabled;
        this.style = style;
        this.startHandle = startHandle;
        this.endHandle = endHandle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a PointerInputChange and obj2 an Offset, or the casts throw
        // ClassCastException.
        return RangeSliderComposeKt$RangeSlider$contents$1$1$1.dragTracker(this.enabled, this.style, this.startHandle, this.endHandle, (PointerInputChange) obj, (Offset) obj2);
    }
}
