/*
 * Routes a dialog button click to one of the left customizer fragment's static reset handlers,
 * passing the dialog and button index through unchanged.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments;

import android.content.DialogInterface;

public final class AKSLeftCustomizerDialogClickListener implements DialogInterface.OnClickListener {

    // Selects which callback is forwarded to.
    public final int branch;

    public final AKSLeftCustomizerFragment fragment;

    public AKSLeftCustomizerDialogClickListener(AKSLeftCustomizerFragment fragment, int branch) {
        this.fragment = fragment;
        this.branch = branch;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Branch 0 confirms the reset; any other value, negative ones included, cancels it.
        switch (branch) {
            case 0 -> AKSLeftCustomizerFragment.onResetConfirmed(fragment, dialog, which);
            default -> AKSLeftCustomizerFragment.onResetCancelled(fragment, dialog, which);
        }
    }
}
