/*
 * Wraps one of three enable-switch tasks on the preview layout handlers as a Runnable that carries
 * the fragment and handler each task needs.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments;

public final class AKSwipePreviewLayoutRunnable implements Runnable {

    // Selects which callback is forwarded to.
    public final int branch;

    public final AKSwipePreviewFragment fragment;

    public final Object handler;

    public AKSwipePreviewLayoutRunnable(AKSwipePreviewFragment fragment, Object handler, int branch) {
        this.fragment = fragment;
        this.handler = handler;
        this.branch = branch;
    }

    @Override
    public void run() {
        // Branch 0 refreshes the left switch and 1 attaches the left listener, both needing a
        // LeftPreviewLayoutHandler; any other value attaches the right listener and needs a
        // RightPreviewLayoutHandler.
        switch (branch) {
            case 0 ->
                    AKSwipePreviewFragment.LeftPreviewLayoutHandler.refreshLeftEnableSwitch(fragment, (AKSwipePreviewFragment.LeftPreviewLayoutHandler) handler);
            case 1 ->
                    AKSwipePreviewFragment.LeftPreviewLayoutHandler.attachLeftEnableListener(fragment, (AKSwipePreviewFragment.LeftPreviewLayoutHandler) handler);
            default ->
                    AKSwipePreviewFragment.RightPreviewLayoutHandler.attachRightEnableListener(fragment, (AKSwipePreviewFragment.RightPreviewLayoutHandler) handler);
        }
    }
}
