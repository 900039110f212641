package com.zoho.import_device_contacts.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.b4_2;

import e.b_2;

/**
 * A single object serving both interfaces, so the menu callback and the Boolean callback reach the
 * same fragment.
 */
public final class ContactsMenuListener implements b4_2, b_2 {
    public final ContactsFragment fragment;

    public ContactsMenuListener(ContactsFragment contactsFragment) {
        this.fragment = contactsFragment;
    }

    @Override // androidx.appcompat.widget.b4_2
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled = ContactsFragment.forwardMenuItemClick(this.fragment, menuItem);
        return handled;
    }

    @Override // e.b_2
    public void a(Object obj) {
        ContactsFragment.forwardPermissionResult(this.fragment, (Boolean) obj);
    }
}
