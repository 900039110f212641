/*
 * A click listener that passes the stored fragment and the clicked view to one of two static
 * SearchListFragment handlers.
 */
package com.zoho.akItemOrganizer.fragments.searchlist.ui;

import android.view.View;

public final class SearchListClickListener implements View.OnClickListener {

    public final int kind;
    public final SearchListFragment fragment;

    public SearchListClickListener(SearchListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A kind of 0 selects the toolbar back handler; every other value, not just 1, selects the
        // clear-text handler.
        switch (kind) {
            case 0: SearchListFragment.onToolbarNavBackClick(fragment,view);
                return;
            default: SearchListFragment.onClearTextClick(fragment,view);
                return;
        }
    }
}
