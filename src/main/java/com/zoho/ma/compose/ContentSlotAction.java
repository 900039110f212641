/*
 * Three-argument content function that draws the list screen of either the add-contacts or the
 * import-contacts fragment, passing the ListUIViewModel and MutableState captured at construction.
 * Compose supplies a SheetState, the Composer and change flags. Kind 0 routes to
 * AddContactsFragment and any other kind to ImportContactsFragment.
 */
package com.zoho.ma.compose;

import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class ContentSlotAction implements Function3 {
    // Selects which fragment's content this instance invokes.
    public final int kind;
    public final ListUIViewModel viewModel;
    public final MutableState state;

    public ContentSlotAction(ListUIViewModel listUIViewModel, MutableState state, int i) {
        this.kind = i;
        this.viewModel = listUIViewModel;
        this.state = state;
    }

    /**
     * obj must be a SheetState; the locals named scope hold that sheet state, not a layout scope.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int changed;
        Object execute;
        switch (this.kind) {
            case 0:
                SheetState scope = (SheetState) obj;
                Composer composer = (Composer) obj2;
                changed = ((Integer) obj3).intValue();
                execute = AddContactsFragment.renderListScreen(this.viewModel, this.state, scope, composer, changed);
                break;
            default:
                SheetState scope2 = (SheetState) obj;
                Composer composer2 = (Composer) obj2;
                changed = ((Integer) obj3).intValue();
                execute = ImportContactsFragment.renderListScreen(this.viewModel, this.state, scope2, composer2, changed);
                break;
        }
        return execute;
    }
}
