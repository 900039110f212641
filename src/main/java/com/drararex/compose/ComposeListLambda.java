/*
 * Bundles the captured arguments of either a range slider tracker or a list screen into a
 * two-argument function. Each constructor fixes the kind. Its invoke appends the Composer and the
 * unboxed int it receives after the captured values.
 */
package com.drararex.compose;

import com.drararex.core.data.property.Range;
import com.zoho.ma.compose.ComposeListFragmentKtKt;
import com.zoho.ma.compose.ListModifiers;
import com.zoho.ma.compose.ListUIViewModel;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * Field names follow kind 1. For kind 0, viewModel holds a Modifier, modifiers a Range and callback a
 * RangeSlider.
 */
public final class ComposeListLambda implements Function2{
    public final Object viewModel, modifiers, callback;
    public final boolean enabled;
    public final int changedBits;
    public final int kind;

    /**
     * Sets kind to 0, so every instance built here reaches RangeSliderComposeKt.drawTracker.
     */
    public ComposeListLambda(Modifier viewModel,Range modifiers,RangeSlider callback,boolean enabled,int changedBits){
        this.kind = 0;
        this.viewModel = viewModel;
        this.modifiers = modifiers;
        this.callback = callback;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    /**
     * Sets kind to 1. Since the fields are final and only the two constructors set kind, only
     * instances built here reach renderListScreen.
     */
    public ComposeListLambda(ListUIViewModel viewModel,ListModifiers modifiers,boolean enabled,Function0 callback,int changedBits){
        this.kind = 1;
        this.viewModel = viewModel;
        this.modifiers = modifiers;
        this.enabled = enabled;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2){
        switch(kind){
            // Both targets get enabled and changedBits in the same positions, right after the
            // three captured objects.
            case 0: return RangeSliderComposeKt.drawTracker((Modifier) viewModel,(Range) modifiers,(RangeSlider)callback, enabled ,changedBits,(Composer)obj,((Integer) obj2).intValue());
            default :return ComposeListFragmentKtKt.renderListScreen((ListUIViewModel)viewModel,(ListModifiers) modifiers, enabled, (Function0) callback, changedBits, (Composer) obj, ((Integer)obj2).intValue());
        }
    }
}
