/*
 * A no-argument function that, by caseIndex, either runs
 * PlannerReportFragment$fetchOtherNetworkCall$2$3.invoke$showContent on the fragment or asks
 * PlannerReportFragment for one of ten labels, returning the result unchanged. The fragment field
 * is final, so each instance always acts on the same fragment.
 */
package com.zoho.ma.viewpresenter.planner;

import kotlin.jvm.functions.Function0;

public final class PlannerReportDataSupplier implements Function0 {

    public final int caseIndex;
    public final PlannerReportFragment fragment;

    public PlannerReportDataSupplier(PlannerReportFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Values 1 to 9 pick, in order, leads generated, leads engaged, new leads, goals, website
        // visits, ROI, known visitors, anonymous visitors and anon visitors. 10 and any value
        // outside 0 to 9 return the total visitors label, never an error.
        switch (caseIndex) {
            case 0:
                return PlannerReportFragment$fetchOtherNetworkCall$2$3.invoke$showContent(fragment);
            case 1:
                return PlannerReportFragment.getLeadsGeneratedLabel$lambda$143(fragment);
            case 2:
                return PlannerReportFragment.getLeadsEngagedLabel$lambda$146(fragment);
            case 3:
                return PlannerReportFragment.getNewLeadsLabel$lambda$149(fragment);
            case 4:
                return PlannerReportFragment.getGoalsLabel$lambda$155(fragment);
            case 5:
                return PlannerReportFragment.getWebsiteVisitsLabel$lambda$160(fragment);
            case 6:
                return PlannerReportFragment.getRoiLabel$lambda$164(fragment);
            case 7:
                return PlannerReportFragment.getKnownVisitorsLabel$lambda$167(fragment);
            case 8:
                return PlannerReportFragment.getAnonymousVisitorsLabel$lambda$169(fragment);
            case 9:
                return PlannerReportFragment.getAnonVisitorsLabel$lambda$172(fragment);
            default:
                return PlannerReportFragment.getTotalVisitorsLabel$lambda$175(fragment);
        }
    }

}
