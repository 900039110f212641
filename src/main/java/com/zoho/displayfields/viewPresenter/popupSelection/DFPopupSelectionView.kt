/*
 * Shows a modal dropdown of switcher options anchored to a view and passes each picked option back
 * to a popup view controller. The option list and the selected id are read from the controller
 * once, when the object is built. initPopupAdapter turns that selection into a position, then
 * builds and shows the ListPopupWindow. A click closes the popup and stores the clicked position.
 * It then asks the controller for the next step: start or update the mode or view switcher on the
 * customizer, or only log when the controller returns null.
 */
package com.zoho.displayfields.viewPresenter.popupSelection

import android.view.View

import androidx.appcompat.widget.ListPopupWindow

import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.R
import com.zoho.displayfields.logger.DFLogger
import com.zoho.displayfields.newswitcherflow.DFPopupViewAdapter
import com.zoho.displayfields.newswitcherflow.DropDownOptionClickListener
import com.zoho.displayfields.switcher.helper.SwitcherData
import com.zoho.displayfields.util.getINT_DP
import com.zoho.displayfields.viewPresenter.DFViewSelectionController
import com.zoho.displayfields.viewPresenter.helper.UpdateOrInitSwitcher
import com.zoho.displayfields.viewPresenter.popupSelection.helper.DFPopupViewData

