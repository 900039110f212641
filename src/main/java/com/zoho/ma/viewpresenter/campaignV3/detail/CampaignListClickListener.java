/*
 * Forwards a view click to CampaignListFragment.onFirstClick when variant is 0 and to
 * onSecondClick for any other variant, passing the fragment and the clicked view.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import android.view.View;

public final class CampaignListClickListener implements View.OnClickListener {
    public final int variant;
    public final CampaignListFragment fragment;

    public CampaignListClickListener(CampaignListFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                CampaignListFragment.onFirstClick(this.fragment, view);
                return;
            default:
                CampaignListFragment.onSecondClick(this.fragment, view);
                return;
        }
    }
}
