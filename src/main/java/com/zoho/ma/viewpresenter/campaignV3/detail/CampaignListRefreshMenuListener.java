/*
 * Acts as both the swipe-to-refresh listener and the toolbar menu listener for one
 * CampaignListFragment, and passes each event to the fragment's matching static handler.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public final class CampaignListRefreshMenuListener implements OnRefreshListener, OnMenuItemClickListener {
    public final CampaignListFragment fragment;

    public CampaignListRefreshMenuListener(CampaignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        CampaignListFragment.onSwipeRefresh(this.fragment);
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The boolean comes straight from onMenuItemClicked, and the toolbar reads it as whether
        // the item click was consumed.
        return CampaignListFragment.onMenuItemClicked(this.fragment, menuItem);
    }
}
