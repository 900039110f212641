/*
 * Lets one LiveData Observer class feed either data-state or list-state updates into a detail
 * fragment, with the case number fixed when the observer is built.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import androidx.lifecycle.Observer;

import com.zoho.ma.compose.ListState;
import com.zoho.ma.viewpresenter.DataState;

// Observes either the data state or the list state, depending on caseIndex.
public final class SmsCampaignDetailObserver2 implements Observer {
    public final int caseIndex;
    public final SmsCampaignDetailContainerFragment fragment;

    public SmsCampaignDetailObserver2(SmsCampaignDetailContainerFragment smsCampaignDetailContainerFragment, int i) {
        this.caseIndex = i;
        this.fragment = smsCampaignDetailContainerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast follows caseIndex, not the emitted value. An instance built with 0 must observe
        // DataState values, and any other must observe ListState values.
        switch (this.caseIndex) {
            case 0:
                SmsCampaignDetailContainerFragment.onDataStateChanged(this.fragment, (DataState) obj);
                return;
            default:
                SmsCampaignDetailContainerFragment.onListStateChanged(this.fragment, (ListState) obj);
                return;
        }
    }
}
