/*
 * Click listener shared by three fragments: kind 0 dismisses a ContactDetailNoteFragment, 1
 * handles toolbar navigation on a ContactDetailNotesListFragment, and any other kind handles
 * navigation on a TagsBottomSheetFragment.
 */
package com.zoho.ma.viewpresenter.contactdetail;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class ContactNoteClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Fragment and cast on click, so the fragment's class must match the kind.
     */
    public final Fragment owner;

    public ContactNoteClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactDetailNoteFragment.onDismissClick((ContactDetailNoteFragment) this.owner, view);

                return;
            case 1:
                ContactDetailNotesListFragment.onToolbarNavigationClick((ContactDetailNotesListFragment) this.owner, view);

                return;
            default:
                TagsBottomSheetFragment.onNavigationClick((TagsBottomSheetFragment) this.owner, view);

                return;
        }
    }
}
