/*
 * No-argument action that starts one of four list loading or search operations. Each operation
 * receives the captured coroutine scope, view model, MutableState and list modifiers. Every branch
 * passes the four values in the same order and returns the target's result unchanged.
 */
package com.zoho.ma.compose;

/**
 * Kotlin lambda class
 */
public final class ComposeListThunk implements kotlin.jvm.functions.Function0 {
    /**
     * 0 calls launchRefresh, 1 launchRefreshAction, 2 launchLoadMore and any other value
     * launchSearchEffect. Modes 0 and 1 go to ComposeListFragmentKtKt, the rest to
     * ComposeListScreenKtKt.
     */
    public final int mode;
    /**
     * The scope is captured at construction, so each invocation reuses it rather than taking one
     * at call time.
     */
    public final kotlinx.coroutines.CoroutineScope source;
    public final ListUIViewModel viewModel;
    /**
     * Despite its name, this holds a MutableState, not a function. It goes to each target
     * unchanged as its third argument.
     */
    public final androidx.compose.runtime.MutableState callback;
    public final ListModifiers modifiers;

    public ComposeListThunk(final kotlinx.coroutines.CoroutineScope source, final ListUIViewModel viewModel, final androidx.compose.runtime.MutableState callback, final ListModifiers modifiers, final int mode) {
        this.mode = mode;
        this.source = source;
        this.viewModel = viewModel;
        this.callback = callback;
        this.modifiers = modifiers;
    }

    @Override
    public final Object invoke() {
        // Mode is final, so one instance always reaches the same target; a value such as 5 reaches
        // launchSearchEffect.
        switch (mode) {
            case 0: {
                final androidx.compose.runtime.MutableState callback = this.callback;
                final ListModifiers modifiers = this.modifiers;
                return ComposeListFragmentKtKt.launchRefresh(source, viewModel, callback, modifiers);
            }
            case 1: {
                final androidx.compose.runtime.MutableState callback2 = this.callback;
                final ListModifiers modifiers2 = this.modifiers;
                return ComposeListFragmentKtKt.launchRefreshAction(source, viewModel, callback2, modifiers2);
            }
            case 2: {
                final androidx.compose.runtime.MutableState callback3 = this.callback;
                final ListModifiers modifiers3 = this.modifiers;
                return ComposeListScreenKtKt.launchLoadMore(source, viewModel, callback3, modifiers3);
            }
            default: {
                final androidx.compose.runtime.MutableState callback4 = this.callback;
                final ListModifiers modifiers4 = this.modifiers;
                return ComposeListScreenKtKt.launchSearchEffect(source, viewModel, callback4, modifiers4);
            }
        }
    }
}
