/*
 * Turns a per-item call on a ListUIViewModel into a Function1. Kind 0 uses ComposeListFragmentKt,
 * and any other kind uses ComposeListScreenKt. An item that is not a ListUiState throws
 * ClassCastException.
 */
package com.zoho.ma.compose;

public final class ListStatePredicate implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ListUIViewModel viewModel;

    public ListStatePredicate(ListUIViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object item) {
        return kind != 0 ? ComposeListScreenKt.isSelectedInTemp(viewModel, (ListUiState) item) : ComposeListFragmentKt.isTempSelected(viewModel, (ListUiState) item);
    }
}
