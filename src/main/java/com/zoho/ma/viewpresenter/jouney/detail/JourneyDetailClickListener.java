/*
 * Routes a click to one of two JourneyDetailFragment handlers, picked by the caseIndex fixed at
 * construction, so several views can share this one class.
 */
package com.zoho.ma.viewpresenter.jouney.detail;

import android.view.View;

public final class JourneyDetailClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final JourneyDetailFragment fragment;

    public JourneyDetailClickListener(JourneyDetailFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the navigate-up handler; every other value, negative ones included, falls
        // to refresh.
        switch (caseIndex) {
            case 0:
                JourneyDetailFragment.onNavigateUpClicked(fragment, view);
                break;
            default:
                JourneyDetailFragment.onRefreshClicked(fragment, view);
                break;
        }
    }

}
