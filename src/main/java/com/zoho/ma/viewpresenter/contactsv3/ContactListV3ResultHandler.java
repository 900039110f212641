/*
 * Acts as both a FragmentResultListener and a toolbar menu listener for the contact list fragment.
 * Fragment results are routed by kind: 0 handles a configuration update and any other kind a sort
 * result, each receiving the request key and the result Bundle.
 */
package com.zoho.ma.viewpresenter.contactsv3;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import androidx.fragment.app.FragmentResultListener;

public final class ContactListV3ResultHandler implements FragmentResultListener, OnMenuItemClickListener {
    public final int kind;
    public final ContactListV3Fragment fragment;

    public ContactListV3ResultHandler(ContactListV3Fragment contactListV3Fragment, int i) {
        this.kind = i;
        this.fragment = contactListV3Fragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String str, Bundle bundle) {
        switch (this.kind) {
            case 0:
                ContactListV3Fragment$onViewCreated$5.onConfigUpdated(this.fragment, str, bundle);
                return;
            default:
                ContactListV3Fragment.onSortResult(this.fragment, str, bundle);
                return;
        }
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        return ContactListV3Fragment$onViewCreated$5.onMenuItemClick(this.fragment, menuItem);
    }
}
