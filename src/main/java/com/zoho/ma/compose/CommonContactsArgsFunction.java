/*
 * Adapts one of two CommonContactsKt calls to a two-argument function that receives a Composer and
 * an int. The constructor used fixes mode, and mode decides how firstValue and secondValue are
 * cast in invoke. In both modes, flag, intArgA and intArgB are forwarded unchanged, together with
 * the caller's Composer and int.
 */
package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin lambda class; each constructor fixes the mode and the meaning of the two values.
 */
public final class CommonContactsArgsFunction implements Function2 {
    public final int mode;
    public final Object firstValue;
    public final Object secondValue;
    public final boolean flag;
    public final int intArgA;
    public final int intArgB;

    /**
     * Sets mode 0. firstValue holds the view model and secondValue a androidx.compose.ui.Modifier.
     */
    public CommonContactsArgsFunction(final ImportContactsViewModel firstValue, final androidx.compose.ui.Modifier secondValue, final boolean flag, final int intArgA, final int intArgB) {
        this.mode = 0;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flag = flag;
        this.intArgA = intArgA;
        this.intArgB = intArgB;
    }

    /**
     * Sets mode 1. firstValue holds the String passed to recomposeSelectableMaChip as its title,
     * and secondValue holds the Function0 callback.
     */
    public CommonContactsArgsFunction(final boolean flag, final String firstValue, final kotlin.jvm.functions.Function0 secondValue, final int intArgA, final int intArgB) {
        this.mode = 1;
        this.flag = flag;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.intArgA = intArgA;
        this.intArgB = intArgB;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Mode is final and only the two constructors set it, to 0 or 1, so the default branch
        // serves mode 1 alone.
        switch (mode) {
            case 0: {
                final ImportContactsViewModel viewModel = (ImportContactsViewModel)firstValue;
                final androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)secondValue;
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                // The int cast unboxes an Integer, so a null o2 throws NullPointerException and
                // any other type throws ClassCastException.
                final int intValue = (int)o2;
                // The captured values come first, followed by the Composer and int supplied at
                // call time.
                return CommonContactsKt.recomposeSubscriptionDetails(viewModel, modifier, this.flag, this.intArgA, this.intArgB, composer, intValue);
            }
            default: {
                final String title = (String)firstValue;
                final kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0)secondValue;
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)o;
                final int intValue2 = (int)o2;
                return CommonContactsKt.recomposeSelectableMaChip(this.flag, title, callback, this.intArgA, this.intArgB, composer2, intValue2);
            }
        }
    }
}
