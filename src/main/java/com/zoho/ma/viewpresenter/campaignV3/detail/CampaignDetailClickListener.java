/*
 * Routes a view click to one of two static handlers on CampaignDetailContainerFragment, chosen by
 * the variant fixed at construction, and passes along the fragment and the clicked view.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import android.view.View;

public final class CampaignDetailClickListener implements View.OnClickListener {
    public final int variant;
    public final CampaignDetailContainerFragment fragment;

    public CampaignDetailClickListener(CampaignDetailContainerFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is tested, so variant 1 and any other value, such as 5 or -1, reach
        // onSecondClick.
        switch (this.variant) {
            case 0:
                CampaignDetailContainerFragment.onFirstClick(this.fragment, view);
                return;
            default:
                CampaignDetailContainerFragment.onSecondClick(this.fragment, view);
                return;
        }
    }
}
