/*
 * Routes View clicks to one of five static CampaignConfigurationFragment handlers, picked by the
 * selector fixed at construction, so one class serves several buttons.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import android.view.View;

public final class CampaignConfigurationClickListener implements View.OnClickListener {
	public final CampaignConfigurationFragment fragment;
	// chooses which fragment callback onClick() forwards to
	public final int selector;

	public CampaignConfigurationClickListener(CampaignConfigurationFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		// Selector 0 goes to onCancelScheduleClicked, 1 to onRescheduleClicked, 2 to
		// onRestartBadgeClicked and 3 to onRefreshRecipientsClicked; every other value, such as 4
		// or -1, reaches onConsentCardClicked.
		if (selector != 0) {
			if (selector == 1) {
				CampaignConfigurationFragment.onRescheduleClicked(fragment, view);
			} else if (selector == 2) {
				CampaignConfigurationFragment.onRestartBadgeClicked(fragment, view);
			} else if (selector == 3) {
				CampaignConfigurationFragment.onRefreshRecipientsClicked(fragment, view);
			} else {
				CampaignConfigurationFragment.onConsentCardClicked(fragment, view);
			}
		} else {
			CampaignConfigurationFragment.onCancelScheduleClicked(fragment, view);
		}
	}
}
