/*
 * Routes a dialog button press to one of two MainActivity handlers, passing the dialog and pressed
 * button unchanged. Kind 0 handles the rooted-OS dialog, and any other kind handles the
 * notification dialog.
 */
package com.zoho.ma.viewpresenter;

import android.content.DialogInterface;

public final class MainActivityDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog handler this instance calls.
    public final int kind;
    public final MainActivity activity;

    public MainActivityDialogClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                MainActivity.onRootedOsDialogClicked(this.activity, dialogInterface, which);
                return;
            default:
                MainActivity.onNotificationDialogClicked(this.activity, dialogInterface, which);
                return;
        }
    }
}
