/*
 * Lets one object serve as both the swipe-to-refresh listener and the toolbar menu item listener
 * of a JourneyListFragment.
 */
package com.zoho.ma.viewpresenter.jouney.list;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class JourneyListRefreshMenuListener implements SwipeRefreshLayout.OnRefreshListener, OnMenuItemClickListener {

    public final JourneyListFragment fragment;

    public JourneyListRefreshMenuListener(JourneyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A swipe delegates to refreshOnInternetAvailable instead of reloading directly.
        JourneyListFragment.refreshOnInternetAvailable(fragment);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The fragment's boolean goes back to the toolbar unchanged as its handled flag.
        return JourneyListFragment.onMenuItemSelected(fragment, menuItem);
    }

}
