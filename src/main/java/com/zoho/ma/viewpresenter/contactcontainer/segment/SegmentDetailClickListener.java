/*
 * Sends a view click to one of two static SegmentDetailFragment handlers, passing the stored
 * fragment and the clicked view; the kind given at construction picks the handler.
 */
package com.zoho.ma.viewpresenter.contactcontainer.segment;

import android.view.View;

public final class SegmentDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final SegmentDetailFragment fragment;

    public SegmentDetailClickListener(SegmentDetailFragment segmentDetailFragment, int i) {
        this.kind = i;
        this.fragment = segmentDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 runs the empty-state refresh handler, and every other value, not just 1, falls
        // through to the navigation handler.
        switch (this.kind) {
            case 0:
                SegmentDetailFragment.onEmptyStateRefreshClicked(this.fragment, view);

                return;
            default:
                SegmentDetailFragment.onNavigationClicked(this.fragment, view);

                return;
        }
    }
}
