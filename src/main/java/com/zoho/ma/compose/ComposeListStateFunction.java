/*
 * Click handler over ListUiState that passes the captured view model, list modifiers and two
 * callbacks, plus the clicked state, to ComposeListFragmentKt. Mode 0 routes to onListItemClicked
 * and any other value to onMultiSelectClick. Both targets take the same five arguments in the same
 * order.
 */
package com.zoho.ma.compose;

/**
 * Kotlin lambda class; mode selects the target function.
 */
public final class ComposeListStateFunction implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final ListUIViewModel viewModel;
    public final ListModifiers modifiers;
    public final kotlin.jvm.functions.Function0 firstCallback;
    public final kotlin.jvm.functions.Function0 secondCallback;

    public ComposeListStateFunction(final ListUIViewModel viewModel, final ListModifiers modifiers, final kotlin.jvm.functions.Function0 firstCallback, final kotlin.jvm.functions.Function0 secondCallback, final int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.modifiers = modifiers;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (mode) {
            case 0: {
                kotlin.jvm.functions.Function0 secondCallback = this.secondCallback;
                // A non-ListUiState argument throws ClassCastException; null passes the cast and
                // reaches the handler unchanged.
                final ListUiState state = (ListUiState)o;
                return ComposeListFragmentKt.onListItemClicked(viewModel, modifiers, firstCallback, secondCallback, state);
            }
            default: {
                kotlin.jvm.functions.Function0 secondCallback = this.secondCallback;
                final ListUiState state2 = (ListUiState)o;
                return ComposeListFragmentKt.onMultiSelectClick(viewModel, modifiers, firstCallback, secondCallback, state2);
            }
        }
    }
}
