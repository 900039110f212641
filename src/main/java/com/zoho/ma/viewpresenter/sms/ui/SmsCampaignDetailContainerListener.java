/*
 * One object implements three callback interfaces for the campaign detail container: fragment
 * results, toolbar menu clicks and TabLayoutMediator tab configuration. Only the fragment-result
 * path reads the index; tab and menu callbacks always go to a single handler, whatever index was
 * given.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class SmsCampaignDetailContainerListener implements FragmentResultListener, OnMenuItemClickListener, TabLayoutMediator.TabConfigurationStrategy {

    public final int index;
    public final SmsCampaignDetailContainerFragment fragment;

    public SmsCampaignDetailContainerListener(SmsCampaignDetailContainerFragment smsCampaignDetailContainerFragment, int index) {
        this.index = index;
        this.fragment = smsCampaignDetailContainerFragment;
    }

    @Override
    public final void onFragmentResult(String key, Bundle nav) {
        // Indices 0 to 4 select distinct result handlers, and 5 or any other value goes to
        // onFragmentResultSent. Key and bundle are passed unchanged, and this class checks
        // neither.
        switch (index) {
            case 0: {
                SmsCampaignDetailContainerFragment.onFragmentResult(this.fragment, key, nav);
                break;
            }
            case 1: {
                SmsCampaignDetailContainerFragment.onConfirmResult(this.fragment, key, nav);
                break;
            }
            case 2: {
                SmsCampaignDetailContainerFragment.onFragmentResultReceived(this.fragment, key, nav);
                break;
            }
            case 3: {
                SmsCampaignDetailContainerFragment.onFragmentResultPosted(this.fragment, key, nav);
                break;
            }
            case 4: {
                SmsCampaignDetailContainerFragment.onDialogResult(this.fragment, key, nav);
                break;
            }
            default: {
                SmsCampaignDetailContainerFragment.onFragmentResultSent(this.fragment, key, nav);
            }
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // TabLayoutMediator calls this for each tab position while populating tabs, letting the
        // fragment set that tab's title; the index is ignored here.
        SmsCampaignDetailContainerFragment.applyTabTitle(this.fragment, tab, position);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The returned boolean tells the toolbar whether the item was consumed, and the fragment
        // handler decides it.
        return SmsCampaignDetailContainerFragment.onMenuItemSelected(this.fragment, menuItem);
    }
}
