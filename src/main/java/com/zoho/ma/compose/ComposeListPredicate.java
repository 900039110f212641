/*
 * Predicate over ListUiState items that reports whether an item counts as selected, given the
 * captured view model and selection list. Mode 0 asks ComposeListFragmentKt.isSelectedInList and
 * any other mode asks ComposeListScreenKt.isItemSelected.
 */
package com.zoho.ma.compose;

/**
 * Kotlin lambda class; mode selects the target function.
 */
public final class ComposeListPredicate implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final ListUIViewModel viewModel;
    public final androidx.compose.runtime.snapshots.SnapshotStateList state;

    public ComposeListPredicate(final ListUIViewModel viewModel, final androidx.compose.runtime.snapshots.SnapshotStateList state, final int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object obj) {
        final int mode = this.mode;
        boolean b;
        switch (mode) {
            case 0: {
                final androidx.compose.runtime.snapshots.SnapshotStateList selection = this.state;
                // A non-ListUiState argument throws ClassCastException here; null passes the cast
                // and reaches the check as null.
                final ListUiState state = (ListUiState)obj;
                b = ComposeListFragmentKt.isSelectedInList(viewModel, selection, state);
                break;
            }
            default: {
                final androidx.compose.runtime.snapshots.SnapshotStateList selection = this.state;
                final ListUiState state = (ListUiState)obj;
                b = ComposeListScreenKt.isItemSelected(viewModel, selection, state);
                break;
            }
        }
        // The boolean is autoboxed to Boolean, because Function1.invoke returns Object.
        return b;
    }
}
