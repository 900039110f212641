/*
 * Forwards each long-press update, as a two-argument function, to onLongPressUpdate together with
 * the chart and recognizer captured at construction. Unlike the other gesture wrappers it has no
 * kind, so it has a single target.
 */
package com.drararex.compose;

import com.drararex.core.recognizer.LongPressEventRecognizer;
import com.drararex.core.viz.ZChart;

import androidx.compose.ui.geometry.Offset;

import androidx.compose.ui.input.pointer.PointerInputChange;

public final class LongPressPairLambda implements kotlin.jvm.functions.Function2{
    public final ZChart chart;
    public final LongPressEventRecognizer recognizer;

    public LongPressPairLambda(ZChart chart, LongPressEventRecognizer recognizer){
        this.chart = chart;
        this.recognizer = recognizer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2){
        // The first argument must be a PointerInputChange and the second an Offset, matching
        // onLongPressUpdate's parameter order.
        return ComposeExtensionsKt$addLongPressGesture$1.onLongPressUpdate(chart,recognizer, (PointerInputChange) obj, (Offset) obj2);
    }
}
