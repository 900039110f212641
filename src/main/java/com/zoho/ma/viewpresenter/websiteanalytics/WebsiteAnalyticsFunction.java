/*
 * Exposes two static callbacks on WebsiteAnalyticsFragment as one Kotlin one-argument function
 * bound to a fragment. The int given to the constructor is stored and read on every invoke to pick
 * onOptionSelected or onDateRangeChanged. The callback's return value is passed back unchanged.
 */
package com.zoho.ma.viewpresenter.websiteanalytics;

import androidx.core.util.Pair;

import kotlin.jvm.functions.Function1;

/**
 * Selector 0 casts the argument to String and any other value to Pair. A mismatched argument throws
 * ClassCastException.
 */
public final class WebsiteAnalyticsFunction implements Function1 {
    public final WebsiteAnalyticsFragment fragment;
    public final int selector;

    public WebsiteAnalyticsFunction(WebsiteAnalyticsFragment websiteAnalyticsFragment, int i) {
        switch (i) {
            default:
                this.selector = i;
                this.fragment = websiteAnalyticsFragment;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 reaches onOptionSelected; any other value, including unexpected ones, goes to
        // onDateRangeChanged.
        switch (this.selector) {
            case 0:
                return WebsiteAnalyticsFragment.onOptionSelected(this.fragment, (String) obj);
            default:
                return WebsiteAnalyticsFragment.onDateRangeChanged(this.fragment, (Pair) obj);
        }
    }
}
