package com.drararex.compose;

import androidx.compose.ui.layout.Placeable;

/**
 * Holds no state, so one instance can be shared; the argument must be a Placeable.PlacementScope, not androidx.compose.runtime.MutableIntState.
 */
public final class ThumbMeasureLambda implements kotlin.jvm.functions.Function1{
    @Override
    public final Object invoke(Object obj){
        return RangeSliderComposeKt$Thumb$measurePolicy$1$1.emptyLayout((Placeable.PlacementScope) obj);
    }
}
