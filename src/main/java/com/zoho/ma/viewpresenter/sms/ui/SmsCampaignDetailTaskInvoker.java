/*
 * Captures a context, a data state, a detail fragment and a string so that a confirm or dismiss
 * handler for that state can run later as a zero-argument callback. Both handlers receive the four
 * values in the same order.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.content.Context;

import com.zoho.ma.viewpresenter.DataState;

// The constructor's argument order selects which handler invoke() calls.
public final class SmsCampaignDetailTaskInvoker implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final Context context;
    public final DataState state;
    public final SmsCampaignDetailContainerFragment fragment;
    public final String text;

    /**
     * Putting Context first sets caseIndex to 1, so invoke() runs the dismissal handler.
     */
    public SmsCampaignDetailTaskInvoker(Context context, DataState dataState, SmsCampaignDetailContainerFragment smsCampaignDetailContainerFragment, String str) {
        this.caseIndex = 1;
        this.context = context;
        this.state = dataState;
        this.fragment = smsCampaignDetailContainerFragment;
        this.text = str;
    }

    /**
     * Putting DataState first sets caseIndex to 0, so invoke() runs the confirmation handler. The
     * fields are filled the same way with either constructor.
     */
    public SmsCampaignDetailTaskInvoker(DataState dataState, Context context, SmsCampaignDetailContainerFragment smsCampaignDetailContainerFragment, String str) {
        this.caseIndex = 0;
        this.state = dataState;
        this.context = context;
        this.fragment = smsCampaignDetailContainerFragment;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return SmsCampaignDetailContainerFragment.onDataStateConfirmed(this.context, this.state, this.fragment, this.text);
            default:
                return SmsCampaignDetailContainerFragment.onDataStateDismissed(this.context, this.state, this.fragment, this.text);
        }
    }
}
