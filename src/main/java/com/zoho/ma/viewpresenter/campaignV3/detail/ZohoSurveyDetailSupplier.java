/*
 * Zero-argument Kotlin function returning either the campaign detail view-model owner or the user
 * locale from ZohoSurveyDetailFragment.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import kotlin.jvm.functions.Function0;

public final class ZohoSurveyDetailSupplier implements Function0 {
	public final ZohoSurveyDetailFragment fragment;
	// chooses which fragment callback invoke() forwards to
	public final int selector;

	public ZohoSurveyDetailSupplier(ZohoSurveyDetailFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke() {
		// Selector 0 calls getCampaignDetailViewModelOwner; any nonzero value calls
		// resolveUserLocale.
		if (selector != 0) {
			return ZohoSurveyDetailFragment.resolveUserLocale(fragment);
		} else {
			return ZohoSurveyDetailFragment.getCampaignDetailViewModelOwner(fragment);
		}
	}
}
