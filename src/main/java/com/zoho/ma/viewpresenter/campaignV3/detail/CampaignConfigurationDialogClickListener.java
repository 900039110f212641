/*
 * Turns a dialog button press into a static CampaignConfigurationFragment callback, passing the
 * dialog and the button index through unchanged.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import android.content.DialogInterface;

public final class CampaignConfigurationDialogClickListener implements DialogInterface.OnClickListener {
	public final CampaignConfigurationFragment fragment;
	// chooses which fragment callback onClick() forwards to
	public final int selector;

	public CampaignConfigurationDialogClickListener(CampaignConfigurationFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// Only selector 0 reaches onCancelScheduleConfirmed; any nonzero value, not just 1, goes
		// to onRestartConfirmed.
		if (selector != 0) {
			CampaignConfigurationFragment.onRestartConfirmed(fragment, dialogInterface, i);
		} else {
			CampaignConfigurationFragment.onCancelScheduleConfirmed(fragment, dialogInterface, i);
		}
	}
}
