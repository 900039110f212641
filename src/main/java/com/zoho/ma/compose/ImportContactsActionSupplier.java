/*
 * Delays one of two static ImportContactsFragment calls that take the fragment and both view
 * models; kind selects the call at invoke time.
 */
package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

public final class ImportContactsActionSupplier implements kotlin.jvm.functions.Function0 {
    public final ImportContactsViewModel viewModel;
    public final int kind;
    public final ListUIViewModel listViewModel;
    /**
     * Held by reference, so the call sees the fragment as it is at invoke time, not as it was at
     * construction.
     */
    public final ImportContactsFragment fragment;

    public ImportContactsActionSupplier(
            ImportContactsFragment fragment,
            ImportContactsViewModel viewModel,
            ListUIViewModel listViewModel,
            int kind
    ) {
        this.kind          = kind;
        this.fragment      = fragment;
        this.viewModel     = viewModel;
        this.listViewModel = listViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls addListAndOpenList; every other value, not only 1, calls
        // addTopicsAndOpenList.
        switch (kind) {
            case 0: return ImportContactsFragment.addListAndOpenList(fragment, viewModel, listViewModel);
            default: return ImportContactsFragment.addTopicsAndOpenList(fragment, viewModel, listViewModel);
        }
    }
}
