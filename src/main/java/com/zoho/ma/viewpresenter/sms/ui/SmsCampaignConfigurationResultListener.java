/*
 * A fragment-result listener for the configuration screen that passes each result key and bundle
 * to one of four static handlers, chosen by the index fixed at construction.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class SmsCampaignConfigurationResultListener implements FragmentResultListener {

    public final int index;
    public final SmsCampaignConfigurationFragment fragment;

    public SmsCampaignConfigurationResultListener(SmsCampaignConfigurationFragment smsCampaignConfigurationFragment, int index) {
        this.index = index;
        this.fragment = smsCampaignConfigurationFragment;
    }

    @Override
    public final void onFragmentResult(String key, Bundle nav) {
        // 0 to 2 select the result, content-updated and animated-content handlers; 3 and any other
        // value request add-from. Key and bundle are passed through unchecked.
        switch (index) {
            case 0: {
                SmsCampaignConfigurationFragment.onResultReceived(this.fragment, key, nav);
                break;
            }
            case 1: {
                SmsCampaignConfigurationFragment.onContentUpdated(this.fragment, key, nav);
                break;
            }
            case 2: {
                SmsCampaignConfigurationFragment.onShowAnimatedContent(this.fragment, key, nav);
                break;
            }
            default: {
                SmsCampaignConfigurationFragment.onAddFromRequested(this.fragment, key, nav);
            }
        }
    }
}
