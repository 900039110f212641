/*
 * Adapts twelve distinct handlers of the campaign configuration fragment to the one-argument
 * Kotlin function type, so a single class can be registered for every data callback the fragment
 * needs. The index passed at construction picks the handler. invoke casts the untyped argument to
 * that handler's expected type, forwards it together with the fragment, and returns whatever the
 * handler returns.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import com.zoho.ma.data.sms.SmsEstimatedCountResponse;
import com.zoho.ma.data.sms.SmsOriginatorsResponse;
import com.zoho.ma.data.sms.create.SendSMSCampaignResponse;
import com.zoho.ma.viewpresenter.DataState;
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem;

import kotlin.jvm.functions.Function1;

public final class SmsCampaignConfigurationCallback implements Function1 {

    /**
     * Fixed selector: values 0 to 10 map to the explicit cases; any other value reaches the
     * qualified-recipient handler after the switch.
     */
    public final int index;
    public final SmsCampaignConfigurationFragment fragment;

    public SmsCampaignConfigurationCallback(SmsCampaignConfigurationFragment smsCampaignConfigurationFragment, int index) {
        this.index = index;
        this.fragment = smsCampaignConfigurationFragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Every case returns at once, so no break is needed. Each cast must match what the
        // producer emits: index 4 or 10 expects a Boolean and index 2 or 7 a DataState; otherwise
        // a ClassCastException is thrown before the handler runs.
        switch (index) {
            case 0: {
                return SmsCampaignConfigurationFragment.onCampaignOriginators(this.fragment, (SmsOriginatorsResponse)value);
            }
            case 1: {
                return SmsCampaignConfigurationFragment.onCampaignDetailChanged(this.fragment, (SMSCampaignDetailViewItem)value);
            }
            case 2: {
                return SmsCampaignConfigurationFragment.onCreditsStateChanged(this.fragment, (DataState)value);
            }
            case 3: {
                return SmsCampaignConfigurationFragment.onEstimatedCountChanged(this.fragment, (SmsEstimatedCountResponse)value);
            }
            case 4: {
                return SmsCampaignConfigurationFragment.onCreditsRefreshTriggered(this.fragment, (Boolean)value);
            }
            case 5: {
                return SmsCampaignConfigurationFragment.onBreachStatusChanged(this.fragment, (SMSCampaignDetailViewItem)value);
            }
            case 6: {
                return SmsCampaignConfigurationFragment.onOriginatorsResponse(this.fragment, (SmsOriginatorsResponse)value);
            }
            case 7: {
                return SmsCampaignConfigurationFragment.onIntegrationsState(this.fragment, (DataState)value);
            }
            case 8: {
                return SmsCampaignConfigurationFragment.onSendForCampaignResponse(this.fragment, (SendSMSCampaignResponse)value);
            }
            case 9: {
                return SmsCampaignConfigurationFragment.onSendForReviewResponse(this.fragment, (SendSMSCampaignResponse)value);
            }
            case 10: {
                return SmsCampaignConfigurationFragment.onQualifiedLoadingChanged(this.fragment, (Boolean)value);
            }
        }
        // Reached by index 11 and by any out-of-range index such as -1 or 12, all of which treat
        // the value as an estimated-count response.
        return SmsCampaignConfigurationFragment.onQualifiedRecipientResponse(this.fragment, (SmsEstimatedCountResponse)value);
    }
}
