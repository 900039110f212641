/*
 * Wraps one of five ListViewModelV3 static updates as a no-argument Kotlin function. The view
 * model and item list are bound at construction, and the update runs only when invoke is called.
 * The kind value fixed at construction picks the update, and invoke returns whatever that update
 * returns.
 */
package com.zoho.ma.viewmodel;

import java.util.ArrayList;

public final class ListViewModelV3Action implements kotlin.jvm.functions.Function0 {
    // Selects which view model update this instance runs.
    public final int kind;
    public final ListViewModelV3 viewModel;
    /**
     * The list reference is stored as given, so the update works on the caller's list object as it
     * stands when invoke runs.
     */
    public final ArrayList items;

    public ListViewModelV3Action(ListViewModelV3 listViewModelV3, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.viewModel = listViewModelV3;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 3 each have their own update. Any other value, such as 4 or a negative
        // number, falls through to replaceAllListsSuccess.
        switch (this.kind) {
            case 0:
                return ListViewModelV3.replaceSearchedListsSuccess(this.viewModel, this.items);
            case 1:
                return ListViewModelV3.setSearchedListsOrEmpty(this.viewModel, this.items);
            case 2:
                return ListViewModelV3.setAllListsIndexed(this.viewModel, this.items);
            case 3:
                return ListViewModelV3.setAllListsWithData(this.viewModel, this.items);
            default:
                return ListViewModelV3.replaceAllListsSuccess(this.viewModel, this.items);
        }
    }
}
