/*
 * Forwards view clicks to one of three static handlers on ListListFragment, selected by the
 * variant given at construction, and passes the fragment and the clicked view.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list;

import android.view.View;

public final class ListListClickListener implements View.OnClickListener {
    public final int variant;
    public final ListListFragment fragment;

    public ListListClickListener(ListListFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 and 1 pick the first and second handlers, while 2 and every other value, including
        // negatives, pick onThirdClick.
        switch (this.variant) {
            case 0:
                ListListFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                ListListFragment.onSecondClick(this.fragment, view);
                return;
            default:
                ListListFragment.onThirdClick(this.fragment, view);
                return;
        }
    }
}
