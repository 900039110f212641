package com.zoho.ma.viewpresenter.campaignV3.detail;

import t0.l_2;

import qk.e_2;

public final class CampaignDetailContainerFunction implements e_2 {
	public final CampaignDetailContainerFragment fragment;
	// chooses which fragment callback invoke() forwards to
	public final int selector;

	public CampaignDetailContainerFunction(CampaignDetailContainerFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Every case casts the first argument to l_2 and the second to Integer. Selector 2 and any
		// unlisted value build the schedule section.
		switch (selector) {
			case 0: return CampaignDetailContainerFragment.makeBottomSheetContent(fragment, (l_2) obj, ((Integer) obj2));
			case 1: return CampaignDetailContainerFragment.sendScheduleBottomSheet(fragment, (l_2) obj, ((Integer) obj2));
			default: return CampaignDetailContainerFragment.sendScheduleBottomSheetSection(fragment, (l_2) obj, ((Integer) obj2));
		}
	}
}
