/*
 * Routes dialog button clicks to one of four handlers based on an action code fixed at
 * construction. Codes 0 and 1 go to AppticsCrashTracker, 2 goes to LoginFragment, and every other
 * value goes to LoginFragment$iamCallback$1.
 */
package com.zoho.apptics.crash;

import android.content.DialogInterface;

import com.zoho.ma.LoginFragment;
import com.zoho.ma.LoginFragment$iamCallback$1;

public final class CrashDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Chosen once per instance; for example, new CrashDialogClickListener(1) always forwards
     * clicks to onSendClicked.
     */
    public final int action;

    public CrashDialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // One listener class serves several dialogs; the action selects the handler.
        switch (this.action) {
            case 0:
                AppticsCrashTracker.onNotNowClicked(dialog, which);
                return;
            case 1:
                AppticsCrashTracker.onSendClicked(dialog, which);
                return;
            case 2:
                LoginFragment.onDialogButtonClicked(dialog, which);
                return;
            // Any code outside 0 to 2, including negatives, lands here.
            default:
                LoginFragment$iamCallback$1.onDialogButtonClicked(dialog, which);
                return;
        }
    }
}
