package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments;

import android.view.View;

/**
 * Routes a view click to one of four static page-click handlers on the preview layout handlers,
 * keyed only by branch and carrying no other state.
 */
public final class AKSwipePreviewHandlerClickListener implements View.OnClickListener {

    // Selects which callback is forwarded to.
    public final int branch;

    public AKSwipePreviewHandlerClickListener(int branch) {
        this.branch = branch;
    }

    @Override
    public void onClick(View view) {
        // 0 and 1 are left enabled and disabled, 2 is right enabled, and any other value is right
        // disabled.
        switch (branch) {
            case 0 -> AKSwipePreviewFragment.LeftPreviewLayoutHandler.onLeftPageEnabledClick(view);
            case 1 -> AKSwipePreviewFragment.LeftPreviewLayoutHandler.onLeftPageDisabledClick(view);
            case 2 -> AKSwipePreviewFragment.RightPreviewLayoutHandler.onRightPageEnabledClick(view);
            default -> AKSwipePreviewFragment.RightPreviewLayoutHandler.onRightPageDisabledClick(view);
        }
    }
}
