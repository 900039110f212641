/*
 * Implements an animator update listener that routes each frame to a static handler chosen by an
 * integer code fixed at construction, passing along two captured objects and the animator
 * reporting the update. Codes 0 to 2 expect a ValueAnimator and a DisplayElement, while every
 * other code expects an AppBarLayout and a MaterialShapeDrawable.
 */
package com.zoho.displayfields;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Forwards an animation update to one of several static handlers. {@code kind} selects the handler.
 */
public final class AnimatorUpdateRouter implements ValueAnimator.AnimatorUpdateListener {

    /**
     * A code paired with the wrong captured objects is not caught by the constructor; it fails
     * with a ClassCastException at the first update.
     */
    public final int kind;
    public final Object captured0;
    public final Object captured1;

    public AnimatorUpdateRouter(int kind, Object captured0, Object captured1) {
        this.kind = kind;
        this.captured0 = captured0;
        this.captured1 = captured1;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator it) {
        switch (kind) {
            case 0 -> DisplayElementHolderItemLayout.elementWidthUpdateDemo1(
                    (ValueAnimator) captured0, (DisplayElement<View>) captured1, it);
            case 1 -> DisplayElementHolderItemLayout.elementWidthUpdate(
                    (ValueAnimator) captured0, (DisplayElement<View>) captured1, it);
            case 2 -> DisplayElementHolderItemLayout.elementWidthUpdateDemo(
                    (ValueAnimator) captured0, (DisplayElement<View>) captured1, it);
            default -> AppBarLayout.a((AppBarLayout) captured0, (com.google.android.material.shape.MaterialShapeDrawable) captured1, it);
        }
    }
}
