package com.drararex.compose;

import d2.v0_2;

/**
 * Holds no state, so one instance can be shared; the argument must be a d2.v0_2, not androidx.compose.runtime.MutableIntState.
 */
public final class ThumbMeasureLambda implements kotlin.jvm.functions.Function1{
    @Override
    public final Object invoke(Object obj){
        return RangeSliderComposeKt$Thumb$measurePolicy$1$1.emptyLayout((v0_2) obj);
    }
}
