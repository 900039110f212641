package com.zoho.ma.viewpresenter.sms.ui;

import com.zoho.ma.base.BaseFragment;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

// Composable content for the fragment type selected by caseIndex; payload's type depends on the case.
public final class CampaignDetailPairInvoker implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final BaseFragment fragment;
    /**
     * Must be a MutableState when caseIndex is 0 and a TextStyle otherwise; a mismatch only shows up as a
     * ClassCastException when invoked.
     */
    public final Object payload;

    public CampaignDetailPairInvoker(BaseFragment baseFragment, Object obj, int i) {
        this.caseIndex = i;
        this.fragment = baseFragment;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                // obj2 is passed on as a boxed Integer here rather than unboxed to int.
                return SmsCampaignDetailContainerFragment.composeScreenContent((SmsCampaignDetailContainerFragment) this.fragment, (MutableState) this.payload, (Composer) obj, (Integer) obj2);
            default:
                return SmsGatewayListFragment.composeGatewayContent((SmsGatewayListFragment) this.fragment, (TextStyle) this.payload, (Composer) obj, (Integer) obj2);
        }
    }
}