class DFPopupSelectionView internal constructor(
    val dfCustomizer: DFCustomizer,
    private val dfPopUpViewController: DFViewSelectionController.DFPopUpViewController,
    private val anchorView: View,
    private val isFromModeSwitcher: Boolean = false
) {
    /**
     * Set only in initPopupAdapter, and the click listener dismisses it, so initPopupAdapter must
     * run before any option can be clicked.
     */
    private lateinit var popupView: ListPopupWindow
    var switcherHandler: UpdateOrInitSwitcher? = null
    /**
     * -1 means the selection is not yet resolved. After a click it holds the clicked position, so
     * the next show highlights that option rather than the controller's original selectedId.
     */
    internal var selectedIndex = -1

    /**
     * setUpPopupSelection runs once per instance, so this object never sees later changes to the
     * controller's list or selection.
     */
    private var dfPopupViewData: DFPopupViewData =
        dfPopUpViewController.setUpPopupSelection()

    private var dfPopupOptionDataList: List<SwitcherData> = dfPopupViewData.dfPopupList

    private fun getDropDownOptionClickListener(
        dfPopUpViewController: DFViewSelectionController.DFPopUpViewController,
        fromModeSwitcher: Boolean
    ): DropDownOptionClickListener {
        return object : DropDownOptionClickListener {
            override fun onClickedDropDownOption(position: Int, data: SwitcherData) {
                // Tracking happens only for popups opened from the mode switcher, and only when a
                // tracker is present.
                if(fromModeSwitcher){
                    dfCustomizer.tracker?.onDFSettingsViewPopupOptionClicked(data.id,data.displayName.toString())
                }
                popupView.dismiss()
                selectedIndex = position
                // The controller's result chooses the follow-up action and is also kept in
                // switcherHandler for callers to read.
                switcherHandler = dfPopUpViewController.onOptionClicked(position, data.id)
                onPopupOptionClicked(data, switcherHandler)
            }
        }
    }

    private fun onPopupOptionClicked(
        switcherData: SwitcherData,
        switcher: UpdateOrInitSwitcher?
    ) {
        // In both update branches, each null field of detailsToBeUpdated falls back to the clicked
        // option. For example, a null updatedConfig keeps data.config. The id always comes from
        // the switcher, and startDrawable is passed as given, even when null.
        when (switcher) {
            is UpdateOrInitSwitcher.InitModeSwitcher -> {
                dfCustomizer.dfToolBar.initModeSwitcher(switcher.dfSwitcherController)
            }
            is UpdateOrInitSwitcher.InitViewSwitcher -> {
                dfCustomizer.initViewSwitcher(switcher.dfSwitcherController)
            }
            is UpdateOrInitSwitcher.UpdateModeSwitcher -> {
                updateModeSwitcherDemo(
                    SwitcherData(
                        switcher.id,
                        switcher.detailsToBeUpdated.updatedConfig
                            ?: switcherData.config,
                        switcher.detailsToBeUpdated.displayName
                            ?: switcherData.displayName,
                        switcher.detailsToBeUpdated.startDrawable
                    )
                )
            }
            is UpdateOrInitSwitcher.UpdateViewSwitcher -> {
                updateViewSwitcherDemo(
                    SwitcherData(
                        switcher.id,
                        switcher.detailsToBeUpdated.updatedConfig
                            ?: switcherData.config,
                        switcher.detailsToBeUpdated.displayName
                            ?: switcherData.displayName,
                        switcher.detailsToBeUpdated.startDrawable
                    )
                )
            }
            // A null result means the controller left the click to the caller, so only a debug log
            // is written.
            null -> {
                DFLogger.debugLog("Click Action Handled by the client", null)
            }
        }
    }

    private fun updateModeSwitcherDemo(updatedSwitcherData: SwitcherData) {
        // An update needs a mode switcher that already exists. If there is none, this logs at
        // debug and error level and skips the update instead of throwing.
        if (dfCustomizer.dfModeSwitcher != null) {
            dfCustomizer.dfModeSwitcher!!.updateModeSwitcher(updatedSwitcherData)
        } else {
            DFLogger.debugLog(
                "Mode Switcher Has Been Not Initialized.Initialize before Update",
                Throwable("Initialize before Update")
            )
            DFLogger.errorLog(
                "Mode Switcher Has Been Not Initialized.Initialize before Update",
                Throwable("Initialize before Update")
            )
        }
    }

    private fun updateViewSwitcherDemo(updatedSwitcherData: SwitcherData) {
        // Same rule as the mode switcher: a missing view switcher is logged and the update is
        // skipped.
        if (dfCustomizer.dfViewSwitcher != null) {
            dfCustomizer.dfViewSwitcher!!.updateViewSwitcher(updatedSwitcherData)
        } else {
            DFLogger.debugLog(
                "View Switcher Has Been Not Initialized.Initialize before Update",
                Throwable("Initialize before Update")
            )
            DFLogger.errorLog(
                "View Switcher Has Been Not Initialized.Initialize before Update",
                Throwable("Initialize before Update")
            )

        }
    }

    /**
     * The controller passed here, not the constructor's, is the one whose onOptionClicked receives
     * the clicks.
     */
    internal fun initPopupAdapter(
        dfPopUpViewController: DFViewSelectionController.DFPopUpViewController,
        isFromModeSwitcher: Boolean = false,
        smallerHeight: Boolean = false
    ) {
        // The lookup runs only on the first show or after resetUI. If selectedId is not in the
        // list, it logs and throws IllegalArgumentException before any popup is created.
        if (selectedIndex == -1) {
            val selectedIndex =
                getSelectedIndex(dfPopupViewData.selectedId, dfPopupOptionDataList)
            if (selectedIndex == null) {
                DFLogger.debugLog(
                    "SelectedId DoesNot Match the dfPopupDataList",
                    Throwable("PopupOptionList SelectedId Mismatch")
                )
                DFLogger.errorLog(
                    "SelectedId DoesNot Match the dfPopupDataList",
                    Throwable("PopupOptionList SelectedId Mismatch")
                )
                throw IllegalArgumentException("SelectedId Mismatch")
            }
            this.selectedIndex = selectedIndex
        }
        // Each call makes a new popup and replaces the reference to the previous one.
        popupView = ListPopupWindow(dfCustomizer.context)
        val adapter = DFPopupViewAdapter(
            dfPopupOptionDataList,
            getDropDownOptionClickListener(
                dfPopUpViewController,
                isFromModeSwitcher
            ),
            selectedIndex
        )
        popupView.setBackgroundDrawable(
            dfCustomizer.resources.getDrawable(
                R.drawable.df_popup_background
            )
        )
        popupView.setAdapter(adapter)
        popupView.setAnchorView(this.anchorView)
        // The width is fixed at 200 passed through getINT_DP, whatever the option text length.
        popupView.width = 200.getINT_DP()
        popupView.isModal = true
        popupView.show()
    }

    internal fun resetUI() {
        // The next initPopupAdapter call resolves the position again from
        // dfPopupViewData.selectedId.
        selectedIndex = -1
    }

    // Returns the position of the option with the given id, or null if none matches
    internal fun getSelectedIndex(id: String, list: List<SwitcherData>): Int? {
        // This is a linear scan that stops at the first match, so duplicate ids resolve to the
        // lowest position.
        for ((index, item) in list.withIndex()) {
            if (id == item.id) return index
        }
        return null
    }
}
