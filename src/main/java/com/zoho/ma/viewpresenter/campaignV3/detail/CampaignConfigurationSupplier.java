/*
 * Zero-argument Kotlin function that returns the result of one of five
 * CampaignConfigurationFragment resolver methods, chosen by selector.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import kotlin.jvm.functions.Function0;

public final class CampaignConfigurationSupplier implements Function0 {
	public final CampaignConfigurationFragment fragment;
	// chooses which fragment callback invoke() forwards to
	public final int selector;

	public CampaignConfigurationSupplier(CampaignConfigurationFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke() {
		// Selectors 0 through 3 map to the configuration, detail, action and list-UI resolvers;
		// any other value, such as 4 or -1, calls resolveReportOwner.
		switch (selector) {
			case 0: return CampaignConfigurationFragment.resolveConfigurationOwner(fragment);
			case 1: return CampaignConfigurationFragment.resolveDetailOwner(fragment);
			case 2: return CampaignConfigurationFragment.resolveActionOwner(fragment);
			case 3: return CampaignConfigurationFragment.resolveListUiOwner(fragment);
			default: return CampaignConfigurationFragment.resolveReportOwner(fragment);
		}
	}
}
