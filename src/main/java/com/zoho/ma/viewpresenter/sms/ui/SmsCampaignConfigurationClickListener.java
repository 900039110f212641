/*
 * Routes view clicks on the campaign configuration screen to eight static fragment handlers,
 * chosen by the index stored at construction. Each button gets its own instance with its own
 * index, and the view is forwarded unchanged.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.view.View;

public final class SmsCampaignConfigurationClickListener implements View.OnClickListener {

    public final int index;
    public final SmsCampaignConfigurationFragment fragment;

    public SmsCampaignConfigurationClickListener(SmsCampaignConfigurationFragment smsCampaignConfigurationFragment, int index) {
        this.index = index;
        this.fragment = smsCampaignConfigurationFragment;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 to 6 cover add-from, content edit, gateway list, gateway retry, sender, cancel
        // schedule and reschedule, in that order; each case breaks so only one handler runs.
        switch (index) {
            case 0: {
                SmsCampaignConfigurationFragment.onAddFromClicked(this.fragment, view);
                break;
            }
            case 1: {
                SmsCampaignConfigurationFragment.onContentEditClicked(this.fragment, view);
                break;
            }
            case 2: {
                SmsCampaignConfigurationFragment.openGatewayList(this.fragment, view);
                break;
            }
            case 3: {
                SmsCampaignConfigurationFragment.onRetryGatewayClicked(this.fragment, view);
                break;
            }
            case 4: {
                SmsCampaignConfigurationFragment.onSenderClicked(this.fragment, view);
                break;
            }
            case 5: {
                SmsCampaignConfigurationFragment.onCancelScheduleClicked(this.fragment, view);
                break;
            }
            case 6: {
                SmsCampaignConfigurationFragment.onRescheduleClicked(this.fragment, view);
                break;
            }
            // Index 7 and any unmatched value, for example -1 or 12, open content creation, so a
            // mistaken index starts content creation instead of failing.
            default: {
                SmsCampaignConfigurationFragment.onCreateContentClicked(this.fragment, view);
            }
        }
    }
}
