/*
 * Touch dispatcher shared by three adapters. kind selects the adapter's static handler. The
 * adapter and holder are kept as general RecyclerView types and cast to that adapter's own types
 * on each event. Unlike the long-click counterpart, adapter and holder always sit in fixed fields,
 * whatever the kind.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.adapters;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.RearrangeModuleListViewHolder;

// Shared touch listener for the adapters selected by kind: RearrangeModuleListGroupItemsAdapter,
// EditNavigationListAdapter or AKSLAdapter.
public final class RearrangeAdapterTouchListener implements android.view.View.OnTouchListener {
  public final int kind;
  public final Adapter adapter;
  public final ViewHolder holder;

  /**
   * Argument order is adapter, holder, then kind, and it is the same for all three adapters.
   */
  public RearrangeAdapterTouchListener(Adapter adapter, ViewHolder holder, int kind) {
    this.kind = kind;
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final boolean onTouch(android.view.View view, android.view.MotionEvent event) {
    // The handler's result is returned as is. Returning true stops the view's own onTouchEvent
    // from running for that event. Any kind other than 0 or 1 falls to the AKSLAdapter handler.
    switch (kind) {
        case 0: return RearrangeModuleListGroupItemsAdapter.handleRearrangeTouch((RearrangeModuleListGroupItemsAdapter) adapter, (RearrangeModuleListViewHolder.ModuleItemViewHolder) holder, view, event);
        case 1: return com.zoho.akNavigationbar.editnavigation.EditNavigationListAdapter.onReorderIconTouch((com.zoho.akNavigationbar.editnavigation.EditNavigationListAdapter) adapter, (com.zoho.akNavigationbar.editnavigation.EditNavigationListAdapter.EditNavigationItemViewHolder) holder, view, event);
        default: return com.zoho.mobile.aklist.selectionList.ui.AKSLAdapter.handleItemTouch((com.zoho.mobile.aklist.selectionList.ui.AKSLAdapter) adapter, (com.zoho.mobile.aklist.selectionList.ui.AKSLAdapter.ItemViewHolder) holder, view, event);
    }
  }
}
