/*
 * Routes a dialog button press to one of two BaseActivity handlers, passing the activity, the
 * dialog and the pressed button through unchanged. Kind 0 handles the inactive-user confirmation.
 * Every other kind handles the session-expired confirmation, so one class serves both dialogs.
 */
package com.zoho.ma.viewpresenter;

import android.content.DialogInterface;

public final class BaseActivityDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog handler this instance calls.
    public final int kind;
    public final BaseActivity activity;

    public BaseActivityDialogClickListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                BaseActivity.onInactiveUserConfirmed(this.activity, dialogInterface, which);
                return;
            default:
                BaseActivity$onSessionExpired$1$1$1.onSessionExpiredConfirmed(this.activity, dialogInterface, which);
                return;
        }
    }
}
