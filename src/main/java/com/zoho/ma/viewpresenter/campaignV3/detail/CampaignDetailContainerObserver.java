/*
 * Routes LiveData emissions to one of eleven CampaignDetailContainerFragment callbacks, picked by
 * the selector set at construction, casting each value to that callback's parameter type. Since
 * the Observer is raw, a selector bound to a stream of another type compiles but throws
 * ClassCastException on the first non-null value.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import androidx.lifecycle.Observer;

import com.zoho.ma.compose.ListState;
import com.zoho.ma.domain.campaignV3.model.EstimatedCount;
import com.zoho.ma.viewpresenter.DataState;

import java.util.HashMap;

public final class CampaignDetailContainerObserver implements Observer {
	public final CampaignDetailContainerFragment fragment;
	// chooses which fragment callback onChanged() forwards to
	public final int selector;

	public CampaignDetailContainerObserver(CampaignDetailContainerFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}
	
	@Override
	public final void onChanged(Object obj) {
		// Case 2 expects a Boolean, 3 a ListState, 5 a HashMap and 7 an EstimatedCount; the rest
		// take a DataState, and any selector above 9 or below 0 reaches onDeleteCampaignResult.
		switch (selector) {
			case 0: CampaignDetailContainerFragment.observeTimeZone(fragment, (DataState) obj); break;
			case 1: CampaignDetailContainerFragment.onScheduleStateChanged(fragment, (DataState) obj); break;
			case 2: CampaignDetailContainerFragment.onLoadingChanged(fragment, ((Boolean) obj)); break;
			case 3: CampaignDetailContainerFragment.onTimeZoneListChanged(fragment, (ListState) obj); break;
			case 4: CampaignDetailContainerFragment.onAssociatedPlannerChanged(fragment, (DataState) obj); break;
			case 5: CampaignDetailContainerFragment.onMergeTagsChanged(fragment, (HashMap) obj); break;
			case 6: CampaignDetailContainerFragment.onSendApiResult(fragment, (DataState) obj); break;
			case 7: CampaignDetailContainerFragment.onRecipientCountChanged(fragment, (EstimatedCount) obj); break;
			case 8: CampaignDetailContainerFragment.onDraftStateChanged(fragment, (DataState) obj); break;
			case 9: CampaignDetailContainerFragment.onCloneCampaignState(fragment, (DataState) obj); break;
			default: CampaignDetailContainerFragment.onDeleteCampaignResult(fragment, (DataState) obj); break;
		}
	}
}
