/*
 * Kotlin Function1 adapter that forwards one argument to a CampaignDetailContainerFragment static
 * callback, chosen by selector, and returns that callback's result.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import com.zoho.ma.component.send.SendModeUIState;
import com.zoho.ma.viewpresenter.DataState;

import kotlin.jvm.functions.Function1;

public final class CampaignDetailContainerStateFunction implements Function1 {
	public final CampaignDetailContainerFragment fragment;
	// chooses which fragment callback invoke() forwards to
	public final int selector;

	public CampaignDetailContainerStateFunction(CampaignDetailContainerFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke(Object obj) {
		// Case 0 takes a SendModeUIState and cases 1 to 3 a DataState; any selector of 4 or more,
		// or below 0, reaches onViewCreatedChanged and must be given a Boolean.
		switch (selector) {
			case 0: return CampaignDetailContainerFragment.onSendModeChanged(fragment, (SendModeUIState) obj);
			case 1: return CampaignDetailContainerFragment.onDataStateChanged(fragment, (DataState) obj);
			case 2: return CampaignDetailContainerFragment.handleSendStateChange(fragment, (DataState) obj);
			case 3: return CampaignDetailContainerFragment.handleDataState(fragment, (DataState) obj);
			default: return CampaignDetailContainerFragment.onViewCreatedChanged(fragment, ((Boolean) obj));
		}
	}
}
