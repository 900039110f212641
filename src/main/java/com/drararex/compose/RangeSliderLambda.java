/*
 * Stateless adapter that passes a RangeSlider and four boxed Integers, without unboxing, straight
 * to RangeSliderComposeKt.dragTracker.
 */
package com.drararex.compose;

public final class RangeSliderLambda implements kotlin.jvm.functions.Function5{
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5){
        return RangeSliderComposeKt.dragTracker((RangeSlider) obj, (Integer) obj2, (Integer) obj3, (Integer) obj4, (Integer) obj5);
    }
}
