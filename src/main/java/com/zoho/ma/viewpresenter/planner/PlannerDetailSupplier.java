/*
 * A no-argument function that asks PlannerDetailFragment for one of five labels, chosen by
 * caseIndex, and returns whatever that method yields.
 */
package com.zoho.ma.viewpresenter.planner;

import kotlin.jvm.functions.Function0;

public final class PlannerDetailSupplier implements Function0 {

    public final int caseIndex;
    public final PlannerDetailFragment fragment;

    public PlannerDetailSupplier(PlannerDetailFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // 0 is anonymous visitors, 1 leads generated, 2 leads engaged, 3 new leads, and 4 or any
        // other value goals, so an out-of-range index returns the goals label rather than failing.
        switch (caseIndex) {
            case 0:
                return PlannerDetailFragment.anonVisitorsLabel$lambda$9(fragment);
            case 1:
                return PlannerDetailFragment.leadsGeneratedLabel$lambda$0(fragment);
            case 2:
                return PlannerDetailFragment.leadsEngagedLabel$lambda$3(fragment);
            case 3:
                return PlannerDetailFragment.newLeadsLabel$lambda$6(fragment);
            default:
                return PlannerDetailFragment.goalsLabel$lambda$12(fragment);
        }
    }

}
