/*
 * Gives contacts and list screens the two-argument (Composer, change flags) shape Compose uses for
 * slot content, all drawn from the same SnackbarHostState. invoke unboxes the flags, forwards the
 * state, the Composer and the flags to the selected renderer, and returns its result.
 */
package com.zoho.ma.compose;

import androidx.compose.material3.SnackbarHostState;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * One captured SnackbarHostState state feeds four slot renderers chosen by kind.
 */
public final class ContactsSlotAction implements Function2 {
    // Selects which screen's slot content this instance invokes.
    public final int kind;
    public final SnackbarHostState state;

    /**
     * kind is the second argument, and any int is accepted; values other than 0 to 2 go to the
     * default branch.
     */
    public ContactsSlotAction(SnackbarHostState state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        Object bottomSheetContent;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                changed = ((Integer) obj2).intValue();
                bottomSheetContent = AddContactsFragment.renderSnackbarHost(this.state, composer, changed);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                changed = ((Integer) obj2).intValue();
                bottomSheetContent = ComposeListFragmentKt.renderSnackbarHost(this.state, composer2, changed);
                break;
            // Kind 2 calls a bottom sheet content renderer rather than a snackbar host, but passes
            // it the same state.
            case 2:
                Composer composer3 = (Composer) obj;
                changed = ((Integer) obj2).intValue();
                bottomSheetContent = ComposeListScreenKt.bottomSheetContent(this.state, composer3, changed);
                break;
            // Every kind outside 0 to 2 reaches the import screen's snackbar.
            default:
                Composer composer4 = (Composer) obj;
                changed = ((Integer) obj2).intValue();
                bottomSheetContent = ImportContactsFragment.renderSnackbar(this.state, composer4, changed);
                break;
        }
        return bottomSheetContent;
    }
}
