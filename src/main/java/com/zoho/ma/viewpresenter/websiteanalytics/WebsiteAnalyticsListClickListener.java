/*
 * Routes clicks to one of two static location handlers on WebsiteAnalyticsFragment, passing along
 * the fragment and a list captured at construction. The constructor keeps the list reference as
 * given, so later changes made to that list elsewhere are what the handlers see on the next click.
 */
package com.zoho.ma.viewpresenter.websiteanalytics;

import android.view.View;

import java.util.ArrayList;

public final class WebsiteAnalyticsListClickListener implements View.OnClickListener {
    public final WebsiteAnalyticsFragment fragment;
    public final int selector;
    public final ArrayList values;

    public WebsiteAnalyticsListClickListener(WebsiteAnalyticsFragment websiteAnalyticsFragment, ArrayList arrayList, int i) {
        switch (i) {
            default:
                this.selector = i;
                this.fragment = websiteAnalyticsFragment;
                this.values = arrayList;
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArrayList arrayList = this.values;
        // Selector 0 calls onLocationOptionClick; every other value calls onLocationTabClicked,
        // both with the same list.
        switch (this.selector) {
            case 0:
                WebsiteAnalyticsFragment.onLocationOptionClick(this.fragment, arrayList, view);
                return;
            default:
                WebsiteAnalyticsFragment.onLocationTabClicked(this.fragment, arrayList, view);
                return;
        }
    }
}
