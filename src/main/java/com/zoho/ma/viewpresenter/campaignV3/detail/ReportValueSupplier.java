/*
 * Zero-argument Kotlin function that returns one of three values resolved by static
 * CampaignReportFragment methods for the captured fragment.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import kotlin.jvm.functions.Function0;

public final class ReportValueSupplier implements Function0 {
	public final CampaignReportFragment fragment;
	// chooses which fragment callback invoke() forwards to
	public final int selector;

	public ReportValueSupplier(CampaignReportFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke() {
		// 0 gives the report view-model owner, 1 the detail view-model owner, and any other value
		// the user locale.
		switch (selector) {
			case 0: return CampaignReportFragment.campaignReportViewModelOwner(fragment);
			case 1: return CampaignReportFragment.campaignDetailViewModelOwner(fragment);
			default: return CampaignReportFragment.resolveUserLocale(fragment);
		}
	}
}
