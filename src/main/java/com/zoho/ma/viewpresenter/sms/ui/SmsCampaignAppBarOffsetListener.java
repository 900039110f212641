/*
 * Lets three different detail screens share one AppBarLayout listener class. Each instance stores
 * its screen and a case number, and every offset change is passed on unchanged, with the layout,
 * to the matching screen's static handler.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.base.BaseFragment;
import com.zoho.ma.viewpresenter.websiteanalytics.WebsiteAnalyticsFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignDetailContainerFragment;

// Forwards app bar offset changes to the fragment type selected by caseIndex.
public final class SmsCampaignAppBarOffsetListener implements com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    public final int caseIndex;
    public final BaseFragment fragment;

    public SmsCampaignAppBarOffsetListener(BaseFragment baseFragment, int i) {
        this.caseIndex = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Case 0 expects an SmsCampaignDetailContainerFragment and case 1 a
        // WebsiteAnalyticsFragment. Any other value falls to the WhatsApp branch, and a fragment
        // of the wrong type fails with a ClassCastException on the first offset change.
        switch (this.caseIndex) {
            case 0:
                SmsCampaignDetailContainerFragment.onAppBarOffsetChanged((SmsCampaignDetailContainerFragment) this.fragment, appBarLayout, i);
                return;
            case 1:
                WebsiteAnalyticsFragment.onAppBarOffsetChanged((WebsiteAnalyticsFragment) this.fragment, appBarLayout, i);
                return;
            default:
                WhatsappCampaignDetailContainerFragment.onAppBarOffsetChanged((WhatsappCampaignDetailContainerFragment) this.fragment, appBarLayout, i);
                return;
        }
    }
}
