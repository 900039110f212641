/*
 * Forwards a view click, together with the held WhatsappCampaignDetailContainerFragment, to one of
 * two static handlers on that fragment class. The selector given to the constructor picks the
 * handler and never changes.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui;

import android.view.View;

public final class WhatsappCampaignDetailClickListener implements View.OnClickListener {
    public final WhatsappCampaignDetailContainerFragment fragment;
    public final int selector;

    public WhatsappCampaignDetailClickListener(WhatsappCampaignDetailContainerFragment whatsappCampaignDetailContainerFragment, int i) {
        switch (i) {
            default:
                this.selector = i;
                this.fragment = whatsappCampaignDetailContainerFragment;
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selector 0 calls onBackClick; all other values call onFilterClick.
        switch (this.selector) {
            case 0:
                WhatsappCampaignDetailContainerFragment.onBackClick(this.fragment, view);
                return;
            default:
                WhatsappCampaignDetailContainerFragment.onFilterClick(this.fragment, view);
                return;
        }
    }
}
