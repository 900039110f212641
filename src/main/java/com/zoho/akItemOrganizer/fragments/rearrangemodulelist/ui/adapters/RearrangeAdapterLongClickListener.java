/*
 * One long-click class serves three adapters from different packages. kind picks the adapter, and
 * the two untyped fields hold that adapter and its view holder, which are cast back on each long
 * click. The handler's boolean is returned unchanged, so the handler decides whether the long
 * press is consumed.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.adapters;

import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.RearrangeModuleListViewHolder;

// Shared long-click listener for the adapters selected by kind: RearrangeModuleListGroupItemsAdapter,
// EditNavigationListAdapter or AKSLAdapter.
public final class RearrangeAdapterLongClickListener implements android.view.View.OnLongClickListener {
  public final int kind;
  /**
   * For kind 0 this holds the adapter; for kinds 1 and 2 it holds the view holder. The order of
   * first and second therefore depends on kind.
   */
  public final java.lang.Object first;
  public final java.lang.Object second;

  public RearrangeAdapterLongClickListener(int kind, java.lang.Object first, java.lang.Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean onLongClick(android.view.View view) {
    // If kind does not match the stored objects, the failure shows up as a ClassCastException only
    // when the long click happens, not at construction. Any kind other than 0 or 1 uses the
    // AKSLAdapter handler.
    switch (kind) {
        case 0: return RearrangeModuleListGroupItemsAdapter.handleItemLongClick((RearrangeModuleListGroupItemsAdapter) first, (RearrangeModuleListViewHolder.ModuleItemViewHolder) second, view);
        case 1: return com.zoho.akNavigationbar.editnavigation.EditNavigationListAdapter.onReorderIconLongClick((com.zoho.akNavigationbar.editnavigation.EditNavigationListAdapter.EditNavigationItemViewHolder) first, (com.zoho.akNavigationbar.editnavigation.EditNavigationListAdapter) second, view);
        default: return com.zoho.mobile.aklist.selectionList.ui.AKSLAdapter.onItemLongClick((com.zoho.mobile.aklist.selectionList.ui.AKSLAdapter.ItemViewHolder) first, (com.zoho.mobile.aklist.selectionList.ui.AKSLAdapter) second, view);
    }
  }
}
