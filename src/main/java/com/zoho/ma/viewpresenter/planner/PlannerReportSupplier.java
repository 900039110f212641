/*
 * A no-argument function that applies one of four PlannerReportFragment card-height routines to
 * the fragment and the list stored at construction.
 */
package com.zoho.ma.viewpresenter.planner;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class PlannerReportSupplier implements Function0 {

    /**
     * Kept by reference and handed unchanged to whichever routine runs.
     */
    public final ArrayList items;
    public final PlannerReportFragment fragment;
    public final int caseIndex;

    public PlannerReportSupplier(PlannerReportFragment fragment, ArrayList items, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // The order differs from PlannerBudgetSupplier. Here 0 is the second card, 1 the uniform
        // height, 2 the third card, and 3 or any other value the fourth card.
        switch (caseIndex) {
            case 0:
                return PlannerReportFragment.applySecondCardMaxHeight$lambda$10(fragment, items);
            case 1:
                return PlannerReportFragment.applyUniformCardHeight$lambda$21(fragment, items);
            case 2:
                return PlannerReportFragment.applyThirdCardMaxHeight$lambda$11(fragment, items);
            default:
                return PlannerReportFragment.applyFourthCardMaxHeight$lambda$12(fragment, items);
        }
    }

}
