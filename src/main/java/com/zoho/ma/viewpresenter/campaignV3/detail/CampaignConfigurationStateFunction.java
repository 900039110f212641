/*
 * Kotlin Function1 adapter that hands one argument to a CampaignConfigurationFragment static
 * callback and returns that callback's result unchanged.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import com.zoho.ma.compose.ListState;
import com.zoho.ma.viewpresenter.DataState;

import kotlin.jvm.functions.Function1;

public final class CampaignConfigurationStateFunction implements Function1 {
	public final CampaignConfigurationFragment fragment;
	// chooses which fragment callback invoke() forwards to
	public final int selector;

	public CampaignConfigurationStateFunction(CampaignConfigurationFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke(Object obj) {
		// Selector 0 expects a ListState for onListStateChanged; any other value expects a
		// DataState for onShortLivedErrorReceived.
		if (selector != 0) {
			return CampaignConfigurationFragment.onShortLivedErrorReceived(fragment, (DataState) obj);
		} else {
			return CampaignConfigurationFragment.onListStateChanged(fragment, (ListState) obj);
		}
	}
}
