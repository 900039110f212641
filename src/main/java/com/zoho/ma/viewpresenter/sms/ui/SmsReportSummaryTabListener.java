/*
 * A one-argument function that draws one of two history charts into a tab page. It carries the
 * chart's data list and the report summary fragment, and receives the TabViewPagerFragment as its
 * argument.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SmsReportSummaryTabListener implements Function1 {

    public final int index;
    /**
     * Raw List captured at construction and handed to the chart handler unchanged; its element
     * type is not checked here.
     */
    public final List items;
    public final SmsReportSummaryFragment fragment;

    public SmsReportSummaryTabListener(List list, SmsReportSummaryFragment smsReportSummaryFragment, int index) {
        this.index = index;
        this.items = list;
        this.fragment = smsReportSummaryFragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Index 0 draws the click-history chart; the value must be a TabViewPagerFragment or the
        // cast fails.
        switch (index) {
            case 0: {
                SmsReportSummaryFragment smsReportSummaryFragment = this.fragment;
                TabViewPagerFragment tabViewPagerFragment = (TabViewPagerFragment)value;
                return SmsReportSummaryFragment.showClickHistoryChart(this.items, smsReportSummaryFragment, tabViewPagerFragment);
            }
        }
        // Any index other than 0 draws the location-history chart from the same list.
        SmsReportSummaryFragment smsReportSummaryFragment = this.fragment;
        TabViewPagerFragment tabViewPagerFragment = (TabViewPagerFragment)value;
        return SmsReportSummaryFragment.showLocationHistoryChart(this.items, smsReportSummaryFragment, tabViewPagerFragment);
    }
}
