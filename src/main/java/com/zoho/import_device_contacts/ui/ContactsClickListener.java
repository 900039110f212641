/*
 * Routes clicks to one of five static ContactsFragment handlers chosen by the mode fixed at
 * construction, passing along the fragment and the clicked view.
 */
package com.zoho.import_device_contacts.ui;

import android.view.View;

public final class ContactsClickListener implements View.OnClickListener {
    public final int mode;
    public final ContactsFragment fragment;

    public ContactsClickListener(ContactsFragment contactsFragment, int i) {
        this.mode = i;
        this.fragment = contactsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ContactsFragment.forwardNavIconClick(this.fragment, view);
                return;
            case 1:
                ContactsFragment.forwardPhoneFilterClick(this.fragment, view);
                return;
            case 2:
                ContactsFragment.forwardEmailFilterClick(this.fragment, view);
                return;
            case 3:
                ContactsFragment.forwardLabelFilterClick(this.fragment, view);
                return;
            // Every mode other than 0 to 3, such as 4, lands here, so any unlisted value still
            // runs the company filter handler.
            default:
                ContactsFragment.forwardCompanyFilterClick(this.fragment, view);
                return;
        }
    }
}
