/*
 * Turns a view click into a call to one of the swipe customizer fragment's static toolbar
 * handlers, chosen by the branch fixed at construction.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments;

import android.view.View;

public final class AKSwipeCustomizerClickListener implements View.OnClickListener {

    // Selects which callback is forwarded to.
    public final int branch;

    public final AKSwipeCustomizerFragment fragment;

    public AKSwipeCustomizerClickListener(AKSwipeCustomizerFragment fragment, int branch) {
        this.fragment = fragment;
        this.branch = branch;
    }

    @Override
    public void onClick(View view) {
        // Branch 0 means close; every other value means save.
        switch (branch) {
            case 0 -> AKSwipeCustomizerFragment.onToolbarCloseClicked(fragment, view);
            default -> AKSwipeCustomizerFragment.onToolbarSaveClicked(fragment, view);
        }
    }
}
