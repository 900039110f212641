/*
 * Zero-argument Kotlin function that captures a Context, the container fragment and a campaign
 * model, then returns the result of one of three static getSendBlocker methods that all take those
 * same three values.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import android.content.Context;

import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel;

import kotlin.jvm.functions.Function0;

public final class CampaignDetailContainerContextSupplier implements Function0 {
	public final Context context;
	public final CampaignDetailContainerFragment fragment;
	public final CampaignDetailDataModel model;
	// chooses which fragment callback invoke() forwards to
	public final int selector;

	public CampaignDetailContainerContextSupplier(Context context, CampaignDetailContainerFragment fragment, CampaignDetailDataModel model, int selector) {
		this.selector = selector;
		this.context = context;
		this.fragment = fragment;
		this.model = model;
	}
	
	@Override
	public final Object invoke() {
		// Selector 0 calls getSendBlocker1 and 1 calls getSendBlocker2; any other value, including
		// 2 or a negative, calls getSendBlocker3.
		switch (selector) {
			case 0: return CampaignDetailContainerFragment.getSendBlocker1(context, fragment, model);
			case 1: return CampaignDetailContainerFragment.getSendBlocker2(context, fragment, model);
			default: return CampaignDetailContainerFragment.getSendBlocker3(context, fragment, model);
		}
	}
}
