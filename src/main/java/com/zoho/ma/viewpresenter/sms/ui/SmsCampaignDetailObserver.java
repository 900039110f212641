/*
 * Adapts fifteen detail-container handlers to the one-argument Kotlin function type, so a single
 * class serves every state stream the container observes. The constructor index picks the handler;
 * invoke casts the untyped value to that handler's type and returns the handler's result. Most
 * handlers take a DataState, two take a campaign detail item, one takes a HashMap of reports, and
 * the fallback takes a CommonError.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import com.zoho.ma.viewpresenter.CommonError;
import com.zoho.ma.viewpresenter.DataState;
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class SmsCampaignDetailObserver implements Function1 {

    /**
     * Values 0 to 13 select the explicit cases; any other value, for example 14 or -1, is treated
     * as an error callback.
     */
    public final int index;
    public final SmsCampaignDetailContainerFragment fragment;

    public SmsCampaignDetailObserver(SmsCampaignDetailContainerFragment smsCampaignDetailContainerFragment, int index) {
        this.index = index;
        this.fragment = smsCampaignDetailContainerFragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Each case returns directly. A value of the wrong type for its index throws
        // ClassCastException before the handler runs, while a null value passes every cast.
        switch (index) {
            case 0: {
                return SmsCampaignDetailContainerFragment.onCampaignLoadStateChanged(this.fragment, (DataState)value);
            }
            case 1: {
                return SmsCampaignDetailContainerFragment.observeBackStackDataState(this.fragment, (DataState)value);
            }
            case 2: {
                return SmsCampaignDetailContainerFragment.onRecipientsStateChanged(this.fragment, (DataState)value);
            }
            case 3: {
                return SmsCampaignDetailContainerFragment.onBackStackDataStateUpdated(this.fragment, (DataState)value);
            }
            case 4: {
                return SmsCampaignDetailContainerFragment.onBackStackStateChanged(this.fragment, (DataState)value);
            }
            case 5: {
                return SmsCampaignDetailContainerFragment.onSmsCampaignDetailChanged(this.fragment, (SMSCampaignDetailViewItem)value);
            }
            case 6: {
                return SmsCampaignDetailContainerFragment.onDetailStateChanged(this.fragment, (DataState)value);
            }
            case 7: {
                return SmsCampaignDetailContainerFragment.onActionStateChanged(this.fragment, (DataState)value);
            }
            case 8: {
                // Raw HashMap cast: key and value types are unchecked here, so a map of the wrong
                // shape fails only where the handler reads it.
                return SmsCampaignDetailContainerFragment.onReportsChanged(this.fragment, (HashMap)value);
            }
            case 9: {
                return SmsCampaignDetailContainerFragment.onCampaignStateChanged(this.fragment, (DataState)value);
            }
            case 10: {
                return SmsCampaignDetailContainerFragment.onUpdateStateChanged(this.fragment, (DataState)value);
            }
            case 11: {
                return SmsCampaignDetailContainerFragment.onBackStackDataStateChanged(this.fragment, (DataState)value);
            }
            case 12: {
                return SmsCampaignDetailContainerFragment.onCampaignDetailUpdated(this.fragment, (SMSCampaignDetailViewItem)value);
            }
            case 13: {
                return SmsCampaignDetailContainerFragment.onViewDataStateChanged(this.fragment, (DataState)value);
            }
        }
        // The catch-all branch: any index outside 0 to 13 casts the value to CommonError.
        return SmsCampaignDetailContainerFragment.onCommonError(this.fragment, (CommonError)value);
    }
}
