/*
 * Dispatches a click to one of seven ShowMoreActionsBottomSheetFragment handlers, picked by the
 * caseIndex fixed when the listener is created, so several views can share this one class.
 */
package com.zoho.ma.viewpresenter.main;

import android.view.View;

public final class ShowMoreActionsClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final ShowMoreActionsBottomSheetFragment fragment;

    public ShowMoreActionsClickListener(ShowMoreActionsBottomSheetFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 5 each have their own handler: scan, add contact, import device contacts,
        // import contact, create campaign and toolbar navigation. 6 and any value outside 0 to 5
        // reach onAddContactParentClicked, so a wrong index silently triggers that action.
        switch (caseIndex) {
            case 0:
                ShowMoreActionsBottomSheetFragment.onScanContactsClicked(fragment, view);
                break;
            case 1:
                ShowMoreActionsBottomSheetFragment.onAddContactClicked(fragment, view);
                break;
            case 2:
                ShowMoreActionsBottomSheetFragment.onImportDeviceContactsClicked(fragment, view);
                break;
            case 3:
                ShowMoreActionsBottomSheetFragment.onImportContactClicked(fragment, view);
                break;
            case 4:
                ShowMoreActionsBottomSheetFragment.onCreateCampaignClicked(fragment, view);
                break;
            case 5:
                ShowMoreActionsBottomSheetFragment.onToolbarNavigationClicked(fragment, view);
                break;
            default:
                ShowMoreActionsBottomSheetFragment.onAddContactParentClicked(fragment, view);
                break;
        }
    }

}
