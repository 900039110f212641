package com.drararex.compose;

import app.lambdas.b0_2;

import e0.t_2;

import qk.c_2;

import t0.w0_2;

public final class LegendLambda implements c_2{

    public final int kind;
    public final ComposeLegend legend;
    public final w0_2 state;

    public LegendLambda(ComposeLegend legend, w0_2 state, int kind){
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
                return LegendComposeKt.buildHorizontalRow((ComposeLegend) legend,(w0_2) state,(b0_2) obj);
            case 1:
                return LegendComposeKt.buildVerticalColumn((ComposeLegend) legend,(w0_2) state,(b0_2) obj);
            default:
                return LegendComposeKt.buildZigZagGrid((ComposeLegend) legend,(w0_2) state,(t_2) obj);
        }
    }
}
