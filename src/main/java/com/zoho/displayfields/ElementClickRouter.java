package com.zoho.displayfields;

import android.view.View;

import callbacks.FloatCallback;

/**
 * Forwards a click to one of several static handlers. {@code kind} selects the handler.
 */
public final class ElementClickRouter implements View.OnClickListener {

    /**
     * Kinds 0 and 1 have their own handlers. Any other value goes to DisplayElementProfile.
     */
    public final int kind;
    /**
     * Passed to every handler along with the clicked view.
     */
    public final FloatCallback target;

    public ElementClickRouter(int kind, FloatCallback target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> DisplayElementAction.invokeSelectionViewClick(target, view);
            case 1 -> DisplayElementHolderItemLayout.invokeActionClick(target, view);
            default -> DisplayElementProfile.invokeClickListener(target, view);
        }
    }
}
