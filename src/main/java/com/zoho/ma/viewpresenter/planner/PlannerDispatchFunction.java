/*
 * A single-argument function whose target object and argument type both change with caseIndex. One
 * class covers a PlannerListAdapter callback, a PlannerListFragment data-state callback and a
 * PlannerReportFragment funnel step.
 */
package com.zoho.ma.viewpresenter.planner;

import com.zoho.ma.viewpresenter.DataState;
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment;

import kotlin.jvm.functions.Function1;

public final class PlannerDispatchFunction implements Function1 {

    public final Object target;
    public final int caseIndex;

    public PlannerDispatchFunction(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // Both target and arg are cast per case. 0 needs a PlannerListAdapter with an Integer, 1 a
        // PlannerListFragment with a DataState, and others a PlannerReportFragment with a
        // TabViewPagerFragment. Any mismatch throws ClassCastException when invoked.
        switch (caseIndex) {
            case 0:
                return PlannerListAdapter.invokeSearchHistoryClick$lambda$87((PlannerListAdapter) target, (Integer) arg);
            case 1:
                return PlannerListFragment.onDataStateChanged$lambda$22((PlannerListFragment) target, (DataState) arg);
            default:
                return PlannerReportFragment.populateKnownVisitorsFunnel$lambda$6((PlannerReportFragment) target, (TabViewPagerFragment) arg);
        }
    }

}
