/*
 * Receives lifecycle Observer updates for WhatsappCampaignDetailContainerFragment and routes each
 * new value to a static handler picked by the selector fixed at construction.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui;

import androidx.lifecycle.Observer;

import com.zoho.ma.compose.ListState;
import com.zoho.ma.viewpresenter.DataState;

public final class WhatsappCampaignDetailObserver implements Observer {
    public final WhatsappCampaignDetailContainerFragment fragment;
    public final int selector;

    public WhatsappCampaignDetailObserver(WhatsappCampaignDetailContainerFragment whatsappCampaignDetailContainerFragment, int i) {
        this.selector = i;
        this.fragment = whatsappCampaignDetailContainerFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.selector;
        WhatsappCampaignDetailContainerFragment fragment = this.fragment;
        // Selector 0 expects a DataState and 1 a ListState. Any other value expects a DataState,
        // which goes to onErrorStateChanged. A value of the wrong type throws ClassCastException
        // inside onChanged.
        switch (i) {
            case 0:
                WhatsappCampaignDetailContainerFragment.onLoadStateChanged(fragment, (DataState) obj);
                break;
            case 1:
                WhatsappCampaignDetailContainerFragment.onListStateUpdated(fragment, (ListState) obj);
                break;
            default:
                WhatsappCampaignDetailContainerFragment.onErrorStateChanged(fragment, (DataState) obj);
                break;
        }
    }
}
