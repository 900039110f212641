/*
 * One click listener class for three buttons on the campaign list screen. Each instance remembers
 * the screen and which button it serves, and passes the clicked view to that button's static
 * handler.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.view.View;

// Routes clicks to the list fragment handler selected by caseIndex.
public final class SmsCampaignsListClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SmsCampaignsListFragment fragment;

    public SmsCampaignsListClickListener(SmsCampaignsListFragment smsCampaignsListFragment, int i) {
        this.caseIndex = i;
        this.fragment = smsCampaignsListFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 maps to create, 1 to filter, and any other value to sort.
        switch (this.caseIndex) {
            case 0:
                SmsCampaignsListFragment.onCreateClick(this.fragment, view);
                return;
            case 1:
                SmsCampaignsListFragment.onFilterClick(this.fragment, view);
                return;
            default:
                SmsCampaignsListFragment.onSortClick(this.fragment, view);
                return;
        }
    }
}
