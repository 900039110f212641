/*
 * Click listener for the contact detail screen that sends a click to one of five
 * ContactDetailV3Fragment handlers, chosen by the kind stored at construction, with the fragment
 * and view as arguments.
 */
package com.zoho.ma.viewpresenter.contactdetail;

import android.view.View;

public final class ContactDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final ContactDetailV3Fragment fragment;

    public ContactDetailClickListener(ContactDetailV3Fragment contactDetailV3Fragment, int i) {
        this.kind = i;
        this.fragment = contactDetailV3Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 retries the header, 1 shows all notes, 2 handles the notes header, 3 toggles contact
        // properties, and any other value toggles account properties.
        switch (this.kind) {
            case 0:
                ContactDetailV3Fragment.onRetryHeaderClicked(this.fragment, view);

                return;
            case 1:
                ContactDetailV3Fragment.onSeeAllNotesClicked(this.fragment, view);

                return;
            case 2:
                ContactDetailV3Fragment.onNotesHeaderClicked(this.fragment, view);

                return;
            case 3:
                ContactDetailV3Fragment.onContactPropertiesToggleClicked(this.fragment, view);

                return;
            default:
                ContactDetailV3Fragment.onAccountPropertiesToggleClicked(this.fragment, view);

                return;
        }
    }
}
