/*
 * Position-aware click listener shared by a ContactDetailV3Fragment note item and by items of the
 * two AKAList adapters. The kind picks the owner, and the stored target is cast to that owner's
 * type on each click.
 */
package com.zoho.ma.viewpresenter.contactdetail;

import android.view.View;

import com.zoho.mobile.aklist.gridlist.AKALGridViewAdapter;
import com.zoho.mobile.aklist.gridlist.AKAListViewAdapter;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final Object target;

    /**
     * Arguments are position, kind, target. Kind 0 needs a ContactDetailV3Fragment, 1 an
     * AKALGridViewAdapter and any other kind an AKAListViewAdapter; otherwise the click throws
     * ClassCastException.
     */
    public AdapterClickListener(int i, int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactDetailV3Fragment.onNoteItemClicked((ContactDetailV3Fragment) this.target, this.position, view);

                return;
            case 1:
                AKALGridViewAdapter.handleItemClick((AKALGridViewAdapter) this.target, this.position, view);

                return;
            default:
                AKAListViewAdapter.bindItemClick((AKAListViewAdapter) this.target, this.position, view);

                return;
        }
    }
}
