/*
 * Sends a dialog button click to the swipe customizer fragment's discard or keep-editing handler,
 * passing along the stored fragment, the dialog and the button index.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments;

import android.content.DialogInterface;

public final class AKSwipeCustomizerDialogClickListener implements DialogInterface.OnClickListener {

    // Selects which callback is forwarded to.
    public final int branch;

    public final AKSwipeCustomizerFragment fragment;

    public AKSwipeCustomizerDialogClickListener(AKSwipeCustomizerFragment fragment, int branch) {
        this.fragment = fragment;
        this.branch = branch;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Branch 0 discards; any other branch keeps the user editing.
        switch (branch) {
            case 0 -> AKSwipeCustomizerFragment.onDiscardClicked(fragment, dialog, which);
            default -> AKSwipeCustomizerFragment.onKeepEditingClicked(fragment, dialog, which);
        }
    }
}
