/*
 * Stateless observer that casts each update to MapToTopicState for a static fragment callback that
 * receives no fragment instance.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import androidx.lifecycle.Observer;

import com.zoho.ma.viewpresenter.campaignV3.MapToTopicState;

public final class CampaignConfigurationTopicObserver implements Observer {
	@Override
	public final void onChanged(Object obj) {
		CampaignConfigurationFragment.onMapToTopicChanged((MapToTopicState) obj);
	}
}
