package com.drararex.compose;

import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
public final class LegendLambda implements Function1{

    public final int kind;
    public final ComposeLegend legend;
    public final MutableState state;

    public LegendLambda(ComposeLegend legend, MutableState state, int kind){
        this.kind = kind;
        this.legend = legend;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj){
        // Kinds 0 and 1 expect a LazyListScope argument and any other kind a LazyGridScope, so the argument passed
        // must match the kind chosen at construction.
        switch(kind){
            case 0:
                return LegendComposeKt.buildHorizontalRow((ComposeLegend) legend,(MutableState) state,(LazyListScope) obj);
            case 1:
                return LegendComposeKt.buildVerticalColumn((ComposeLegend) legend,(MutableState) state,(LazyListScope) obj);
            default:
                return LegendComposeKt.buildZigZagGrid((ComposeLegend) legend,(MutableState) state,(LazyGridScope) obj);
        }
    }
}
