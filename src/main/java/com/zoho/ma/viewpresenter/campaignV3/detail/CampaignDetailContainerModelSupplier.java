/*
 * Zero-argument Kotlin function binding the container fragment to one CampaignDetailDataModel and
 * returning the chosen send-blocker method's result for that model.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel;

import kotlin.jvm.functions.Function0;

public final class CampaignDetailContainerModelSupplier implements Function0 {
	public final CampaignDetailContainerFragment fragment;
	public final CampaignDetailDataModel model;
	// chooses which fragment callback invoke() forwards to
	public final int selector;

	public CampaignDetailContainerModelSupplier(CampaignDetailContainerFragment fragment, CampaignDetailDataModel model, int selector) {
		this.selector = selector;
		this.fragment = fragment;
		this.model = model;
	}
	
	@Override
	public final Object invoke() {
		// Selector 0 runs sendBlockerCheck; every nonzero value runs sendBlockerAction.
		if (selector != 0) {
			return CampaignDetailContainerFragment.sendBlockerAction(fragment, model);
		} else {
			return CampaignDetailContainerFragment.sendBlockerCheck(fragment, model);
		}
	}
}
