/*
 * Each instance is bound to one dialog button. A click passes the fragment, the dialog and the
 * button index to a static fragment method.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui;

// Routes a dialog button click to the RearrangeModuleListFragment handler selected by kind.
public final class RearrangeModuleListDialogListener implements android.content.DialogInterface.OnClickListener {
  public final int kind;
  public final RearrangeModuleListFragment fragment;

  public RearrangeModuleListDialogListener(RearrangeModuleListFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.content.DialogInterface dialog, int which) {
    // Kind 0 goes to onDiscardClicked; every other kind goes to onKeepEditingClicked, so an
    // unexpected kind ends up in the keep-editing path.
    switch (kind) {
        case 0: RearrangeModuleListFragment.onDiscardClicked(fragment, dialog, which); break;
        default: RearrangeModuleListFragment.onKeepEditingClicked(fragment, dialog, which); break;
    }
  }
}
