/*
 * Handles clicks for two different planner fragments. It stores the fragment as a BaseFragment and
 * casts it to the type each case expects.
 */
package com.zoho.ma.viewpresenter.planner;

import android.view.View;

import com.zoho.ma.base.BaseFragment;

public final class PlannerActionClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final BaseFragment fragment;

    public PlannerActionClickListener(BaseFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 and 1 need a PlannerBudgetFragment and any other value a PlannerListFragment.
        // Pairing an index with the wrong fragment type throws ClassCastException at click time,
        // not when the listener is built.
        switch (caseIndex) {
            case 0:
                PlannerBudgetFragment.navigateBack((PlannerBudgetFragment) fragment, view);
                break;
            case 1:
                PlannerBudgetFragment.refreshData((PlannerBudgetFragment) fragment, view);
                break;
            default:
                PlannerListFragment.onRetryClicked((PlannerListFragment) fragment, view);
                break;
        }
    }

}
