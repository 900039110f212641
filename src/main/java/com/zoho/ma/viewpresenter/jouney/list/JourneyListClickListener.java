/*
 * Sends a click to one of two JourneyListFragment handlers, selected by the caseIndex given at
 * construction.
 */
package com.zoho.ma.viewpresenter.jouney.list;

import android.view.View;

public final class JourneyListClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final JourneyListFragment fragment;

    public JourneyListClickListener(JourneyListFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 runs the filter handler; every other value, including negatives, takes the refresh
        // path.
        switch (caseIndex) {
            case 0:
                JourneyListFragment.onFilterButtonClicked(fragment, view);
                break;
            default:
                JourneyListFragment.onRefreshClicked(fragment, view);
                break;
        }
    }

}
