/*
 * Declares the callbacks a display-fields customizer sends to its host: alert requests that expect
 * an answer, back navigation, saving, layout config changes and toolbar actions.
 */
package com.zoho.displayfields

import com.zoho.displayfields.helper.DFAlertData
import com.zoho.displayfields.helper.DFAlertOption
import com.zoho.displayfields.toolbar.primaryAction.ActionItem

interface DFCustomizerInteractionListener {

    /**
     * The host must return the option the user chose, so the caller can act on the answer.
     */
    fun onAlertDialogInvoked(alertData: DFAlertData): DFAlertOption
    fun onBackButtonPressed()
    fun onSave(config: DisplayElementConstraintLayout.Config)
    fun onLayoutViewConfigChanged(config: DisplayElementConstraintLayout.Config)

    /**
     * The toolbar callbacks have empty default bodies, so hosts override only the ones they need.
     */
    fun onCustomToolBarActionClicked() {}
    fun onMultipleToolBarActionOptionClicked(actionItem: ActionItem) {}
    fun onToolBarActionResetDone() {}
}
