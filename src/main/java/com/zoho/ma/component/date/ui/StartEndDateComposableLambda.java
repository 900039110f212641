/*
 * Captures a Modifier, a MutableState, a flag, a callback and two ints as a function of a Composer
 * and a boxed Integer. Kind 0 calls StartEndDateUIKt.startEndDateUiRecomposed and any other kind
 * calls SendSheetComponentsKt.innerCardView, both receiving the fields in the same order.
 */
package com.zoho.ma.component.date.ui;

import com.zoho.ma.component.send.SendSheetComponentsKt;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class StartEndDateComposableLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Modifier modifier;
    public final MutableState result;
    public final boolean second;
    public final Function1 third;
    public final int year;
    public final int zero;

    /**
     * Takes the state before the flag and fixes kind to 0. changed and defaults are kept in year
     * and zero and passed on as the two ints before the Composer.
     */
    public StartEndDateComposableLambda(Modifier modifier, MutableState state, boolean flag, Function1 callback, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.result = state;
        this.second = flag;
        this.third = callback;
        this.year = changed;
        this.zero = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return StartEndDateUIKt.startEndDateUiRecomposed(this.modifier, this.result, this.second, this.third, this.year, this.zero, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return SendSheetComponentsKt.innerCardView(this.modifier, this.result, this.second, this.third, this.year, this.zero, composer2, intValue2);
        }
    }

    /**
     * Has the same fields as the other constructor but takes the flag before the state, so the
     * argument order a caller uses selects this overload, which fixes kind to 1.
     */
    public StartEndDateComposableLambda(Modifier modifier, boolean flag, MutableState state, Function1 callback, int changed, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.second = flag;
        this.result = state;
        this.third = callback;
        this.year = changed;
        this.zero = defaults;
    }
}
