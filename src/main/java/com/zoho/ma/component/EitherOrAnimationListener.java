/*
 * Receives ValueAnimator frame updates and passes the drawable and the animator to one of two
 * EitherOrSelectorView handlers, chosen by an id fixed at construction.
 */
package com.zoho.ma.component;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

// Animation update listener shared by both options; the id selects the handler.
public final class EitherOrAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int id;
    public final Drawable drawable;

    public EitherOrAnimationListener(Drawable drawable, int id) {
        this.id = id;
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // id 0 goes to addClickListenerLambda6; every other value, not just 1, goes to
        // addClickListenerLambda7.
        switch (this.id) {
            case 0:
                EitherOrSelectorView.addClickListenerLambda6(this.drawable, animator);
                return;
            default:
                EitherOrSelectorView.addClickListenerLambda7(this.drawable, animator);
                return;
        }
    }
}
