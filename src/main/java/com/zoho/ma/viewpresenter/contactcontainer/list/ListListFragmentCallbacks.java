/*
 * Lets one object serve ListListFragment as its swipe-refresh, toolbar menu, window-insets and
 * fragment-result listener. Each event goes to the fragment's matching static handler along with
 * the fragment itself. Only the fragment is stored, so any state these handlers use lives there.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class ListListFragmentCallbacks implements OnRefreshListener, OnMenuItemClickListener, OnApplyWindowInsetsListener, FragmentResultListener {
    public final ListListFragment fragment;

    public ListListFragmentCallbacks(ListListFragment listListFragment) {
        this.fragment = listListFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        ListListFragment.onSwipeRefresh(this.fragment);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String str, Bundle bundle) {
        ListListFragment.onFragmentResult(this.fragment, str, bundle);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The insets returned here are whatever applyWindowInsets gives back, and they become this
        // listener's result in the insets dispatch.
        return ListListFragment.applyWindowInsets(this.fragment, view, insets);
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The toolbar treats this value as whether the click was handled, and it is decided
        // entirely by onMenuItemClicked.
        return ListListFragment.onMenuItemClicked(this.fragment, menuItem);
    }
}
