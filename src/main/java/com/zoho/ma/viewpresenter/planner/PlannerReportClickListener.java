/*
 * Routes a click to one of two back handlers on PlannerReportFragment, selected by the caseIndex
 * set at construction.
 */
package com.zoho.ma.viewpresenter.planner;

import android.view.View;

public final class PlannerReportClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final PlannerReportFragment fragment;

    public PlannerReportClickListener(PlannerReportFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 reaches onFirstBackClicked; every other value, negatives included, reaches
        // onSecondBackClicked.
        switch (caseIndex) {
            case 0:
                PlannerReportFragment.onFirstBackClicked(fragment, view);
                break;
            default:
                PlannerReportFragment.onSecondBackClicked(fragment, view);
                break;
        }
    }

}
