/*
 * Kotlin one-argument function bound to a SegmentListFragment. Kind 0 treats the argument as a
 * Boolean filter result, and any other kind treats it as the BaseViewItem of a tapped segment; the
 * matching handler's result is returned as is.
 */
package com.zoho.ma.viewpresenter.contactcontainer.segment;

import com.zoho.ma.base.BaseViewItem;

public final class SegmentListFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final SegmentListFragment receiver;

    public SegmentListFunction(SegmentListFragment segmentListFragment, int i) {
        this.kind = i;
        this.receiver = segmentListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A non-Boolean argument for kind 0 throws ClassCastException; null passes the
                // cast and reaches the handler.
                Boolean it = (Boolean) obj;
                return SegmentListFragment.onFilterResult(this.receiver, it);

            default:
                BaseViewItem it2 = (BaseViewItem) obj;
                return SegmentListFragment.onSegmentClicked(this.receiver, it2);
        }
    }
}
