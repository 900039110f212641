/*
 * Sends a two-argument call to the contextContent method of one of three detail fragment classes,
 * chosen by variant. It passes the stored Context together with the Composer and int it receives.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import android.content.Context;

import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignDetailContainerFragment;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class CampaignDetailRouter implements Function2 {
    public final int variant;
    public final Context context;

    public CampaignDetailRouter(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // 0 picks CampaignDetailContainerFragment and 1 picks SmsCampaignDetailContainerFragment.
        // Every other value, such as 2 or -1, picks WhatsappCampaignDetailContainerFragment.
        switch (this.variant) {
            case 0:
                return CampaignDetailContainerFragment.contextContent(this.context, (Composer) first, ((Integer) second).intValue());
            case 1:
                return SmsCampaignDetailContainerFragment.contextContent(this.context, (Composer) first, ((Integer) second).intValue());
            default:
                return WhatsappCampaignDetailContainerFragment.contextContent(this.context, (Composer) first, ((Integer) second).intValue());
        }
    }
}
