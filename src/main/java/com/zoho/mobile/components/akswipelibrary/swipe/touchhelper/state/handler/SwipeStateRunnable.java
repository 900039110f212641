/*
 * Packs three deferred tasks into one Runnable and picks one by kind. Kinds 0 and 1 cast target to
 * SwipeInfo and argument to AKSwipeLayout, then pass them with position to two static
 * ActiveSwipeStateHandler methods. Any other kind forwards position and argument to a callback.
 * All fields are final, so the task is fixed when the runnable is built, and run only reads it.
 */
package com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.state.handler;

import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.model.SwipeInfo;
import com.zoho.mobile.components.akswipelibrary.swipe.ui.AKSwipeLayout;

import app.fling.ScrollFlingController;

import androidx.profileinstaller.ProfileInstaller;

public final class SwipeStateRunnable implements Runnable {
    // selects which of the merged tasks this runnable performs
    public final int kind;
    public final Object target;
    public final int position;
    public final Object argument;

    /**
     * Kind comes last here. Target and argument must have the types that the chosen kind casts
     * them to, or run throws ClassCastException.
     */
    public SwipeStateRunnable(Object target, int position, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 calls handleSwipeOnLayout, and kind 1 calls applySwipeToLayout with the same
            // casts and position.
            case 0:
                {
                    SwipeInfo swipeInfo = (SwipeInfo) this.target;
                    AKSwipeLayout swipeLayout = (AKSwipeLayout) this.argument;
                    ActiveSwipeStateHandler.handleSwipeOnLayout(swipeInfo, position, swipeLayout);
                    return;
                }
            case 1:
                {
                    SwipeInfo swipeInfo = (SwipeInfo) this.target;
                    AKSwipeLayout swipeLayout = (AKSwipeLayout) this.argument;
                    ActiveSwipeStateHandler.applySwipeToLayout(swipeInfo, position, swipeLayout);
                    return;
                }
            // Any other kind expects a ScrollFlingController whose handler is a
            // ProfileInstaller.DiagnosticsCallback. The argument is passed through unchanged.
            default:
                ((ProfileInstaller.DiagnosticsCallback) ((ScrollFlingController) this.target).handler).dispatch(position, this.argument);
                return;
        }
    }
}
