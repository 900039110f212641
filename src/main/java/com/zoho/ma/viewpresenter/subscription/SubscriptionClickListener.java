/*
 * One click listener class for the subscription screen's upgrade and back actions, choosing
 * between them by the case number given at construction.
 */
package com.zoho.ma.viewpresenter.subscription;

import android.view.View;

// Routes clicks to the subscription fragment handler selected by caseIndex.
public final class SubscriptionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SubscriptionFragment fragment;

    public SubscriptionClickListener(SubscriptionFragment subscriptionFragment, int i) {
        this.caseIndex = i;
        this.fragment = subscriptionFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 triggers an upgrade; every other value is treated as back.
        switch (this.caseIndex) {
            case 0:
                SubscriptionFragment.onUpgradeClick(this.fragment, view);
                return;
            default:
                SubscriptionFragment.onBackClick(this.fragment, view);
                return;
        }
    }
}
