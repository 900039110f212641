/*
 * Click listener that calls a ContactDetailV3Fragment handler with both an owner fragment and the
 * detail fragment. Kind 0 is used for navigation clicks and any other kind for closing the sliding
 * panel.
 */
package com.zoho.ma.viewpresenter.contactdetail;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class ContactDetailTagClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment owner;
    public final ContactDetailV3Fragment fragment;

    /**
     * The owner and the detail fragment are stored separately, so callers may pass two different
     * fragments or the same one twice.
     */
    public ContactDetailTagClickListener(Fragment ownerFragment, ContactDetailV3Fragment contactDetailV3Fragment, int i) {
        this.kind = i;
        this.owner = ownerFragment;
        this.fragment = contactDetailV3Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactDetailV3Fragment.onNavigationClicked(this.owner,this.fragment,view);

                return;
            default:
                ContactDetailV3Fragment.onSlidingCloseClicked(this.owner,this.fragment,view);

                return;
        }
    }
}
