/*
 * Routes view clicks on the campaign detail container to ten static fragment handlers, chosen by
 * the index stored at construction. Each instance is bound to one fragment and one index for life,
 * and the clicked view is forwarded unchanged.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.view.View;

public final class SmsCampaignDetailClickListener implements View.OnClickListener {

    public final int index;
    public final SmsCampaignDetailContainerFragment fragment;

    public SmsCampaignDetailClickListener(SmsCampaignDetailContainerFragment smsCampaignDetailContainerFragment, int index) {
        this.index = index;
        this.fragment = smsCampaignDetailContainerFragment;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 to 8 map to back-stack entry, navigation, header action, close, edit, more
        // options, view-ready, header secondary and retry, in that order. Each case breaks, so
        // exactly one handler runs per click.
        switch (index) {
            case 0: {
                SmsCampaignDetailContainerFragment.onBackStackEntryClick(this.fragment, view);
                break;
            }
            case 1: {
                SmsCampaignDetailContainerFragment.onNavigationClick(this.fragment, view);
                break;
            }
            case 2: {
                SmsCampaignDetailContainerFragment.onHeaderActionClick(this.fragment, view);
                break;
            }
            case 3: {
                SmsCampaignDetailContainerFragment.onCloseClick(this.fragment, view);
                break;
            }
            case 4: {
                SmsCampaignDetailContainerFragment.onEditClick(this.fragment, view);
                break;
            }
            case 5: {
                SmsCampaignDetailContainerFragment.onMoreOptionsClick(this.fragment, view);
                break;
            }
            case 6: {
                SmsCampaignDetailContainerFragment.onViewReady(this.fragment, view);
                break;
            }
            case 7: {
                SmsCampaignDetailContainerFragment.onHeaderSecondaryClick(this.fragment, view);
                break;
            }
            case 8: {
                SmsCampaignDetailContainerFragment.onRetryClick(this.fragment, view);
                break;
            }
            default: {
                // Index 9 and any other value, for example -1 or 20, trigger refresh, so an
                // out-of-range index refreshes without failing.
                SmsCampaignDetailContainerFragment.onRefreshClicked(this.fragment, view);
            }
        }
    }
}
