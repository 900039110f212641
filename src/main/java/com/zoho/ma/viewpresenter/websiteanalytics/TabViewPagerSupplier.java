/*
 * Wraps a TabViewPagerFragment as a no-argument Kotlin function whose invoke forwards it to one of
 * two static configure methods on WebsiteAnalyticsFragment, chosen once by the selector passed to
 * the constructor.
 */
package com.zoho.ma.viewpresenter.websiteanalytics;

import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment;

import kotlin.jvm.functions.Function0;

public final class TabViewPagerSupplier implements Function0 {
    public final TabViewPagerFragment fragment;
    public final int selector;

    public TabViewPagerSupplier(TabViewPagerFragment tabViewPagerFragment, int i) {
        switch (i) {
            default:
                this.selector = i;
                this.fragment = tabViewPagerFragment;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 maps to configureLocationTabOne; any other selector runs configureLocationTabTwo.
        switch (this.selector) {
            case 0:
                return WebsiteAnalyticsFragment.configureLocationTabOne(this.fragment);
            default:
                return WebsiteAnalyticsFragment.configureLocationTabTwo(this.fragment);
        }
    }
}
