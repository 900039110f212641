/*
 * A three-argument function that passes a view, its WindowInsets and its InitialPadding to the
 * inset handler of one of four planner fragments. The stored BaseFragment is cast to the fragment
 * type that caseIndex names. The three arguments are cast to View, WindowInsets and InitialPadding
 * in that order, so the caller must supply them in that order.
 */
package com.zoho.ma.viewpresenter.planner;

import android.view.View;
import android.view.WindowInsets;

import com.zoho.ma.base.BaseFragment;
import com.zoho.ma.ktextensions.InitialPadding;

import kotlin.jvm.functions.Function3;

public final class PlannerInsetsListener implements Function3 {

    public final int caseIndex;
    public final BaseFragment fragment;

    public PlannerInsetsListener(BaseFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object view, Object insets, Object initialPadding) {
        // 0 is budget, 1 detail, 2 list, and 3 or any other value report. An index that does not
        // match the stored fragment's type throws ClassCastException.
        switch (caseIndex) {
            case 0:
                return PlannerBudgetFragment.applyWindowInsets$lambda$0((PlannerBudgetFragment) fragment, (View) view, (WindowInsets) insets, (InitialPadding) initialPadding);
            case 1:
                return PlannerDetailFragment.applyInsets$lambda$0((PlannerDetailFragment) fragment, (View) view, (WindowInsets) insets, (InitialPadding) initialPadding);
            case 2:
                return PlannerListFragment.applyInsets$lambda$0((PlannerListFragment) fragment, (View) view, (WindowInsets) insets, (InitialPadding) initialPadding);
            default:
                return PlannerReportFragment.applyWindowInsets$lambda$0((PlannerReportFragment) fragment, (View) view, (WindowInsets) insets, (InitialPadding) initialPadding);
        }
    }

}
