package com.drararex.compose;

import android.content.Context;

import androidx.compose.runtime.MutableState;
public final class ChartLegendAction implements kotlin.jvm.functions.Function0{
    public final Object param;
    public final int kind;
    public ChartLegendAction(int kind, Object param){
        this.param=param;
        this.kind=kind;
    }

    @Override
    public final Object invoke(){
        // Kinds 0 to 4 cast param to MutableState. Every other kind, including negatives, treats param as
        // a Context, so a mismatched kind and param fail with ClassCastException.
        switch(kind){
            case 0:return ChartComposeKt.togglePlotState((MutableState)param);
            case 1:return LegendComposeKt.toggleZigZagLegend((MutableState)param);
            case 2:return LegendComposeKt.toggleHorizontalLegend((MutableState)param);
            case 3:return LegendComposeKt.toggleVerticalLegend((MutableState)param);
            case 4:return LegendComposeKt.toggleLegendBox((MutableState)param);
            default:return ChartComposeKt.passThroughContext((Context)param);

        }
    }
}
