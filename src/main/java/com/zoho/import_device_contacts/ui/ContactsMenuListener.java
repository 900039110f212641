/*
 * Lets one object serve a ContactsFragment as both its toolbar menu listener and the receiver of a
 * Boolean activity result. Each event is forwarded to a static method on the fragment.
 */
package com.zoho.import_device_contacts.ui;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

public final class ContactsMenuListener implements Toolbar.OnMenuItemClickListener, ActivityResultCallback<Boolean> {
    public final ContactsFragment fragment;

    public ContactsMenuListener(ContactsFragment contactsFragment) {
        this.fragment = contactsFragment;
    }

    @Override // Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        return ContactsFragment.forwardMenuItemClick(this.fragment, menuItem);
    }

    @Override // ActivityResultCallback
    public void onActivityResult(Boolean obj) {
        ContactsFragment.forwardPermissionResult(this.fragment, obj);
    }
}
