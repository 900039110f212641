/*
 * Acts as a single-argument function whose work depends on caseIndex: it hands either a Journey to
 * JourneyListViewModel$getJourneyList$1.toViewItem$lambda$11 or an Integer to a JourneyListAdapter
 * callback.
 */
package com.zoho.ma.viewpresenter.jouney.list;

import com.zoho.ma.kmp.journey.datamodel.Journey;

import kotlin.jvm.functions.Function1;

public final class JourneyListFunctionAdapter implements Function1 {

    public final int caseIndex;

    public JourneyListFunctionAdapter(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument is cast per branch, so case 0 must receive a Journey and every other case
        // an Integer, or a ClassCastException is thrown.
        switch (caseIndex) {
            case 0:
                return JourneyListViewModel$getJourneyList$1.toViewItem$lambda$11((Journey) arg);
            default:
                return JourneyListAdapter.doNothing$lambda$1((Integer) arg);
        }
    }

}
