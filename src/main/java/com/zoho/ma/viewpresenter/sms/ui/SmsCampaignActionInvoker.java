/*
 * Wraps one of two zero-argument handlers in a single Function0 so a caller can hold either as a
 * plain callback. invoke() picks the handler from caseIndex and returns whatever that handler
 * returns.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.content.Context;

import com.zoho.ma.data.sms.create.SmsIntegrations;
import com.zoho.ma.util.PrivilegeAction;

// No-argument callback whose captured values' types depend on caseIndex.
public final class SmsCampaignActionInvoker implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public SmsCampaignActionInvoker(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // Any caseIndex other than 0, negative values included, takes the gateway branch, so first
        // must then be an SmsGatewayListFragment and second an SmsIntegrations.
        switch (this.caseIndex) {
            case 0:
                return SmsCampaignDetailContainerFragment.handlePrivilegeAction((Context) this.first, (PrivilegeAction) this.second);
            default:
                return SmsGatewayListFragment.onIntegrationSelected((SmsGatewayListFragment) this.first, (SmsIntegrations) this.second);
        }
    }
}
