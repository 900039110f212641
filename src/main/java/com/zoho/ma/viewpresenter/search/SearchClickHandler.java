package com.zoho.ma.viewpresenter.search;

import android.view.View;

// One click listener type for several buttons of the fragment; kind picks the handler.
public final class SearchClickHandler implements View.OnClickListener {
    public final SearchFragment fragment;
    public final int kind;

    public SearchClickHandler(SearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 refreshes. Every other value runs navigation, not just 1, so new kinds need
        // their own case.
        switch (this.kind) {
            case 0: SearchFragment.onRefreshClicked(fragment, view); return;
            default: SearchFragment.onNavigationClicked(fragment, view); return;
        }
    }

}
