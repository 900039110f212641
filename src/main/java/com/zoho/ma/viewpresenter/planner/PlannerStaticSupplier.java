/*
 * A no-argument function that needs no fragment. caseIndex 0 calls
 * PlannerReportFragment$fetchOtherNetworkCall$2$3.invoke$lambda$0, every other value calls
 * PlannerBudgetFragment.fetchPlannerData$lambda$12$lambda$10, and it returns that call's result.
 */
package com.zoho.ma.viewpresenter.planner;

import kotlin.jvm.functions.Function0;

public final class PlannerStaticSupplier implements Function0 {

    public final int caseIndex;

    public PlannerStaticSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return PlannerReportFragment$fetchOtherNetworkCall$2$3.invoke$lambda$0();
            default:
                return PlannerBudgetFragment.fetchPlannerData$lambda$12$lambda$10();
        }
    }

}
