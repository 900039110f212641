/*
 * Forwards a dialog button click to a static reset handler on the right customizer fragment, with
 * the fragment, dialog and button index passed unchanged.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments;

import android.content.DialogInterface;

public final class AKSRightCustomizerDialogClickListener implements DialogInterface.OnClickListener {

    // Selects which callback is forwarded to.
    public final int branch;

    public final AKSRightCustomizerFragment fragment;

    public AKSRightCustomizerDialogClickListener(AKSRightCustomizerFragment fragment, int branch) {
        this.fragment = fragment;
        this.branch = branch;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only branch 0 reaches the confirm handler; 1, -1 or any other value falls to the cancel
        // handler.
        switch (branch) {
            case 0 -> AKSRightCustomizerFragment.onResetConfirmed(fragment, dialog, which);
            default -> AKSRightCustomizerFragment.onResetCancelled(fragment, dialog, which);
        }
    }
}
