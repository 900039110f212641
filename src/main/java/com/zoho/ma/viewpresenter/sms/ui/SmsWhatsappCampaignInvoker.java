package com.zoho.ma.viewpresenter.sms.ui;

import android.content.Context;

import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignDetailContainerFragment;

import t0.l_2;
import t0.w0_2;

// Composable content shared by the SMS and WhatsApp detail screens, selected by caseIndex.
public final class SmsWhatsappCampaignInvoker implements qk.e_2 {
    public final int caseIndex;
    public final w0_2 first;
    public final w0_2 second;
    public final Context context;

    public SmsWhatsappCampaignInvoker(w0_2 firstState, w0_2 secondState, Context context, int i) {
        this.caseIndex = i;
        this.first = firstState;
        this.second = secondState;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 builds the SMS dialog, and any other value builds the WhatsApp one from the same
        // states and context.
        switch (this.caseIndex) {
            case 0:
                // obj2 is unboxed to int, so a null or non-Integer second argument throws before
                // any content is composed.
                return SmsCampaignDetailContainerFragment.composeDialogContent(this.first, this.second, this.context, (l_2) obj, ((Integer) obj2).intValue());
            default:
                return WhatsappCampaignDetailContainerFragment.composeDialogContent(this.first, this.second, this.context, (l_2) obj, ((Integer) obj2).intValue());
        }
    }
}
