/*
 * Packs two MutableState holders and a context into a Function2 that takes a Composer and an
 * Integer. The Integer is unboxed, and all five values go to either the SMS or the WhatsApp dialog
 * builder.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.content.Context;

import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignDetailContainerFragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

// Composable content shared by the SMS and WhatsApp detail screens, selected by caseIndex.
public final class SmsWhatsappCampaignInvoker implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final MutableState first;
    public final MutableState second;
    public final Context context;

    public SmsWhatsappCampaignInvoker(MutableState firstState, MutableState secondState, Context context, int i) {
        this.caseIndex = i;
        this.first = firstState;
        this.second = secondState;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                // Only caseIndex 0 gives the SMS dialog; every other value gives the WhatsApp one.
                // The unboxing throws a NullPointerException if the second argument is null.
                return SmsCampaignDetailContainerFragment.composeDialogContent(this.first, this.second, this.context, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return WhatsappCampaignDetailContainerFragment.composeDialogContent(this.first, this.second, this.context, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
