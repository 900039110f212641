/*
 * Delays one of two calls on the stored ListUIViewModel:
 * ComposeListFragmentKt.onSearchOpenedAction for kind 0, and ComposeListScreenKt.openSearch for
 * every other kind.
 */
package com.zoho.ma.compose;

public final class ListStateSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ListUIViewModel viewModel;

    public ListStateSupplier(ListUIViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return kind != 0 ? ComposeListScreenKt.openSearch(viewModel) : ComposeListFragmentKt.onSearchOpenedAction(viewModel);
    }
}
