/*
 * Implements an animator update listener for card-based display elements that routes each frame to
 * one of two static handlers, passing the stored animator, card and layout config.
 */
package com.zoho.displayfields;

import android.animation.ValueAnimator;

import androidx.cardview.widget.CardView;

/**
 * Forwards an animation update to one of several static handlers. {@code kind} selects the handler.
 */
public final class ElementAnimatorRouter implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final ValueAnimator animator;
    /**
     * The constructor only accepts a CardView, but each update casts it to DisplayElement, so the
     * card passed in must implement that type as well.
     */
    public final Object view;
    public final DisplayElementConstraintLayout.Config config;

    public ElementAnimatorRouter(ValueAnimator animator, CardView view, DisplayElementConstraintLayout.Config config, int kind) {
        this.kind = kind;
        this.animator = animator;
        this.view = view;
        this.config = config;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator it) {
        switch (kind) {
            case 0 -> DisplayElementHolderItemLayout.cardMarginUpdateDemo(animator, (DisplayElement<CardView>) view, config, it);
            default -> DisplayElementHolderItemLayout.cardResizeUpdate(animator, (DisplayElement<CardView>) view, config, it);
        }
    }
}
