/*
 * Forwards LiveData updates to the CampaignConfigurationFragment callback chosen by selector,
 * casting each emitted value to the type that callback takes. Because Observer is used raw,
 * pairing a selector with a stream of the wrong type compiles but throws ClassCastException when a
 * non-null value arrives.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import androidx.lifecycle.Observer;

import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel;
import com.zoho.ma.viewpresenter.DataState;

public final class CampaignConfigurationObserver implements Observer {
	public final CampaignConfigurationFragment fragment;
	// chooses which fragment callback onChanged() forwards to
	public final int selector;

	public CampaignConfigurationObserver(CampaignConfigurationFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final void onChanged(Object obj) {
		// Cases 3 and 7 expect a Boolean and case 6 a CampaignDetailDataModel; every other case,
		// including any selector above 8 or below 0, expects a DataState.
		switch (selector) {
			case 0: CampaignConfigurationFragment.onCampaignReportChanged(fragment, (DataState) obj); break;
			case 1: CampaignConfigurationFragment.onAdvanceDetailChanged(fragment, (DataState) obj); break;
			case 2: CampaignConfigurationFragment.onRssInfoChanged(fragment, (DataState) obj); break;
			case 3: CampaignConfigurationFragment.onBadgeFetched(fragment, ((Boolean) obj)); break;
			case 4: CampaignConfigurationFragment.onMergeTagChanged(fragment, (DataState) obj); break;
			case 5: CampaignConfigurationFragment.onRecipientCountChanged(fragment, (DataState) obj); break;
			case 6: CampaignConfigurationFragment.onCampaignDetailChanged(fragment, (CampaignDetailDataModel) obj); break;
			case 7: CampaignConfigurationFragment.onAbDetailFetched(fragment, ((Boolean) obj)); break;
			default: CampaignConfigurationFragment.onAbTestSettingChanged(fragment, (DataState) obj); break;
		}
	}
}
