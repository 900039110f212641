/*
 * One click listener class for the sort screen's apply, reset and close buttons. Each instance
 * holds the screen and a case number and forwards the clicked view to the matching static handler.
 */
package com.zoho.ma.viewpresenter.sort;

import android.view.View;

// Routes clicks to the sort fragment handler selected by caseIndex.
public final class SortFieldClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SortFieldListFragmentV2 fragment;

    public SortFieldClickListener(SortFieldListFragmentV2 sortFieldListFragmentV2, int i) {
        this.caseIndex = i;
        this.fragment = sortFieldListFragmentV2;
    }

    @Override
    public final void onClick(View view) {
        // Any value other than 0 or 1 closes, so an unknown case never applies or resets.
        switch (this.caseIndex) {
            case 0:
                SortFieldListFragmentV2.onApplyClick(this.fragment, view);
                return;
            case 1:
                SortFieldListFragmentV2.onResetClick(this.fragment, view);
                return;
            default:
                SortFieldListFragmentV2.onCloseClick(this.fragment, view);
                return;
        }
    }
}
