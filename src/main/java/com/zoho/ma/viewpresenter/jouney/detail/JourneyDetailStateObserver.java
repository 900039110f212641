/*
 * Forwards each lifecycle Observer update to one of three JourneyDetailFragment handlers, chosen
 * by the caseIndex set at construction and never changed afterwards.
 */
package com.zoho.ma.viewpresenter.jouney.detail;

import androidx.lifecycle.Observer;

import com.zoho.ma.viewpresenter.DataState;

public final class JourneyDetailStateObserver implements Observer {

    public final int caseIndex;
    public final JourneyDetailFragment fragment;

    public JourneyDetailStateObserver(JourneyDetailFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg) {
        // 0 goes to journey detail, 1 to stats, and any other value to metrics. The cast means a
        // value that is not a DataState throws ClassCastException, while null is passed on to the
        // handler.
        switch (caseIndex) {
            case 0:
                JourneyDetailFragment.onJourneyDetailChanged(fragment, (DataState) arg);
                break;
            case 1:
                JourneyDetailFragment.onJourneyStatsChanged(fragment, (DataState) arg);
                break;
            default:
                JourneyDetailFragment.onJourneyMetricsChanged(fragment, (DataState) arg);
                break;
        }
    }

}
