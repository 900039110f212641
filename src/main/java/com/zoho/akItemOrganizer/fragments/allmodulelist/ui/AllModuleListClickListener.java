/*
 * One listener class serves several views. The kind given at construction fixes each instance to
 * one handler, and every click passes the stored fragment and the clicked view to that static
 * fragment method.
 */
package com.zoho.akItemOrganizer.fragments.allmodulelist.ui;

// Routes a view click to the AllModuleListFragment handler selected by kind.
public final class AllModuleListClickListener implements android.view.View.OnClickListener {
  public final int kind;
  public final AllModuleListFragment fragment;

  public AllModuleListClickListener(AllModuleListFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.view.View view) {
    // Kinds 0 to 4 map to fixed handlers. Any other value, including negative ones, goes to
    // onDefaultViewClick; for example, kind 7 takes that branch.
    switch (kind) {
        case 0: AllModuleListFragment.onSearchBarClick(fragment, view); break;
        case 1: AllModuleListFragment.onToolBarProfileCloneClick(fragment, view); break;
        case 2: AllModuleListFragment.onToolBarTitleClick(fragment, view); break;
        case 3: AllModuleListFragment.onToolBarTitleCloneClick(fragment, view); break;
        case 4: AllModuleListFragment.onToolBarProfileClick(fragment, view); break;
        default: AllModuleListFragment.onDefaultViewClick(fragment, view); break;
    }
  }
}
