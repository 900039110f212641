/*
 * Routes a click to a left or right preview-area handler or to the preview fragment's toolbar back
 * handler, casting the stored target to suit the branch.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments;

import android.view.View;

public final class AKSwipePreviewTargetClickListener implements View.OnClickListener {

    // Selects which callback is forwarded to.
    public final int branch;

    public final Object target;

    public AKSwipePreviewTargetClickListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // 0 needs a LeftPreviewLayoutHandler, 1 a RightPreviewLayoutHandler, any other value an
        // AKSwipePreviewFragment; a target of the wrong type throws ClassCastException.
        switch (branch) {
            case 0 ->
                    AKSwipePreviewFragment.LeftPreviewLayoutHandler.onLeftPreviewAreaClick((AKSwipePreviewFragment.LeftPreviewLayoutHandler) target, view);
            case 1 ->
                    AKSwipePreviewFragment.RightPreviewLayoutHandler.onRightPreviewAreaClick((AKSwipePreviewFragment.RightPreviewLayoutHandler) target, view);
            default -> AKSwipePreviewFragment.onToolBarBackClicked((AKSwipePreviewFragment) target, view);
        }
    }
}
