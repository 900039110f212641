/*
 * Sends a click to PlannerDetailFragment's refresh or navigation handler, based on the caseIndex
 * fixed at construction.
 */
package com.zoho.ma.viewpresenter.planner;

import android.view.View;

public final class PlannerDetailClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final PlannerDetailFragment fragment;

    public PlannerDetailClickListener(PlannerDetailFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Here 0 is refresh and every other value is navigation, the reverse of the sibling
        // listeners where 0 is the back or navigate-up action.
        switch (caseIndex) {
            case 0:
                PlannerDetailFragment.onRefreshClick(fragment, view);
                break;
            default:
                PlannerDetailFragment.onNavigationClick(fragment, view);
                break;
        }
    }

}
