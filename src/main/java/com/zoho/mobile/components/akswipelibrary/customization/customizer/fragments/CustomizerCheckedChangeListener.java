/*
 * Dispatches a checked-state change to one of three static handlers, using a branch number and an
 * untyped target.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class CustomizerCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    // Selects which callback is forwarded to.
    public final int branch;

    /**
     * Must match the branch: the left customizer fragment for 0, the right one for 1, a Chip for
     * any other value, or the cast in onCheckedChanged throws ClassCastException.
     */
    public final Object target;

    public CustomizerCheckedChangeListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (branch) {
            case 0 -> AKSLeftCustomizerFragment.onEnableSwitchChanged((AKSLeftCustomizerFragment) target, button, isChecked);
            case 1 -> AKSRightCustomizerFragment.onEnableSwitchCheckedChanged((AKSRightCustomizerFragment) target, button, isChecked);
            default -> Chip.a((Chip) target, button, isChecked);
        }
    }
}
