/*
 * Draws a captured MarkerShape into the DrawScope passed to invoke. It uses the legend marker
 * drawer for kind 0 and the range-slider thumb drawer for any other kind.
 */
package com.drararex.compose;

import com.drararex.core.shape.MarkerShape;

import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class MarkerShapeLambda implements kotlin.jvm.functions.Function1{
    public final int kind;
    public final MarkerShape shape;

    public MarkerShapeLambda(MarkerShape shape,int kind){
        this.kind = kind;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj){
        switch(kind){
            case 0: return LegendComposeKt.drawMarkerShape(shape,(DrawScope) obj);
            default: return RangeSliderComposeKt.drawThumbShape(shape,(DrawScope) obj);
        }
    }
}
