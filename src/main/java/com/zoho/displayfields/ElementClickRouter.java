/*
 * Implements a click listener that passes the clicked view and a stored Kotlin function to one of
 * three static handlers chosen by an integer code: 0 and 1 pick the first two, and any other value
 * picks the profile handler.
 */
package com.zoho.displayfields;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a click to one of several static handlers. {@code kind} selects the handler.
 */
public final class ElementClickRouter implements View.OnClickListener {

    public final int kind;
    public final Function1 target;

    public ElementClickRouter(int kind, Function1 target) {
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
