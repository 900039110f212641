package com.drararex.compose;

import g1.q_2;

import androidx.compose.runtime.Composer;

public final class LegendContentLambda implements kotlin.jvm.functions.Function2{
    public final int kind;
    public final ComposeLegend legend;
    public final q_2 state;
    public final int changedBits;

    // Always renders the legend box (kind 3).
    public LegendContentLambda(ComposeLegend legend, q_2 state, int changedBits){
        this.kind = 3;
        this.legend = legend;
        this.state = state;
        this.changedBits = changedBits;
    }

    /**
     * Here state comes first and kind is explicit: 0 horizontal, 1 vertical, 2 zig-zag. Any other
     * value renders the legend box, like the three-argument constructor.
     */
    public LegendContentLambda(q_2 state, ComposeLegend legend, int changedBits, int kind){
        this.kind = kind;
        this.state = state;
        this.legend = legend;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2){
        Composer composer = (Composer) obj;
        // Unboxed once before the switch, so a null obj2 throws NullPointerException here whatever
        // the kind.
        int i = ((Integer) obj2).intValue();
        switch(kind){
            case 0:
                return LegendComposeKt.renderHorizontalLegend((ComposeLegend) legend, (q_2) state, changedBits, composer, i);
            case 1:
                return LegendComposeKt.renderVerticalLegend((ComposeLegend) legend, (q_2) state, changedBits, composer, i);
            case 2:
                return LegendComposeKt.renderZigZagLegend((ComposeLegend) legend, (q_2) state, changedBits, composer, i);
            default:
                return LegendComposeKt.renderLegendBox((ComposeLegend) legend, (q_2) state, changedBits, composer, i);
        }
    }
}
