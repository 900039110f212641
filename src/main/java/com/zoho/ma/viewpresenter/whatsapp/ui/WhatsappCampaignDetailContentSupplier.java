/*
 * Captures a context, a DataState, a campaign detail fragment and a string. On invoke it passes
 * all four, in that order, to buildContentView or buildHeaderView and returns that call's result.
 * The constructor assigns every field directly, and invoke copies them to locals before branching.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui;

import android.content.Context;

import com.zoho.ma.viewpresenter.DataState;

import kotlin.jvm.functions.Function0;

public final class WhatsappCampaignDetailContentSupplier implements Function0 {
    public final Context context;
    public final WhatsappCampaignDetailContainerFragment fragment;
    public final String text;
    public final DataState state;
    public final int selector;

    /**
     * Any selector is accepted here; every value other than 0 behaves alike in invoke.
     */
    public WhatsappCampaignDetailContentSupplier(Context context, DataState dataState, WhatsappCampaignDetailContainerFragment whatsappCampaignDetailContainerFragment, String str, int i) {
        this.selector = i;
        this.context = context;
        this.state = dataState;
        this.fragment = whatsappCampaignDetailContainerFragment;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context = this.context;
        DataState dataState = this.state;
        WhatsappCampaignDetailContainerFragment whatsappCampaignDetailContainerFragment = this.fragment;
        String str = this.text;
        // 0 selects buildContentView; any other selector, including negatives, selects
        // buildHeaderView.
        switch (this.selector) {
            case 0:
                return WhatsappCampaignDetailContainerFragment.buildContentView(context, dataState, whatsappCampaignDetailContainerFragment, str);
            default:
                return WhatsappCampaignDetailContainerFragment.buildHeaderView(context, dataState, whatsappCampaignDetailContainerFragment, str);
        }
    }
}
