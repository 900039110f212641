/*
 * Turns a dialog button press into one of three CampaignDetailContainerFragment confirmation
 * callbacks, passing on the dialog and the button index.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import android.content.DialogInterface;

public final class CampaignDetailContainerClickListener implements DialogInterface.OnClickListener {
	public final CampaignDetailContainerFragment fragment;
	// chooses which fragment callback onClick() forwards to
	public final int selector;

	public CampaignDetailContainerClickListener(CampaignDetailContainerFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// Selector 0 goes to onCloneCampaignConfirmed and 1 to onDeleteConfirmed; any other value,
		// including 2 or a negative, goes to onPauseConfirmed.
		if (selector != 0) {
			if (selector == 1) {
				CampaignDetailContainerFragment.onDeleteConfirmed(fragment, dialogInterface, i);
			} else {
				CampaignDetailContainerFragment.onPauseConfirmed(fragment, dialogInterface, i);
			}
		} else {
			CampaignDetailContainerFragment.onCloneCampaignConfirmed(fragment, dialogInterface, i);
		}
	}
}
