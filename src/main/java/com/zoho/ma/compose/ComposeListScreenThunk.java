/*
 * No-argument action that forwards two MutableState holders, list modifiers, a view model and a
 * callback to a back-press handler. Mode 0 calls ComposeListFragmentKt.onBackPressedAction and any
 * other value calls ComposeListScreenKt.onBackPressed. Both receive the five captured values in
 * the same order, and the handler's return value is returned as is.
 */
package com.zoho.ma.compose;

/**
 * Kotlin lambda class
 */
public final class ComposeListScreenThunk implements kotlin.jvm.functions.Function0 {
    public final int mode;
    /**
     * first and second are passed as the first and second arguments in both branches; this class
     * never reads or writes their values.
     */
    public final androidx.compose.runtime.MutableState first;
    public final androidx.compose.runtime.MutableState second;
    public final ListModifiers modifiers;
    public final ListUIViewModel viewModel;
    public final kotlin.jvm.functions.Function0 callback;

    public ComposeListScreenThunk(final androidx.compose.runtime.MutableState first, final androidx.compose.runtime.MutableState second, final ListModifiers modifiers, final ListUIViewModel viewModel, final kotlin.jvm.functions.Function0 callback, final int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.modifiers = modifiers;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Mode is final, so repeated invocations of one instance always reach the same handler.
        switch (mode) {
            case 0: {
                final androidx.compose.runtime.MutableState first = this.first;
                final androidx.compose.runtime.MutableState second = this.second;
                final ListModifiers modifiers = this.modifiers;
                final ListUIViewModel viewModel = this.viewModel;
                final kotlin.jvm.functions.Function0 callback = this.callback;
                return ComposeListFragmentKt.onBackPressedAction(first, second, modifiers, viewModel, callback);
            }
            default: {
                final androidx.compose.runtime.MutableState first2 = this.first;
                final androidx.compose.runtime.MutableState second2 = this.second;
                final ListModifiers modifiers2 = this.modifiers;
                final ListUIViewModel viewModel2 = this.viewModel;
                final kotlin.jvm.functions.Function0 callback2 = this.callback;
                return ComposeListScreenKt.onBackPressed(first2, second2, modifiers2, viewModel2, callback2);
            }
        }
    }
}
