/*
 * Wraps one of two adapter actions as a Runnable, so code that runs tasks later can execute it on
 * the adapter stored here.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.adapters;

// Runs the deferred RearrangeModuleListAdapter action selected by kind.
public final class RearrangeModuleListAdapterRunnable implements Runnable {
  public final int kind;
  public final RearrangeModuleListAdapter adapter;

  public RearrangeModuleListAdapterRunnable(RearrangeModuleListAdapter adapter, int kind) {
    this.kind = kind;
    this.adapter = adapter;
  }

  @Override
  public final void run() {
    // Kind 0 runs notifyDataSetChangedDeferred; every other kind runs enableDragDeferred.
    switch (kind) {
        case 0: RearrangeModuleListAdapter.notifyDataSetChangedDeferred(adapter); break;
        default: RearrangeModuleListAdapter.enableDragDeferred(adapter); break;
    }
  }
}
