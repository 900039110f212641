/*
 * Models four switcher actions as a sealed set, so a when expression can handle every case without
 * an else branch.
 */
package com.zoho.displayfields.viewPresenter.helper

import com.zoho.displayfields.switcher.controller.DFSwitcherController

sealed interface UpdateOrInitSwitcher {
    /**
     * Update cases pair a switcher id with the details to change, while the Init cases carry a
     * controller instead.
     */
    data class UpdateViewSwitcher(val id: String, val detailsToBeUpdated: DetailsToBeUpdated) :
        UpdateOrInitSwitcher

    data class InitViewSwitcher(val dfSwitcherController: DFSwitcherController) :
        UpdateOrInitSwitcher

    data class UpdateModeSwitcher(val id: String, val detailsToBeUpdated: DetailsToBeUpdated) :
        UpdateOrInitSwitcher

    data class InitModeSwitcher(val dfSwitcherController: DFSwitcherController) :
        UpdateOrInitSwitcher

}
