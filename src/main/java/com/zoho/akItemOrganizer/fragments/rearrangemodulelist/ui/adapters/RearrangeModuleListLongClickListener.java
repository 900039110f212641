/*
 * Each instance ties one view holder of the adapter to either the module or the group long-click
 * handler, passing the adapter, holder and view through.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.adapters;

import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.RearrangeModuleListViewHolder;

// Routes a long click to the RearrangeModuleListAdapter handler selected by kind.
public final class RearrangeModuleListLongClickListener implements android.view.View.OnLongClickListener {
  public final int kind;
  public final RearrangeModuleListAdapter adapter;
  public final RearrangeModuleListViewHolder holder;

  public RearrangeModuleListLongClickListener(RearrangeModuleListAdapter adapter, RearrangeModuleListViewHolder holder, int kind) {
    this.kind = kind;
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final boolean onLongClick(android.view.View view) {
    // Kind 0 picks the module handler; any other value picks the group handler. The returned
    // boolean tells Android whether the long click was consumed.
    switch (kind) {
        case 0: return RearrangeModuleListAdapter.onModuleRearrangeLongClick(adapter, holder, view);
        default: return RearrangeModuleListAdapter.onGroupRearrangeLongClick(adapter, holder, view);
    }
  }
}
