/*
 * Sends each click, with the held WhatsappCampaignListFragment, to one of three static handlers on
 * that class, chosen by the selector given to the constructor.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui;

import android.view.View;

public final class WhatsappCampaignListClickListener implements View.OnClickListener {
    public final WhatsappCampaignListFragment fragment;
    public final int selector;

    public WhatsappCampaignListClickListener(WhatsappCampaignListFragment whatsappCampaignListFragment, int i) {
        switch (i) {
            default:
                this.selector = i;
                this.fragment = whatsappCampaignListFragment;
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 goes to onCreateButtonClick and 1 to onFilterButtonClick; 2 or any other value goes to
        // onRetryClicked.
        switch (this.selector) {
            case 0:
                WhatsappCampaignListFragment.onCreateButtonClick(this.fragment, view);
                return;
            case 1:
                WhatsappCampaignListFragment.onFilterButtonClick(this.fragment, view);
                return;
            default:
                WhatsappCampaignListFragment.onRetryClicked(this.fragment, view);
                return;
        }
    }
}
