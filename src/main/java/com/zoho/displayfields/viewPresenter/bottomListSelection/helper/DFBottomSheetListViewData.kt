/*
 * Bundles the entries for a bottom-sheet list with the default selected id, title and search hint.
 */
package com.zoho.displayfields.viewPresenter.bottomListSelection.helper

import com.zoho.displayfields.switcher.helper.SwitcherData

data class DFBottomSheetListViewData(
    val dataList: List<SwitcherData>,
    val defaultSelectedId: String,
    val bottomSheetTitle: CharSequence,
    val bottomSheetSearchHint: CharSequence
)
