/*
 * Forwards app bar offset changes to the budget or the report planner fragment, passing the
 * AppBarLayout and the vertical offset on unchanged.
 */
package com.zoho.ma.viewpresenter.planner;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.base.BaseFragment;

public final class PlannerAppBarOffsetListener implements com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {

    public final int caseIndex;
    public final BaseFragment fragment;

    public PlannerAppBarOffsetListener(BaseFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // 0 needs a PlannerBudgetFragment and any other value a PlannerReportFragment. The cast
        // runs on every offset change, so a mismatched fragment fails on the first callback.
        switch (caseIndex) {
            case 0:
                PlannerBudgetFragment.onToolbarOffsetChanged((PlannerBudgetFragment) fragment, appBarLayout, verticalOffset);
                break;
            default:
                PlannerReportFragment.onToolbarOffsetChanged((PlannerReportFragment) fragment, appBarLayout, verticalOffset);
                break;
        }
    }

}
