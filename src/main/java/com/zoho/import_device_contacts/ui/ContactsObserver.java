/*
 * Relays LiveData changes to ContactsFragment; the mode picks both the handler and the type the
 * value is cast to.
 */
package com.zoho.import_device_contacts.ui;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class ContactsObserver implements Observer {
    public final int mode;
    public final ContactsFragment fragment;

    public ContactsObserver(ContactsFragment contactsFragment, int i) {
        this.mode = i;
        this.fragment = contactsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                ContactsFragment.forwardLabelChanged(this.fragment, (String) obj);
                return;
            case 1:
                ContactsFragment.forwardCompanyNameChanged(this.fragment, (String) obj);
                return;
            // Every mode except 0 and 1 lands here, so the observed value must be an ArrayList; a
            // String throws ClassCastException.
            default:
                ContactsFragment.forwardSelectedContactsChanged(this.fragment, (ArrayList) obj);
                return;
        }
    }
}
