/*
 * Dispatches a click on a journey stat view to a JourneyDetailFragment handler, picked by
 * caseIndex. It passes along the JourneyStatsData reference captured when the listener was built,
 * so each handler gets both the fragment and the stats object.
 */
package com.zoho.ma.viewpresenter.jouney.detail;

import android.view.View;

import com.zoho.ma.data.journey.response.JourneyStatsData;

public final class JourneyDetailStatsClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final JourneyDetailFragment fragment;
    public final JourneyStatsData stats;

    public JourneyDetailStatsClickListener(JourneyDetailFragment fragment, JourneyStatsData stats, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.stats = stats;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0, 1 and 2 map to entered, exited and re-entered. 3 and any other value go to goal
        // achieved, so an out-of-range index is never rejected.
        switch (caseIndex) {
            case 0:
                JourneyDetailFragment.onEnteredStatClicked(fragment, stats, view);
                break;
            case 1:
                JourneyDetailFragment.onExitedStatClicked(fragment, stats, view);
                break;
            case 2:
                JourneyDetailFragment.onReEnteredStatClicked(fragment, stats, view);
                break;
            default:
                JourneyDetailFragment.onGoalAchievedStatClicked(fragment, stats, view);
                break;
        }
    }

}
