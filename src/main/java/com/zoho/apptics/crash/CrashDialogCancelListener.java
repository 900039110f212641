/*
 * Forwards a dialog's cancel event, such as an outside tap, to
 * AppticsCrashTracker.onPopupOutsideClicked.
 */
package com.zoho.apptics.crash;

import android.content.DialogInterface;

public final class CrashDialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
        AppticsCrashTracker.onPopupOutsideClicked(dialog);
    }
}
