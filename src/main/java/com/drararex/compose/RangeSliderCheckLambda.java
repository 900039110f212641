/*
 * Holds only a kind and forwards all four arguments, a RangeSlider followed by three unboxed ints,
 * to dragThumb1 for kind 0 or dragThumb2 otherwise. A null in any int slot throws
 * NullPointerException.
 */
package com.drararex.compose;

import kotlin.jvm.functions.Function4;

public final class RangeSliderCheckLambda implements Function4{

    public final int kind;

    public RangeSliderCheckLambda(int kind){
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object op){
        switch(kind){
            case 0: return RangeSliderComposeKt.dragThumb1((RangeSlider) obj, ((Integer) obj2).intValue(), ((Integer) obj3).intValue(), ((Integer)op).intValue());
            default: return RangeSliderComposeKt.dragThumb2((RangeSlider) obj, ((Integer) obj2).intValue(), ((Integer) obj3).intValue(), ((Integer)op).intValue());
        }
    }
}
