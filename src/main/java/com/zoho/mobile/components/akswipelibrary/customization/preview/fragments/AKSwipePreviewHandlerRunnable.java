package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments;

/**
 * Runs a width sync for the left or right placeholder of the given preview fragment, picked by
 * branch.
 */
public final class AKSwipePreviewHandlerRunnable implements Runnable {

    // Selects which callback is forwarded to.
    public final int branch;

    public final AKSwipePreviewFragment fragment;

    public AKSwipePreviewHandlerRunnable(AKSwipePreviewFragment fragment, int branch) {
        this.fragment = fragment;
        this.branch = branch;
    }

    @Override
    public void run() {
        // Branch 0 syncs the left side; any other value syncs the right.
        switch (branch) {
            case 0 -> AKSwipePreviewFragment.LeftPreviewLayoutHandler.syncLeftPlaceHolderWidth(fragment);
            default -> AKSwipePreviewFragment.RightPreviewLayoutHandler.syncRightPlaceHolderWidth(fragment);
        }
    }
}
