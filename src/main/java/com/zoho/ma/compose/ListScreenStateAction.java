/*
 * One-argument callback that receives a ListUiState and forwards it, with the captured view model,
 * ListModifiers value and Function0, to one of two multi-select handlers.
 */
package com.zoho.ma.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListScreenStateAction implements Function1 {
    // Selects which state handler this instance invokes.
    public final int kind;
    public final ListUIViewModel viewModel;
    public final ListModifiers modifiers;
    public final Function0 onAction;

    public ListScreenStateAction(ListUIViewModel listUIViewModel, ListModifiers listModifiers, Function0 function0, int i) {
        this.kind = i;
        this.viewModel = listUIViewModel;
        this.modifiers = listModifiers;
        this.onAction = function0;
    }

    /**
     * Kind 0 calls onMultiSelectItem and every other kind onMultiSelectItemClick; obj must be a
     * ListUiState or the cast throws.
     */
    @Override
    public final Object invoke(Object obj) {
        return this.kind != 0 ? ComposeListScreenKt.onMultiSelectItemClick(this.viewModel, this.modifiers, this.onAction, (ListUiState) obj) : ComposeListScreenKt.onMultiSelectItem(this.viewModel, this.modifiers, this.onAction, (ListUiState) obj);
    }
}
