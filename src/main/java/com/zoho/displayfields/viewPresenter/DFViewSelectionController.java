/*
 * Declares controller contracts for three ways of choosing an option: a bottom-sheet list, a popup
 * and a custom bottom sheet, plus an AutoController. Each selection callback returns an
 * UpdateOrInitSwitcher to its caller.
 */
package com.zoho.displayfields.viewPresenter;

import com.zoho.displayfields.viewPresenter.bottomCustomSelection.helper.DFBottomSheetCustomViewInfo;
import com.zoho.displayfields.viewPresenter.bottomCustomSelection.helper.DFBottomSheetCustomViewSetter;
import com.zoho.displayfields.viewPresenter.bottomListSelection.helper.DFBottomSheetListViewData;
import com.zoho.displayfields.viewPresenter.helper.UpdateOrInitSwitcher;
import com.zoho.displayfields.viewPresenter.popupSelection.helper.DFPopupViewData;

public interface DFViewSelectionController {
    /**
     * setUpBottomSheet supplies the list data to show, and onOptionClicked then receives the
     * chosen position and the whatWasClicked string.
     */
    interface DFBottomSheetListController extends DFViewSelectionController {
        DFBottomSheetListViewData setUpBottomSheet();
        UpdateOrInitSwitcher onOptionClicked(int position, String whatWasClicked);
    }

    interface DFPopUpViewController extends DFViewSelectionController {
        DFPopupViewData setUpPopupSelection();
        UpdateOrInitSwitcher onOptionClicked(int position, String whatWasClicked);
    }

    /**
     * Unlike the list and popup controllers, this one is handed a view setter to build its own
     * view, and it reports back only on dismissal, not on each option.
     */
    interface DFBottomSheetCustomController extends DFViewSelectionController {
        DFBottomSheetCustomViewInfo setupView(DFBottomSheetCustomViewSetter viewSetter);
        UpdateOrInitSwitcher onBottomSheetDismissed();
    }

    /**
     * Opens no selection view of its own.
     */
    interface AutoController extends DFViewSelectionController {
    }
}
