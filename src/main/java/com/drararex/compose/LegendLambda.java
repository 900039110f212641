package com.drararex.compose;

import app.lambdas.b0_2;

import e0.t_2;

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
        // Kinds 0 and 1 expect a b0_2 argument and any other kind a t_2, so the argument passed
        // must match the kind chosen at construction.
        switch(kind){
            case 0:
                return LegendComposeKt.buildHorizontalRow((ComposeLegend) legend,(MutableState) state,(b0_2) obj);
            case 1:
                return LegendComposeKt.buildVerticalColumn((ComposeLegend) legend,(MutableState) state,(b0_2) obj);
            default:
                return LegendComposeKt.buildZigZagGrid((ComposeLegend) legend,(MutableState) state,(t_2) obj);
        }
    }
}
