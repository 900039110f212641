/*
 * Gives the subscription screen one Function2 class for two composable builders and a
 * window-insets handler. The case number chosen at construction decides how the two arguments are
 * cast and which static fragment method receives them.
 */
package com.zoho.ma.viewpresenter.subscription;

import android.view.View;
import android.view.WindowInsets;

import androidx.compose.runtime.Composer;

// Two-argument callback; case 1 handles window insets, the others compose content.
public final class SubscriptionFunctionInvoker implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final SubscriptionFragment fragment;

    public SubscriptionFunctionInvoker(SubscriptionFragment subscriptionFragment, int i) {
        this.caseIndex = i;
        this.fragment = subscriptionFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                // Case 0 and the default case expect a Composer and an Integer, which is unboxed
                // before the call. Case 1 expects a View and WindowInsets instead.
                return SubscriptionFragment.composeSubscriptionContent(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return SubscriptionFragment.onApplyWindowInsets(this.fragment, (View) obj, (WindowInsets) obj2);
            default:
                return SubscriptionFragment.composePlanContent(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
