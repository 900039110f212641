package com.drararex.compose;

import android.content.Context;

import t0.w0_2;

public final class ChartLegendAction implements qk.a_2{
    public final Object param;
    public final int kind;
    public ChartLegendAction(int kind, Object param){
        this.param=param;
        this.kind=kind;
    }

    @Override
    public final Object invoke(){
        // Kinds 0 to 4 cast param to w0_2. Every other kind, including negatives, treats param as
        // a Context, so a mismatched kind and param fail with ClassCastException.
        switch(kind){
            case 0:return ChartComposeKt.togglePlotState((w0_2)param);
            case 1:return LegendComposeKt.toggleZigZagLegend((w0_2)param);
            case 2:return LegendComposeKt.toggleHorizontalLegend((w0_2)param);
            case 3:return LegendComposeKt.toggleVerticalLegend((w0_2)param);
            case 4:return LegendComposeKt.toggleLegendBox((w0_2)param);
            default:return ChartComposeKt.passThroughContext((Context)param);

        }
    }
}
