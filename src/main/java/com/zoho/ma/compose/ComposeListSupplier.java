/*
 * No-argument action that pairs a view model with list modifiers for one of four done or
 * search-reset handlers. Modes 0 and 1 call ComposeListFragmentKt; mode 2 and every other value
 * call ComposeListScreenKt.
 */
package com.zoho.ma.compose;

/**
 * Kotlin lambda class
 */
public final class ComposeListSupplier implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final ListUIViewModel viewModel;
    public final ListModifiers modifiers;

    public ComposeListSupplier(final ListUIViewModel viewModel, final ListModifiers modifiers, final int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.modifiers = modifiers;
    }

    @Override
    public final Object invoke() {
        // An unexpected mode, such as 7, falls through to resetSearch rather than failing.
        switch (mode) {
            case 0: {
                return ComposeListFragmentKt.onDoneAction(viewModel, modifiers);
            }
            case 1: {
                return ComposeListFragmentKt.onSearchRemovedAction(viewModel, modifiers);
            }
            case 2: {
                return ComposeListScreenKt.onDone(viewModel, modifiers);
            }
            default: {
                return ComposeListScreenKt.resetSearch(viewModel, modifiers);
            }
        }
    }
}
