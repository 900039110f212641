package com.zoho.displayfields.switcher.controller

import com.zoho.displayfields.switcher.helper.SwitcherData
import com.zoho.displayfields.viewPresenter.DFViewSelectionController

/**
 * What a mode or view switcher asks its client: the data it shows at first, and on each tap which
 * selection view to open.
 */
interface DFSwitcherController {
    fun setSwitcherData(): SwitcherData
    fun onClickSwitcher(): DFViewSelectionController
}
