/*
 * Holds a popup's list of switcher entries and the id currently selected.
 */
package com.zoho.displayfields.viewPresenter.popupSelection.helper

import com.zoho.displayfields.switcher.helper.SwitcherData

data class DFPopupViewData(
    val dfPopupList:List<SwitcherData>,
    val selectedId:String
)
