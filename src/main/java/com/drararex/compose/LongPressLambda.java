/*
 * Defers one of two end-of-gesture calls for a chart and a long-press recognizer. Kind 0 calls
 * onLongPressEnd, and any other kind calls onLongPressFinish, both with the same two captured
 * values and no arguments of their own.
 */
package com.drararex.compose;

import com.drararex.core.recognizer.LongPressEventRecognizer;
import com.drararex.core.viz.ZChart;

public final class LongPressLambda implements kotlin.jvm.functions.Function0{
    public final int kind;
    public final ZChart chart;
    public final LongPressEventRecognizer recognizer;

    public LongPressLambda(ZChart chart,LongPressEventRecognizer recognizer,int kind){
        this.kind = kind;
        this.chart = chart;
        this.recognizer = recognizer;
    }

    @Override
    public final Object invoke(){
        switch(kind){
            case 0: return ComposeExtensionsKt$addLongPressGesture$1.onLongPressEnd(chart,recognizer);
            default: return ComposeExtensionsKt$addLongPressGesture$1.onLongPressFinish(chart,recognizer);
        }
    }
}
