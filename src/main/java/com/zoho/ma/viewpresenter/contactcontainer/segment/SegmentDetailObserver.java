/*
 * Forwards each value emitted to a lifecycle Observer on to one of seven static
 * SegmentDetailFragment callbacks, so one class can observe several data streams of the same
 * fragment. The kind fixed at construction picks the callback. Every value is cast to DataState
 * and passed first, with the stored fragment second.
 */
package com.zoho.ma.viewpresenter.contactcontainer.segment;

import androidx.lifecycle.Observer;

import com.zoho.ma.viewpresenter.DataState;

public final class SegmentDetailObserver implements Observer {
    /**
     * Picks the stream: 0 segment detail, 1 lead stats, 2 growth timeline, 3 source stats, 4 usage
     * stats, 5 group reports, and any other value leads by location.
     */
    public final int kind;
    public final SegmentDetailFragment fragment;

    public SegmentDetailObserver(SegmentDetailFragment segmentDetailFragment, int i) {
        this.kind = i;
        this.fragment = segmentDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the source emits anything but a DataState,
                // so each kind must only observe a DataState stream; a null value passes the cast
                // unchanged.
                DataState it = (DataState) obj;
                SegmentDetailFragment segmentDetailFragment = this.fragment;

                SegmentDetailFragment.onSegmentDetailChanged(it,segmentDetailFragment);
                return;
            case 1:
                DataState it2 = (DataState) obj;
                SegmentDetailFragment segmentDetailFragment2 = this.fragment;

                SegmentDetailFragment.onLeadsStatsChanged(it2,segmentDetailFragment2);
                return;
            case 2:
                DataState it3 = (DataState) obj;
                SegmentDetailFragment segmentDetailFragment3 = this.fragment;

                SegmentDetailFragment.onLeadsGrowthTimeLineChanged(it3,segmentDetailFragment3);
                return;
            case 3:
                DataState it4 = (DataState) obj;
                SegmentDetailFragment segmentDetailFragment4 = this.fragment;

                SegmentDetailFragment.onSourceStatChanged(it4,segmentDetailFragment4);
                return;
            case 4:
                DataState it5 = (DataState) obj;
                SegmentDetailFragment segmentDetailFragment5 = this.fragment;
                SegmentDetailFragment.onUsageStatsChanged(it5,segmentDetailFragment5);
                return;
            case 5:
                DataState it6 = (DataState) obj;
                SegmentDetailFragment segmentDetailFragment6 = this.fragment;

                SegmentDetailFragment.onGroupReportsChanged(it6,segmentDetailFragment6);
                return;
            default:
                DataState it7 = (DataState) obj;
                SegmentDetailFragment segmentDetailFragment7 = this.fragment;

                SegmentDetailFragment.onLeadsByLocationChanged(it7,segmentDetailFragment7);
        }
    }
}
