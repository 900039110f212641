/*
 * Pairs an adapter and a view holder with one of two touch handlers, so each handle gets its own
 * listener instance.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.adapters;

import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.RearrangeModuleListViewHolder;

// Routes a touch on a rearrange handle to the RearrangeModuleListAdapter handler selected by kind.
public final class RearrangeModuleListTouchListener implements android.view.View.OnTouchListener {
  public final int kind;
  public final RearrangeModuleListAdapter adapter;
  public final RearrangeModuleListViewHolder holder;

  public RearrangeModuleListTouchListener(RearrangeModuleListAdapter adapter, RearrangeModuleListViewHolder holder, int kind) {
    this.kind = kind;
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final boolean onTouch(android.view.View view, android.view.MotionEvent event) {
    // Kind 0 selects the module handler and any other kind the group handler. A true result keeps
    // the view's own onTouchEvent from running for that event.
    switch (kind) {
        case 0: return RearrangeModuleListAdapter.onModuleRearrangeTouch(adapter, holder, view, event);
        default: return RearrangeModuleListAdapter.onGroupRearrangeTouch(adapter, holder, view, event);
    }
  }
}
