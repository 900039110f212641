/*
 * Zero-argument Kotlin function that runs one of fourteen CampaignDetailContainerFragment actions
 * on the captured fragment and returns its result, so one class stands in for each action as a
 * plain Function0.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import kotlin.jvm.functions.Function0;

public final class CampaignDetailContainerSupplier implements Function0 {
	public final CampaignDetailContainerFragment fragment;
	// chooses which fragment callback invoke() forwards to
	public final int selector;

	public CampaignDetailContainerSupplier(CampaignDetailContainerFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke() {
		// Selector numbers do not follow the method names: 1 runs sendScheduleThreeAction while 5
		// runs sendScheduleTwoAction, so look the case up rather than infer it. Any value above 12
		// or below 0 runs sendScheduleNineAction.
		switch (selector) {
			case 0: return CampaignDetailContainerFragment.onSendSheetDismiss(fragment);
			case 1: return CampaignDetailContainerFragment.sendScheduleThreeAction(fragment);
			case 2: return CampaignDetailContainerFragment.sendScheduleCloneAction(fragment);
			case 3: return CampaignDetailContainerFragment.sendScheduleFourAction(fragment);
			case 4: return CampaignDetailContainerFragment.sendScheduleRescheduleAction(fragment);
			case 5: return CampaignDetailContainerFragment.sendScheduleTwoAction(fragment);
			case 6: return CampaignDetailContainerFragment.sendScheduleSixAction(fragment);
			case 7: return CampaignDetailContainerFragment.onSendScheduleConfirmed(fragment);
			case 8: return CampaignDetailContainerFragment.sendScheduleFiveAction(fragment);
			case 9: return CampaignDetailContainerFragment.makeBottomSheetAction(fragment);
			case 10: return CampaignDetailContainerFragment.sendScheduleAction(fragment);
			case 11: return CampaignDetailContainerFragment.sendScheduleSevenAction(fragment);
			case 12: return CampaignDetailContainerFragment.sendScheduleEightAction(fragment);
			default: return CampaignDetailContainerFragment.sendScheduleNineAction(fragment);
		}
	}
}
