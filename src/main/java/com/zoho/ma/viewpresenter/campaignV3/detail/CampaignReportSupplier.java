/*
 * Zero-argument Kotlin function pairing a report binding with its CampaignReportFragment and
 * returning the chosen shimmer method's result; both methods take the binding first.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import com.zoho.ma.databinding.FragmentCampaignReportBinding;

import kotlin.jvm.functions.Function0;

public final class CampaignReportSupplier implements Function0 {
	public final FragmentCampaignReportBinding binding;
	public final CampaignReportFragment fragment;
	// chooses which fragment callback invoke() forwards to
	public final int selector;

	public CampaignReportSupplier(FragmentCampaignReportBinding binding, CampaignReportFragment fragment, int selector) {
		this.selector = selector;
		this.binding = binding;
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke() {
		// Selector 0 calls showEmailStatShimmer; any nonzero value calls showLocationStatShimmer.
		if (selector != 0) {
			return CampaignReportFragment.showLocationStatShimmer(binding, fragment);
		} else {
			return CampaignReportFragment.showEmailStatShimmer(binding, fragment);
		}
	}
}
