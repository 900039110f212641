/*
 * A LiveData Observer for the report summary that routes each value to one of three fragment
 * handlers, chosen by the index fixed at construction.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import androidx.lifecycle.Observer;

import com.zoho.ma.data.sms.SmsCampaignReportResponse;

import java.util.List;

public final class SmsReportSummaryObserver implements Observer {

    public final int index;
    public final SmsReportSummaryFragment fragment;

    public SmsReportSummaryObserver(SmsReportSummaryFragment smsReportSummaryFragment, int index) {
        this.index = index;
        this.fragment = smsReportSummaryFragment;
    }

    @Override
    public final void onChanged(Object data) {
        // 0 and 1 receive raw Lists for click and location history, and any other index expects a
        // report response. A value of the wrong type throws ClassCastException, while null passes
        // through.
        switch (index) {
            case 0: {
                SmsReportSummaryFragment.onClickHistoryChanged(this.fragment, (List)data);
                break;
            }
            case 1: {
                SmsReportSummaryFragment.onLocationHistoryChanged(this.fragment, (List)data);
                break;
            }
            default: {
                SmsReportSummaryFragment.onReportDataChanged(this.fragment, (SmsCampaignReportResponse)data);
            }
        }
    }
}
