/*
 * Maps a selector to one of nine static callbacks on WhatsappCampaignDetailContainerFragment and
 * exposes it as a Kotlin one-argument function. The fragment can then hand one such object to code
 * that expects a Function1. Each invoke casts its argument to the type the chosen callback takes
 * and returns that callback's result unchanged.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui;

import com.zoho.ma.kmp.whatsapp.datamodel.WhatsappPhoneNumberList;
import com.zoho.ma.viewpresenter.DataState;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class WhatsappCampaignDetailFunction implements Function1 {
    public final WhatsappCampaignDetailContainerFragment fragment;
    public final int selector;

    public WhatsappCampaignDetailFunction(WhatsappCampaignDetailContainerFragment whatsappCampaignDetailContainerFragment, int i) {
        switch (i) {
            default:
                this.selector = i;
                this.fragment = whatsappCampaignDetailContainerFragment;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selectors 1 to 6 all take a DataState, so passing a state to the wrong one among them
        // runs without any cast error. Selector 0 needs a WhatsappPhoneNumberList and 7 a
        // WhatsappCredits. Selector 8, and any value above 8 or below 0, needs a HashMap.
        switch (this.selector) {
            case 0:
                return WhatsappCampaignDetailContainerFragment.onPhoneNumbersLoaded(this.fragment, (WhatsappPhoneNumberList) obj);
            case 1:
                return WhatsappCampaignDetailContainerFragment.onDetailStateChanged(this.fragment, (DataState) obj);
            case 2:
                return WhatsappCampaignDetailContainerFragment.onSendStateChanged(this.fragment, (DataState) obj);
            case 3:
                return WhatsappCampaignDetailContainerFragment.onScheduleStateChanged(this.fragment, (DataState) obj);
            case 4:
                return WhatsappCampaignDetailContainerFragment.onTemplateStateChanged(this.fragment, (DataState) obj);
            case 5:
                return WhatsappCampaignDetailContainerFragment.onContactStateChanged(this.fragment, (DataState) obj);
            case 6:
                return WhatsappCampaignDetailContainerFragment.onCampaignStateChanged(this.fragment, (DataState) obj);
            case 7:
                return WhatsappCampaignDetailContainerFragment.onCreditsChanged(this.fragment, (WhatsappCredits) obj);
            default:
                return WhatsappCampaignDetailContainerFragment.onMergeTagsChanged(this.fragment, (HashMap) obj);
        }
    }
}
