/*
 * Renders a legend in one of four layouts. Its invoke unpacks its two arguments as a Composer and
 * an int and passes them, after the captured legend, Modifier and changedBits, to the renderer
 * that kind selects.
 */
package com.drararex.compose;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class LegendContentLambda implements kotlin.jvm.functions.Function2{
    public final int kind;
    public final ComposeLegend legend;
    public final Modifier state;
    public final int changedBits;

    // Always renders the legend box (kind 3).
    public LegendContentLambda(ComposeLegend legend, Modifier state, int changedBits){
        this.kind = 3;
        this.legend = legend;
        this.state = state;
        this.changedBits = changedBits;
    }

    /**
     * Takes the kind explicitly: 0, 1 and 2 choose horizontal, vertical and zig-zag layouts, and
     * any other value falls through to the legend box.
     */
    public LegendContentLambda(Modifier state, ComposeLegend legend, int changedBits, int kind){
        this.kind = kind;
        this.state = state;
        this.legend = legend;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2){
        Composer composer = (Composer) obj;
        // Unboxed before the switch, so a null or non-Integer second argument fails before any
        // renderer runs.
        int i = ((Integer) obj2).intValue();
        switch(kind){
            case 0:
                return LegendComposeKt.renderHorizontalLegend((ComposeLegend) legend, (Modifier) state, changedBits, composer, i);
            case 1:
                return LegendComposeKt.renderVerticalLegend((ComposeLegend) legend, (Modifier) state, changedBits, composer, i);
            case 2:
                return LegendComposeKt.renderZigZagLegend((ComposeLegend) legend, (Modifier) state, changedBits, composer, i);
            default:
                return LegendComposeKt.renderLegendBox((ComposeLegend) legend, (Modifier) state, changedBits, composer, i);
        }
    }
}
