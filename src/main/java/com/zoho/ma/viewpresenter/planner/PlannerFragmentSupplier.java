/*
 * A no-argument function that returns the result of a PlannerBudgetFragment or PlannerListFragment
 * method. The stored BaseFragment is cast to the type that caseIndex names.
 */
package com.zoho.ma.viewpresenter.planner;

import com.zoho.ma.base.BaseFragment;

import kotlin.jvm.functions.Function0;

public final class PlannerFragmentSupplier implements Function0 {

    public final int caseIndex;
    public final BaseFragment fragment;

    public PlannerFragmentSupplier(BaseFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // 0 needs a PlannerBudgetFragment and every other value a PlannerListFragment; a wrong
        // pairing fails only when invoke runs.
        switch (caseIndex) {
            case 0:
                return PlannerBudgetFragment.locale_delegate$lambda$1((PlannerBudgetFragment) fragment);
            default:
                return PlannerListFragment.loadFirstPage$lambda$21((PlannerListFragment) fragment);
        }
    }

}
