/*
 * Receives observed values for CampaignListFragment and passes each one to one of five fragment
 * handlers picked by variant. Four of the handlers take DataState and one takes Boolean.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import androidx.lifecycle.Observer;

import com.zoho.ma.viewpresenter.DataState;

public final class CampaignListObserver implements Observer {
    public final int variant;
    public final CampaignListFragment fragment;

    public CampaignListObserver(CampaignListFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Each value is cast to the type its branch needs, so this observer must be registered on
        // a source that emits that type. Variants 0 to 3 take DataState and any other variant
        // takes Boolean; a null value passes the cast unchanged.
        switch (this.variant) {
            case 0:
                CampaignListFragment.onFirstStateChanged(this.fragment, (DataState) value);
                return;
            case 1:
                CampaignListFragment.onSecondStateChanged(this.fragment, (DataState) value);
                return;
            case 2:
                CampaignListFragment.onThirdStateChanged(this.fragment, (DataState) value);
                return;
            case 3:
                CampaignListFragment.onFourthStateChanged(this.fragment, (DataState) value);
                return;
            default:
                CampaignListFragment.onFlagChanged(this.fragment, (Boolean) value);
        }
    }
}
