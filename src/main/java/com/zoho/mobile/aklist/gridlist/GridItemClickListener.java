/*
 * Dispatches a click in a grid row of AKAdvancedListAdapter to one of three static handlers,
 * chosen by a mode given last in the constructor. The handler receives the adapter, group item,
 * position and holder captured when the listener was built, together with the clicked view.
 */
package com.zoho.mobile.aklist.gridlist;

import android.view.View;

public final class GridItemClickListener implements View.OnClickListener {

    public final int           mode;
    public final AKAdvancedListAdapter                adapter;
    public final AKAdvancedListItem.AKAGroupItem               item;
    /**
     * This is the position at the time the listener was created; it is not re-read from the holder
     * when the click happens.
     */
    public final int                                  position;
    public final AKAdvancedListAdapter.GridViewHolder                 holder;

    public GridItemClickListener(AKAdvancedListAdapter adapter, AKAdvancedListItem.AKAGroupItem item, int position, AKAdvancedListAdapter.GridViewHolder holder, int mode) {
        this.mode     = mode;
        this.adapter  = adapter;
        this.item     = item;
        this.position = position;
        this.holder   = holder;
    }

    @Override
	public final void onClick(View view) {
        // Mode 0 is the expand icon and 1 is the header. Any other value, not only 2, falls
        // through to the switch-icon handler.
        switch (this.mode) {
            case 0:
                AKAdvancedListAdapter.onGridExpandIconClicked(this.adapter, this.item, this.position, this.holder, view);
                break;
            case 1:
                AKAdvancedListAdapter.onGridHeaderClicked(this.adapter, this.item, this.position, this.holder, view);
                break;
            default:
                AKAdvancedListAdapter.onGridSwitchIconClicked(this.adapter, this.item, this.position, this.holder, view);
                break;
        }
	}
}
