/*
 * Captures the inputs of one of two one-argument callbacks and runs the matching target when
 * invoked with that argument. The argument is a Context for building the empty-state view, or a
 * String for the text-change handler. The constructor chosen fixes the id and how the generic
 * fields are typed.
 */
package com.zoho.ma.component.compose;

import android.content.Context;

import com.zoho.ma.compose.AddContactsFragmentKtKt;
import com.zoho.ma.viewpresenter.EmptyStateData;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

// Single-argument callback shared by two call sites; the id selects the target.
public final class DeferredComposeAction implements Function1 {
    public final int id;
    public final Object first;
    /**
     * Boxed and passed through as-is, so a null is forwarded rather than rejected here.
     */
    public final Integer number;
    /**
     * Holds an Integer in the empty-state form and a Function1 in the text-change form.
     */
    public final Object second;
    public final Object third;
    /**
     * Holds an Integer[] in the empty-state form and a SoftwareKeyboardController in the
     * text-change form.
     */
    public final Object fourth;
    public final Function0 callback;

    /**
     * Sets id 0: invoke() must then receive a Context, which is passed last to
     * createEmptyStateViewLambda.
     */
    public DeferredComposeAction(EmptyStateData emptyStateData, Integer number, Integer second, Integer third, Integer[] values, Function0 callback) {
        this.id = 0;
        this.first = emptyStateData;
        this.number = number;
        this.second = second;
        this.third = third;
        this.fourth = values;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return ComposeComponentsKt.createEmptyStateViewLambda((EmptyStateData) this.first, this.number, (Integer) this.second, (Integer) this.third, (Integer[]) this.fourth, this.callback, (Context) obj);
            default:
                return AddContactsFragmentKtKt.onTextChangedLambda((MutableState) this.first, (Function1) this.second, this.number, (MutableState) this.third, (SoftwareKeyboardController) this.fourth, this.callback, (String) obj);
        }
    }

    /**
     * Sets id 1: invoke() must then receive the changed String. Both MutableState objects and the
     * keyboard controller go to onTextChangedLambda.
     */
    public DeferredComposeAction(MutableState firstState, Function1 onChange, Integer number, MutableState secondState, SoftwareKeyboardController holder, Function0 callback) {
        this.id = 1;
        this.first = firstState;
        this.second = onChange;
        this.number = number;
        this.third = secondState;
        this.fourth = holder;
        this.callback = callback;
    }
}
