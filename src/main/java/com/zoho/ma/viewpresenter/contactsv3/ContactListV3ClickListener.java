/*
 * Routes a View click to one of three fragment actions chosen by kind: 0 goes to the sort handler,
 * 1 retries, and any other value opens the more-actions menu. The clicked view is passed along in
 * every case.
 */
package com.zoho.ma.viewpresenter.contactsv3;

import android.view.View;

public final class ContactListV3ClickListener implements View.OnClickListener {
    public final int kind;
    public final ContactListV3Fragment fragment;

    public ContactListV3ClickListener(ContactListV3Fragment contactListV3Fragment, int i) {
        this.kind = i;
        this.fragment = contactListV3Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch returns at once, so only one action runs per click.
        switch (this.kind) {
            case 0:
                ContactListV3Fragment$onViewCreated$5.onSortClick(this.fragment, view);
                return;
            case 1:
                ContactListV3Fragment$onViewCreated$5.onRetryClick(this.fragment, view);
                return;
            default:
                ContactListV3Fragment.openMoreActions(this.fragment, view);
                return;
        }
    }
}
