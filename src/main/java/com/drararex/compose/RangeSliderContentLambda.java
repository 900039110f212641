/*
 * Captures a Modifier, a content function, a RangeSlider and two ints. When invoked with a
 * Composer and a boxed int, it draws the slider horizontally for kind 0 or vertically for any
 * other kind.
 */
package com.drararex.compose;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class RangeSliderContentLambda implements Function2{

    /**
     * Both drawers get start and end unchanged; invoke neither checks their order nor clamps them.
     */
    public final Modifier state; public final Function2 content; public final int kind; public final RangeSlider slider; public final int start; public final int end;

    public RangeSliderContentLambda(Modifier state, Function2 content, RangeSlider slider, int start, int end, int kind){
        this.kind = kind;
        this.state = state;
        this.content = content;
        this.slider = slider;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object obj, Object obj2){
        switch(kind){
            case 0:
                return RangeSliderComposeKt.drawHorizontalSlider((Modifier)state,(Function2)content,(RangeSlider)slider,start,end,(Composer)obj,((Integer)obj2).intValue());
            default:
                return RangeSliderComposeKt.drawVerticalSlider((Modifier)state,(Function2)content,(RangeSlider)slider,start,end,(Composer)obj,((Integer)obj2).intValue());
        }
    }
}
