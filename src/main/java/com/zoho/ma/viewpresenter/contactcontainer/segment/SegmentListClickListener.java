/*
 * Click listener for the segment list screen that calls SegmentListFragment's retry handler for
 * kind 0 and its sort handler for every other kind.
 */
package com.zoho.ma.viewpresenter.contactcontainer.segment;

import android.view.View;

public final class SegmentListClickListener implements View.OnClickListener {
    public final int kind;
    public final SegmentListFragment fragment;

    /**
     * Both fields are final, so a listener stays bound to one fragment and one handler for its
     * whole life.
     */
    public SegmentListClickListener(SegmentListFragment segmentListFragment, int i) {
        this.kind = i;
        this.fragment = segmentListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SegmentListFragment.onRetryClicked(this.fragment, view);

                return;
            default:
                SegmentListFragment.onSortClicked(this.fragment, view);

                return;
        }
    }
}
