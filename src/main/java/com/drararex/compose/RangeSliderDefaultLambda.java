/*
 * Stateless no-argument function that returns RangeSlider.defaultThumbUpdateResult() on every
 * call.
 */
package com.drararex.compose;

public final class RangeSliderDefaultLambda implements kotlin.jvm.functions.Function0{
    @Override
    public final Object invoke(){
        return RangeSlider.defaultThumbUpdateResult();
    }
}
