/*
 * Hands each LiveData update to the ZohoSurveyDetailFragment callback chosen by selector after
 * casting it to that callback's parameter type; with a raw Observer, a wrong pairing fails only
 * when a non-null value is cast.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import androidx.lifecycle.Observer;

import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel;
import com.zoho.ma.viewpresenter.DataState;

public final class ZohoSurveyDetailObserver implements Observer {
	public final ZohoSurveyDetailFragment fragment;
	// chooses which fragment callback onChanged() forwards to
	public final int selector;

	public ZohoSurveyDetailObserver(ZohoSurveyDetailFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final void onChanged(Object obj) {
		// Case 3 alone takes a CampaignDetailDataModel; all others take a DataState, and any value
		// above 3 or below 0 reaches onSurveyStatChanged.
		switch (selector) {
			case 0: ZohoSurveyDetailFragment.onScoreStatChanged(fragment, (DataState) obj); break;
			case 1: ZohoSurveyDetailFragment.onSurveySourceStatChanged(fragment, (DataState) obj); break;
			case 2: ZohoSurveyDetailFragment.onSurveyStatsOverTimeChanged(fragment, (DataState) obj); break;
			case 3: ZohoSurveyDetailFragment.onCampaignDetailChanged(fragment, (CampaignDetailDataModel) obj); break;
			default: ZohoSurveyDetailFragment.onSurveyStatChanged(fragment, (DataState) obj); break;
		}
	}
}
