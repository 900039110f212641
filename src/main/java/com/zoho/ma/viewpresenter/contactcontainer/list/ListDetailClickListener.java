/*
 * Sends a view click to ListDetailContainerFragment.onFirstClick when variant is 0, and otherwise
 * to onSecondClick, passing the fragment and the clicked view.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list;

import android.view.View;

public final class ListDetailClickListener implements View.OnClickListener {
    public final int variant;
    public final ListDetailContainerFragment fragment;

    public ListDetailClickListener(ListDetailContainerFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is tested, so variant 1 and any other value, such as 7, reach onSecondClick.
        switch (this.variant) {
            case 0:
                ListDetailContainerFragment.onFirstClick(this.fragment, view);
                return;
            default:
                ListDetailContainerFragment.onSecondClick(this.fragment, view);
                return;
        }
    }
}
