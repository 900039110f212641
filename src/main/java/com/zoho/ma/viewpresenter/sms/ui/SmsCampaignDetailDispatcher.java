/*
 * Binds a detail fragment and one string into a zero-argument callback, so the fragment's action,
 * navigation or dismissal handler can run later with that string. invoke() returns the handler's
 * result.
 */
package com.zoho.ma.viewpresenter.sms.ui;

// Forwards a no-argument callback to the fragment handler picked by caseIndex.
public final class SmsCampaignDetailDispatcher implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final SmsCampaignDetailContainerFragment fragment;
    public final String argument;

    public SmsCampaignDetailDispatcher(SmsCampaignDetailContainerFragment smsCampaignDetailContainerFragment, String str, int i) {
        this.caseIndex = i;
        this.fragment = smsCampaignDetailContainerFragment;
        this.argument = str;
    }

    @Override
    public final Object invoke() {
        // Case 0 runs the action handler and case 1 the navigation handler. Every other value, not
        // just 2, runs the dismissal handler.
        switch (this.caseIndex) {
            case 0:
                return SmsCampaignDetailContainerFragment.onActionWithText(this.fragment, this.argument);
            case 1:
                return SmsCampaignDetailContainerFragment.onNavigateWithText(this.fragment, this.argument);
            default:
                return SmsCampaignDetailContainerFragment.onDismissWithText(this.fragment, this.argument);
        }
    }
}
