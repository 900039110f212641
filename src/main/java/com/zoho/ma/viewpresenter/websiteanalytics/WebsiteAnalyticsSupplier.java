/*
 * Binds a WebsiteAnalyticsFragment into a no-argument Kotlin function. On each invoke it calls one
 * of five static methods on that fragment's class and returns the result. The selector passed at
 * construction is fixed for the object's life.
 */
package com.zoho.ma.viewpresenter.websiteanalytics;

import kotlin.jvm.functions.Function0;

public final class WebsiteAnalyticsSupplier implements Function0 {
    public final WebsiteAnalyticsFragment fragment;
    public final int selector;

    public WebsiteAnalyticsSupplier(WebsiteAnalyticsFragment websiteAnalyticsFragment, int i) {
        switch (i) {
            default:
                this.selector = i;
                this.fragment = websiteAnalyticsFragment;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 to 3 map one-to-one to the first four calls; 4 and any value outside 0..3
        // fall to createVisitorMapper.
        switch (this.selector) {
            case 0:
                return WebsiteAnalyticsFragment.getSessionsLabel(this.fragment);
            case 1:
                return WebsiteAnalyticsFragment.getContactsGenerated2(this.fragment);
            case 2:
                return WebsiteAnalyticsFragment.getTotalLabel(this.fragment);
            case 3:
                return WebsiteAnalyticsFragment.getFilterMapper2(this.fragment);
            default:
                return WebsiteAnalyticsFragment.createVisitorMapper(this.fragment);
        }
    }
}
