/*
 * One click class covers two adapters. The constructor used fixes kind, and the general-typed
 * fields keep the adapter, holder, item and position until a click. On click, the fields are cast
 * back to the types that constructor took and passed, with the clicked view, to that adapter's
 * static handler. Because kind is final and only the constructors set it, to 0 or 1, the casts
 * always match what was stored.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.adapters;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.RearrangeModuleListViewHolder;
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem;

// Shared click listener: kind 0 handles a group item in RearrangeModuleListAdapter,
// any other kind a module item in SearchModuleListAdapter.
public final class RearrangeModuleListClickListener implements android.view.View.OnClickListener {
  public final int kind;
  public final Adapter adapter;
  /**
   * Captured once when the listener is created and never updated, so the handler receives the
   * position from creation time.
   */
  public final int position;
  public final ViewHolder holder;
  /**
   * Typed as the base item; it holds a GroupItem for kind 0 and a ModuleItem for kind 1.
   */
  public final AllModuleListViewItem item;

  /** Group item click in RearrangeModuleListAdapter. */
  public RearrangeModuleListClickListener(RearrangeModuleListAdapter adapter, int position, RearrangeModuleListViewHolder holder, com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem.GroupItem groupItem) {
    this.kind = 0;
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
    this.item = groupItem;
  }

  /** Module item click in SearchModuleListAdapter. */
  public RearrangeModuleListClickListener(com.zoho.akItemOrganizer.fragments.searchlist.ui.adapters.SearchModuleListAdapter adapter, com.zoho.akItemOrganizer.fragments.searchlist.ui.adapters.SearchModuleListAdapter.SearchListViewHolder holder, com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem.ModuleItem item, int position) {
    this.kind = 1;
    this.adapter = adapter;
    this.holder = holder;
    this.item = item;
    this.position = position;
  }

  @Override
  public final void onClick(android.view.View view) {
    switch (kind) {
        // Restores the group adapter, holder and item that the first constructor took, then
        // forwards them with the stored position.
        case 0: { RearrangeModuleListAdapter _adapter = (RearrangeModuleListAdapter) adapter; RearrangeModuleListViewHolder _holder = (RearrangeModuleListViewHolder) holder; com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem.GroupItem _item = (com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem.GroupItem) item; RearrangeModuleListAdapter.onGroupItemClick(_adapter, position, _holder, _item, view); break; }
        default: com.zoho.akItemOrganizer.fragments.searchlist.ui.adapters.SearchModuleListAdapter.handleItemClick((com.zoho.akItemOrganizer.fragments.searchlist.ui.adapters.SearchModuleListAdapter) adapter, (com.zoho.akItemOrganizer.fragments.searchlist.ui.adapters.SearchModuleListAdapter.SearchListViewHolder) holder, (com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem.ModuleItem) item, position, view); break;
    }
  }
}
