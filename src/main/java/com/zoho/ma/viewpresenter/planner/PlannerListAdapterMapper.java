/*
 * A one-argument function that casts its argument to Integer and returns the result of
 * PlannerListAdapter.noOpIndexCallback$lambda$85.
 */
package com.zoho.ma.viewpresenter.planner;

import kotlin.jvm.functions.Function1;

public final class PlannerListAdapterMapper implements Function1 {

    @Override
    public final Object invoke(Object arg) {
        return PlannerListAdapter.noOpIndexCallback$lambda$85((Integer) arg);
    }

}
