/*
 * Routes a dialog button press to one of two InitialDownloadFragment handlers, passing the dialog
 * and pressed button unchanged. Kind 0 handles the no-org dialog, and every other kind handles the
 * all-portal dialog. InitialDownloadCallback kinds 0 and 1 require a listener of this type.
 */
package com.zoho.ma.viewpresenter;

import android.content.DialogInterface;

public final class InitialDownloadDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog handler this instance calls.
    public final int kind;
    public final InitialDownloadFragment fragment;

    public InitialDownloadDialogClickListener(InitialDownloadFragment initialDownloadFragment, int kind) {
        this.kind = kind;
        this.fragment = initialDownloadFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                InitialDownloadFragment.onNoOrgDialogClick(this.fragment, dialogInterface, which);
                return;
            default:
                InitialDownloadFragment.onAllPortalDialogClick(this.fragment, dialogInterface, which);
                return;
        }
    }
}
