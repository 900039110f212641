/*
 * Passes each LiveData update to the EcommerceDetailFragment callback picked by selector, casting
 * the value to the type that callback expects; with a raw Observer, a mismatched stream fails only
 * at the cast.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import androidx.lifecycle.Observer;

import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel;
import com.zoho.ma.viewpresenter.DataState;

public final class EcommerceDetailObserver implements Observer {
	public final EcommerceDetailFragment fragment;
	// chooses which fragment callback onChanged() forwards to
	public final int selector;

	public EcommerceDetailObserver(EcommerceDetailFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final void onChanged(Object obj) {
		// Only case 0 takes a CampaignDetailDataModel; cases 1 to 3 and every other value, which
		// reaches onEcommerceProductStatChanged, take a DataState.
		switch (selector) {
			case 0: EcommerceDetailFragment.onCampaignDetailChanged(fragment, (CampaignDetailDataModel) obj); break;
			case 1: EcommerceDetailFragment.onEcommerceStatChanged(fragment, (DataState) obj); break;
			case 2: EcommerceDetailFragment.onEcommerceConversionStatChanged(fragment, (DataState) obj); break;
			case 3: EcommerceDetailFragment.onEcommerceStatOverTimeChanged(fragment, (DataState) obj); break;
			default: EcommerceDetailFragment.onEcommerceProductStatChanged(fragment, (DataState) obj); break;
		}
	}
}
