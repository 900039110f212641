/*
 * Routes a dialog button press, with the dialog and its which code, to one of two FilterFragment
 * confirmation handlers chosen by caseIndex.
 */
package com.zoho.ma.viewpresenter.filter.filterv2;

import android.content.DialogInterface;

public final class FilterDialogClickListener implements DialogInterface.OnClickListener {

    public final int caseIndex;
    public final FilterFragment fragment;

    public FilterDialogClickListener(FilterFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Case 0 reaches the clear-filter confirmation handler. Any other index reaches
        // showConfirmationDialog$lambda$15.
        switch (this.caseIndex) {
            case 0: {
                FilterFragment.showClearFilterConfirmationDialog$lambda$18(this.fragment, dialog, which);
                break;
            }

            default: {
                FilterFragment.showConfirmationDialog$lambda$15(this.fragment, dialog, which);
                break;
            }
        }
    }
}
