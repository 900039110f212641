/*
 * The list-row counterpart of GridItemClickListener: it forwards a click to one of three static
 * AKAdvancedListAdapter handlers, using the adapter, group item, position and ListViewHolder
 * captured at construction. The mode, passed last in the constructor, selects which handler runs.
 */
package com.zoho.mobile.aklist.gridlist;

import android.view.View;

public final class ListItemClickListener implements View.OnClickListener {

    public final int                                  mode;
    public final AKAdvancedListAdapter                adapter;
    public final AKAdvancedListItem.AKAGroupItem               item;
    /**
     * Fixed when the listener is created; if rows move without the listener being rebuilt, the
     * handler still receives this older value.
     */
    public final int                                  position;
    public final AKAdvancedListAdapter.ListViewHolder                   holder;

    public ListItemClickListener(AKAdvancedListAdapter adapter, AKAdvancedListItem.AKAGroupItem item, int position, AKAdvancedListAdapter.ListViewHolder holder, int mode) {
        this.mode     = mode;
        this.adapter  = adapter;
        this.item     = item;
        this.position = position;
        this.holder   = holder;
    }

    @Override
	public final void onClick(View view) {
        // Mode 0 is the expand icon and 1 is the header; every other value reaches the switch-icon
        // handler.
        switch (this.mode) {
            case 0:
                AKAdvancedListAdapter.onListExpandIconClicked(this.adapter, this.item, this.position,this.holder, view);
                break;
            case 1:
                AKAdvancedListAdapter.onListHeaderClicked(this.adapter, this.item, this.position, this.holder, view);
                break;
            default:
                AKAdvancedListAdapter.onListSwitchIconClicked(this.adapter, this.item, this.position, this.holder, view);
                break;
        }
	}
}
