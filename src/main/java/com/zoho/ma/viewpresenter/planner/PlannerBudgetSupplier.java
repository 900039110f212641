/*
 * A no-argument function that runs one of four PlannerBudgetFragment card-height routines, chosen
 * by caseIndex. Each routine receives the fragment and the list captured at construction.
 */
package com.zoho.ma.viewpresenter.planner;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class PlannerBudgetSupplier implements Function0 {

    /**
     * A raw ArrayList holding the caller's own list object, so changes the caller makes before
     * invoke are seen by the routine.
     */
    public final ArrayList items;
    public final PlannerBudgetFragment fragment;
    public final int caseIndex;

    public PlannerBudgetSupplier(PlannerBudgetFragment fragment, ArrayList items, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // 0 runs the uniform-height routine, 1 the fourth card, 2 the third card, and 3 or any
        // other value the second card.
        switch (caseIndex) {
            case 0:
                return PlannerBudgetFragment.applyUniformCardHeight$lambda$6(fragment, items);
            case 1:
                return PlannerBudgetFragment.applyHeightToFourthCard$lambda$5(fragment, items);
            case 2:
                return PlannerBudgetFragment.applyHeightToThirdCard$lambda$4(fragment, items);
            default:
                return PlannerBudgetFragment.applyHeightToSecondCard$lambda$3(fragment, items);
        }
    }

}
