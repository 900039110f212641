/*
 * Routes a view click to one of three static handlers on EditNavigationFragment, chosen by the
 * kind fixed at construction. Kind 0 calls onSearchClearClicked, 1 calls onToolbarBackClicked, and
 * any other value calls onToolbarSaveClicked. The clicked view is passed on.
 */
package com.zoho.akNavigationbar.editnavigation;

import android.view.View;

public final class EditNavigationViewClickListener implements View.OnClickListener {
    public final int kind;
    public final EditNavigationFragment fragment;

    public EditNavigationViewClickListener(EditNavigationFragment editNavigationFragment, int i10) {
        this.kind = i10;
        this.fragment = editNavigationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = this.kind;
        EditNavigationFragment editNavigationFragment = this.fragment;
        switch (i10) {
            case 0:
                EditNavigationFragment.onSearchClearClicked(editNavigationFragment, view);
                return;
            case 1:
                EditNavigationFragment.onToolbarBackClicked(editNavigationFragment, view);
                return;
            // Unlisted kinds, such as 2 or -1, all reach the save handler.
            default:
                EditNavigationFragment.onToolbarSaveClicked(editNavigationFragment, view);
                return;
        }
    }
}
