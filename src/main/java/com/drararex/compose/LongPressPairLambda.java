package com.drararex.compose;

import com.drararex.core.recognizer.LongPressEventRecognizer;
import com.drararex.core.viz.ZChart;

import m1.a_2;

import z1.r_2;

public final class LongPressPairLambda implements kotlin.jvm.functions.Function2{
    public final ZChart chart;
    public final LongPressEventRecognizer recognizer;

    public LongPressPairLambda(ZChart chart, LongPressEventRecognizer recognizer){
        this.chart = chart;
        this.recognizer = recognizer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2){
        // The first argument must be a z1.r_2 and the second an m1.a_2, matching
        // onLongPressUpdate's parameter order.
        return ComposeExtensionsKt$addLongPressGesture$1.onLongPressUpdate(chart,recognizer, (r_2) obj, (a_2) obj2);
    }
}
