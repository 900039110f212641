package com.zoho.ma.viewpresenter.campaignV3.detail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CampaignDetailContainerFunction implements Function2 {
	public final CampaignDetailContainerFragment fragment;
	// chooses which fragment callback invoke() forwards to
	public final int selector;

	public CampaignDetailContainerFunction(CampaignDetailContainerFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Every case casts the first argument to Composer and the second to Integer. Selector 2 and any
		// unlisted value build the schedule section.
		switch (selector) {
			case 0: return CampaignDetailContainerFragment.makeBottomSheetContent(fragment, (Composer) obj, ((Integer) obj2));
			case 1: return CampaignDetailContainerFragment.sendScheduleBottomSheet(fragment, (Composer) obj, ((Integer) obj2));
			default: return CampaignDetailContainerFragment.sendScheduleBottomSheetSection(fragment, (Composer) obj, ((Integer) obj2));
		}
	}
}
