/*
 * Adapts one of two static builders on WebsiteAnalyticsFragment to the Kotlin one-argument
 * function type, closing over a full-screen error value. The int chosen at construction fixes
 * which builder every invoke call forwards to, and the argument is always cast to
 * TabViewPagerFragment.
 */
package com.zoho.ma.viewpresenter.websiteanalytics;

import com.zoho.ma.viewpresenter.DataState;
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment;

import kotlin.jvm.functions.Function1;

public final class FullScreenErrorFunction implements Function1 {
    public final DataState.FullScreenError error;
    public final int selector;

    public FullScreenErrorFunction(DataState.FullScreenError fullScreenError, int i) {
        switch (i) {
            default:
                this.selector = i;
                this.error = fullScreenError;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 picks buildErrorTab; every other value, negative ones included, falls to
        // buildLocationChartTab.
        switch (this.selector) {
            case 0:
                return WebsiteAnalyticsFragment.buildErrorTab(this.error, (TabViewPagerFragment) obj);
            default:
                return WebsiteAnalyticsFragment.buildLocationChartTab(this.error, (TabViewPagerFragment) obj);
        }
    }
}
