/*
 * Adapts a MutableState and an int kind to a one-argument function that receives an IntSize. Kinds
 * 0 and 1 pick two size handlers in ChartComposeKt, and any other kind goes to
 * LegendComposeKt.onSizeChanged.
 */
package com.drararex.compose;

import androidx.compose.ui.unit.IntSize;

import androidx.compose.runtime.MutableState;
public final class ChartComposeLambda implements kotlin.jvm.functions.Function1{
    public final MutableState state;
    public final int kind;

    public ChartComposeLambda(MutableState state, int kind){
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj){
        switch(kind){
            case 0: return ChartComposeKt.onChartSizeChangedFromState(state, (IntSize) obj);
            case 1: return ChartComposeKt.onChartSizeChanged(state, (IntSize) obj);
            default: return LegendComposeKt.onSizeChanged(state, (IntSize) obj);
        }
    }

}
