/*
 * A single listener object for the campaign list that handles toolbar menu clicks,
 * swipe-to-refresh and fragment results, forwarding each to one static handler on the list
 * fragment. It has no index, so every callback always reaches the same handler.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SmsCampaignsListListener implements OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {

    public final SmsCampaignsListFragment fragment;

    public SmsCampaignsListListener(SmsCampaignsListFragment smsCampaignsListFragment) {
        this.fragment = smsCampaignsListFragment;
    }

    @Override
    public final void onRefresh() {
        // SwipeRefreshLayout keeps its spinner showing until setRefreshing(false) is called, and
        // this listener does not call it.
        SmsCampaignsListFragment.refreshCampaigns(this.fragment);
    }

    @Override
    public final void onFragmentResult(String key, Bundle nav) {
        SmsCampaignsListFragment.onUpdateListResult(this.fragment, key, nav);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The boolean result from the fragment goes back to the toolbar as the consumed flag.
        return SmsCampaignsListFragment.onToolbarMenuItemSelected(this.fragment, menuItem);
    }
}
