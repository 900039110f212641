/*
 * Forwards a toggle's checked change to the static enable-switch handler of the left or right
 * preview layout handler, along with the preview fragment, the button and its new state.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments;

import android.widget.CompoundButton;

public final class AKSwipePreviewCheckedListener implements CompoundButton.OnCheckedChangeListener {

    // Selects which callback is forwarded to.
    public final int branch;

    public final AKSwipePreviewFragment fragment;

    /**
     * Must be a LeftPreviewLayoutHandler when branch is 0 and a RightPreviewLayoutHandler
     * otherwise, since onCheckedChanged casts it without a check.
     */
    public final Object handler;

    public AKSwipePreviewCheckedListener(AKSwipePreviewFragment fragment, Object handler, int branch) {
        this.fragment = fragment;
        this.handler = handler;
        this.branch = branch;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (branch) {
            case 0 ->
                    AKSwipePreviewFragment.LeftPreviewLayoutHandler.onLeftEnableSwitchChanged(fragment, (AKSwipePreviewFragment.LeftPreviewLayoutHandler) handler, button, isChecked);
            default ->
                    AKSwipePreviewFragment.RightPreviewLayoutHandler.onRightEnableSwitchChanged(fragment, (AKSwipePreviewFragment.RightPreviewLayoutHandler) handler, button, isChecked);
        }
    }
}
