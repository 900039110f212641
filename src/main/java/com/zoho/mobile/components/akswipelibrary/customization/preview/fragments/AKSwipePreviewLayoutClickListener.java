/*
 * Sends a view click to the reset handler of the left or right preview layout handler, passing the
 * preview fragment, the stored handler and the clicked view.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments;

import android.view.View;

public final class AKSwipePreviewLayoutClickListener implements View.OnClickListener {

    // Selects which callback is forwarded to.
    public final int branch;

    public final AKSwipePreviewFragment fragment;

    public final Object handler;

    public AKSwipePreviewLayoutClickListener(AKSwipePreviewFragment fragment, Object handler, int branch) {
        this.fragment = fragment;
        this.handler = handler;
        this.branch = branch;
    }

    @Override
    public void onClick(View view) {
        // Branch 0 casts handler to LeftPreviewLayoutHandler, any other branch to
        // RightPreviewLayoutHandler; a handler of the wrong type throws ClassCastException.
        switch (branch) {
            case 0 ->
                    AKSwipePreviewFragment.LeftPreviewLayoutHandler.onLeftResetClicked(fragment, (AKSwipePreviewFragment.LeftPreviewLayoutHandler) handler, view);
            default ->
                    AKSwipePreviewFragment.RightPreviewLayoutHandler.onRightResetClicked(fragment, (AKSwipePreviewFragment.RightPreviewLayoutHandler) handler, view);
        }
    }
}
