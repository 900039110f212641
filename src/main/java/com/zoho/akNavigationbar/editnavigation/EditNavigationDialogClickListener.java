/*
 * Routes a dialog button click to one of two static handlers on EditNavigationFragment, chosen by
 * the kind fixed at construction. Kind 0 calls onDiscardClicked, and any other value calls
 * onKeepEditingClicked. Both receive the dialog and the button index unchanged.
 */
package com.zoho.akNavigationbar.editnavigation;

import android.content.DialogInterface;

public final class EditNavigationDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final EditNavigationFragment fragment;

    public EditNavigationDialogClickListener(EditNavigationFragment editNavigationFragment, int i10) {
        this.kind = i10;
        this.fragment = editNavigationFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        int i11 = this.kind;
        EditNavigationFragment editNavigationFragment = this.fragment;
        switch (i11) {
            case 0:
                EditNavigationFragment.onDiscardClicked(editNavigationFragment, dialogInterface, i10);
                return;
            // Any kind other than 0 lands here, for example 1 or -1.
            default:
                EditNavigationFragment.onKeepEditingClicked(editNavigationFragment, dialogInterface, i10);
                return;
        }
    }
}
