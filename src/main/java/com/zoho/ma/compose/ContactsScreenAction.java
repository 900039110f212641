/*
 * Zero-argument callback that sends the add-contacts screen to its lists, topics or tags page,
 * depending on kind. It passes the same fragment and both view models to each navigation method
 * and returns that method's result unchanged.
 */
package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import kotlin.jvm.functions.Function0;

public final class ContactsScreenAction implements Function0 {
    // Selects which navigation handler this instance invokes.
    public final int kind;
    public final AddContactsFragment fragment;
    public final ImportContactsViewModel viewModel;
    public final ListUIViewModel listViewModel;

    public ContactsScreenAction(AddContactsFragment addContactsFragment, ImportContactsViewModel importContactsViewModel, ListUIViewModel listUIViewModel, int i) {
        this.kind = i;
        this.fragment = addContactsFragment;
        this.viewModel = importContactsViewModel;
        this.listViewModel = listUIViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AddContactsFragment.navigateToLists(this.fragment, this.viewModel, this.listViewModel);
            case 1:
                return AddContactsFragment.navigateToTopics(this.fragment, this.viewModel, this.listViewModel);
            // Every kind other than 0 and 1 navigates to tags, so an out-of-range kind lands on
            // this branch without any error.
            default:
                return AddContactsFragment.navigateToTags(this.fragment, this.viewModel, this.listViewModel);
        }
    }
}
