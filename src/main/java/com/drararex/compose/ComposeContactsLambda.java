/*
 * Wraps two captured objects, a boolean and a kind into a one-argument function. Its invoke casts
 * the argument to DrawScope, TextLayoutResult or ConstrainScope according to kind. It then
 * forwards that argument, with the captured values, to a slider drawing, table column or layout
 * constraint method.
 */
package com.drararex.compose;

import com.drararex.core.data.property.Range;
import com.zoho.ma.component.compose.ComposeComponentsKt;
import com.zoho.ma.compose.CommonContactsKt;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.ui.text.TextLayoutResult;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
public final class ComposeContactsLambda implements Function1{

    public final Object first, second;
    public final int kind;
    /**
     * Given to every target, in second place for kind 0 and the default and in first place for
     * kind 1; invoke itself never branches on it.
     */
    public final boolean flag;

    public ComposeContactsLambda(int kind, Object first, Object second, boolean flag){
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Fixes kind to 1, so the two states always reach tableColumnAction. The flag comes first here
     * but last in the general constructor, so the two constructors cannot be swapped by position.
     */
    public ComposeContactsLambda(boolean flag, MutableState first, MutableState second){
        this.kind = 1;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj){
        // first and second change type with kind: a RangeSlider and a Range for 0, two MutableState for 1,
        // two ConstrainedLayoutReference for any other value.
        switch(kind){
            case 0:
                return RangeSliderComposeKt.drawTrackerCanvas((RangeSlider)first,(boolean)flag,(Range)second,(DrawScope)obj);
            case 1:
                return ComposeComponentsKt.tableColumnAction((boolean) flag,(MutableState)first,(MutableState)second,(TextLayoutResult)obj);
            default:
                return CommonContactsKt.applyTitleNavStartConstraints((ConstrainedLayoutReference)first,(boolean) flag,(ConstrainedLayoutReference)second,(ConstrainScope)obj);
        }
    }
}
