/*
 * Lets one object act as both the toolbar menu listener and the swipe-to-refresh listener of a
 * PlannerListFragment, forwarding each callback to a fragment method.
 */
package com.zoho.ma.viewpresenter.planner;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PlannerListRefreshMenuListener implements OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public final PlannerListFragment fragment;

    public PlannerListRefreshMenuListener(PlannerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The toolbar receives the fragment's boolean unchanged as its handled flag.
        return PlannerListFragment.onToolbarMenuItemClicked(fragment, menuItem);
    }

    @Override
    public void onRefresh() {
        // A swipe goes through retryIfOnline rather than reloading directly.
        PlannerListFragment.retryIfOnline(fragment);
    }

}
