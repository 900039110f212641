/*
 * One object that hooks SegmentListFragment into three callback interfaces: swipe-to-refresh,
 * fragment results and toolbar menu clicks. Each callback calls a static method on the fragment
 * with the stored fragment added as the first argument, and it keeps no state of its own.
 */
package com.zoho.ma.viewpresenter.contactcontainer.segment;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SegmentListListener implements FragmentResultListener, OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final SegmentListFragment fragment;

    public SegmentListListener(SegmentListFragment segmentListFragment) {
        this.fragment = segmentListFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        SegmentListFragment.onRefresh(this.fragment);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String requestKey, Bundle result) {
        SegmentListFragment.handleFragmentResult(this.fragment, requestKey, result);
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The boolean goes back to the Toolbar as its handled flag; true means the menu click was
        // consumed.
        return SegmentListFragment.onToolbarMenuItemClick(this.fragment, menuItem);
    }
}
