/*
 * Turns a click on a view into a call to one of two static handlers on WebsiteAnalyticsFragment,
 * passing the held fragment and the clicked view. The constructor's selector decides which handler
 * every click reaches.
 */
package com.zoho.ma.viewpresenter.websiteanalytics;

import android.view.View;

public final class WebsiteAnalyticsClickListener implements View.OnClickListener {
    public final WebsiteAnalyticsFragment fragment;
    public final int selector;

    public WebsiteAnalyticsClickListener(WebsiteAnalyticsFragment websiteAnalyticsFragment, int i) {
        switch (i) {
            default:
                this.selector = i;
                this.fragment = websiteAnalyticsFragment;
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selector 0 routes to onDatePickerClick, and all other values route to
        // onCustomRangeClicked.
        switch (this.selector) {
            case 0:
                WebsiteAnalyticsFragment.onDatePickerClick(this.fragment, view);
                return;
            default:
                WebsiteAnalyticsFragment.onCustomRangeClicked(this.fragment, view);
                return;
        }
    }
}
