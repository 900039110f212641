/*
 * Kotlin one-argument function that, given a TabViewPagerFragment, returns tab content for the
 * segment detail screen built from a captured DataState and fragment. The constructor's argument
 * order sets the branch: (fragment, state) sets kind 0 for growth by time, and (state, fragment)
 * sets kind 1 for location stats.
 */
package com.zoho.ma.viewpresenter.contactcontainer.segment;

import com.zoho.ma.viewpresenter.DataState;
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment;

public final class SegmentDetailTabCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final DataState state;
    public final SegmentDetailFragment fragment;

    public SegmentDetailTabCallback(DataState dataState, SegmentDetailFragment segmentDetailFragment) {
        this.kind = 1;
        this.state = dataState;
        this.fragment = segmentDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches pass the same captured state and fragment plus the tab fragment; only the
        // helper called differs.
        switch (this.kind) {
            case 0:
                TabViewPagerFragment it = (TabViewPagerFragment) obj;
                return SegmentDetailFragment.onGrowthByTimeState(this.state, this.fragment, it);

            default:
                TabViewPagerFragment it2 = (TabViewPagerFragment) obj;
                return SegmentDetailFragment.onLocationStatsState(this.state, this.fragment, it2);
        }
    }

    public SegmentDetailTabCallback(SegmentDetailFragment segmentDetailFragment, DataState dataState) {
        this.kind = 0;
        this.fragment = segmentDetailFragment;
        this.state = dataState;
    }
}
