/*
 * Serves as a fragment result listener, a toolbar menu listener and a tab configuration strategy
 * for WhatsappCampaignDetailContainerFragment. Each role delegates to a static method on that
 * class. Only fragment results look at the selector; tab configuration and menu clicks always go
 * to the same method whatever selector was given.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy;

public final class WhatsappCampaignDetailListener implements FragmentResultListener, OnMenuItemClickListener, TabConfigurationStrategy {
    public final WhatsappCampaignDetailContainerFragment fragment;
    public final int selector;

    public WhatsappCampaignDetailListener(WhatsappCampaignDetailContainerFragment whatsappCampaignDetailContainerFragment, int i) {
        switch (i) {
            default:
                this.selector = i;
                this.fragment = whatsappCampaignDetailContainerFragment;
                return;
        }
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(Tab recipientItem, int i) {
        WhatsappCampaignDetailContainerFragment.onRecipientItemClick(this.fragment, recipientItem, i);
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The boolean from onMenuItemSelected is returned as is; under the Toolbar listener
        // contract, true marks the click as handled.
        return WhatsappCampaignDetailContainerFragment.onMenuItemSelected(this.fragment, menuItem);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        // Selectors 0, 2, 3 and 4 each have their own handler; 1, 5 and every other value share
        // onDefaultResult.
        switch (this.selector) {
            case 0:
                WhatsappCampaignDetailContainerFragment.onPhoneResult(this.fragment, str, bundle);
                return;
            case 1:
            case 5:
            default:
                WhatsappCampaignDetailContainerFragment.onDefaultResult(this.fragment, str, bundle);
                return;
            case 2:
                WhatsappCampaignDetailContainerFragment.onTemplateResult(this.fragment, str, bundle);
                return;
            case 3:
                WhatsappCampaignDetailContainerFragment.onContactResult(this.fragment, str, bundle);
                return;
            case 4:
                WhatsappCampaignDetailContainerFragment.onCampaignResult(this.fragment, str, bundle);
                return;
        }
    }
}
