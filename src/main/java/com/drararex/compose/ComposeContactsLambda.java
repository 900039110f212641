package com.drararex.compose;

import com.drararex.core.data.property.Range;
import com.zoho.ma.component.compose.ComposeComponentsKt;
import com.zoho.ma.compose.CommonContactsKt;

import j3.g_2;
import j3.h_2;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import q2.l0_2;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
public final class ComposeContactsLambda implements Function1{

    public final Object first, second;
    public final int kind;
    public final boolean flag;

    public ComposeContactsLambda(int kind, Object first, Object second, boolean flag){
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Shortcut for kind 1. The flag comes first here, while the general constructor takes kind
     * first and flag last.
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
        // two h_2 for any other value.
        switch(kind){
            case 0:
                return RangeSliderComposeKt.drawTrackerCanvas((RangeSlider)first,(boolean)flag,(Range)second,(DrawScope)obj);
            case 1:
                return ComposeComponentsKt.tableColumnAction((boolean) flag,(MutableState)first,(MutableState)second,(l0_2)obj);
            default:
                return CommonContactsKt.applyTitleNavStartConstraints((h_2)first,(boolean) flag,(h_2)second,(g_2)obj);
        }
    }
}
