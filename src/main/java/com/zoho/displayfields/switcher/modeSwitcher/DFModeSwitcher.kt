/*
 * Drives the mode switcher bar, which shows the current option's name and icon and opens a chooser
 * when tapped. The current option is kept in dfModeSwitcherData, taken from the controller at
 * construction. initialModeSwitcherSetup draws that data and attaches the tap listeners, so it has
 * to run before any tap has an effect. A tap asks the controller which presenter to use, then
 * builds or reuses a bottom sheet or popup on dfCustomizer. updateModeSwitcher merges incoming
 * data with the current option, redraws the bar and repopulates the customizer.
 */
package com.zoho.displayfields.switcher.modeSwitcher

import android.graphics.drawable.Drawable
import android.view.HapticFeedbackConstants
import android.widget.TextView
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.R
import com.zoho.displayfields.populateViewWithLoader
import com.zoho.displayfields.setDFSafeClickListener
import com.zoho.displayfields.switcher.controller.DFSwitcherController
import com.zoho.displayfields.switcher.helper.SwitcherData
import com.zoho.displayfields.toolbar.primaryAction.UpdateSwitcherUI
import com.zoho.displayfields.util.IgnoreUpdate
import com.zoho.displayfields.util.modeswitcercomp.TextIconLayout
import com.zoho.displayfields.viewPresenter.DFViewSelectionController
import com.zoho.displayfields.viewPresenter.bottomCustomSelection.DFCustomBottomSheetView
import com.zoho.displayfields.viewPresenter.bottomListSelection.DFListBottomSheetView
import com.zoho.displayfields.viewPresenter.popupSelection.DFPopupSelectionView

class DFModeSwitcher(
    private val dfCustomizer: DFCustomizer,
    private val dfModeSwitcherBar: TextIconLayout,
    dfModeSwitcherController: DFSwitcherController,
) {

    /**
     * The current option, replaced only by updateModeSwitcher; resetModeSwitcherUI redraws the bar
     * but leaves this unchanged.
     */
    var dfModeSwitcherData: SwitcherData = dfModeSwitcherController.setSwitcherData()

    /**
     * Picks the presenter by controller subtype. The custom bottom sheet view is created once,
     * kept on dfCustomizer and re-initialised on later taps. The list and popup views are rebuilt
     * on every call, replacing the instance held before. AutoController does nothing here.
     */
    private fun initDFModeSwitcherShowOption(modeSwitcherSelectionController: DFViewSelectionController) {
        when(modeSwitcherSelectionController) {
            is DFViewSelectionController.DFBottomSheetCustomController -> {
                if(dfCustomizer.dfBottomSheetCustomSelectionView == null){
                    dfCustomizer.dfBottomSheetCustomSelectionView = DFCustomBottomSheetView(
                        dfCustomizer=dfCustomizer, dfBottomSheetCustomController = modeSwitcherSelectionController
                    )
                    dfCustomizer.dfBottomSheetCustomSelectionView!!.initBottomSheet()
                }else{
                    dfCustomizer.dfBottomSheetCustomSelectionView!!.initBottomSheet()
                }
            }
            is DFViewSelectionController.DFBottomSheetListController -> {
                dfCustomizer.dfBottomSheetListSelectionView = DFListBottomSheetView(
                    dfCustomizer=dfCustomizer, dfViewSelectionController = modeSwitcherSelectionController
                )
                dfCustomizer.dfBottomSheetListSelectionView!!.initBottomSheetAdapter(modeSwitcherSelectionController)
            }
            is DFViewSelectionController.DFPopUpViewController -> {
                dfCustomizer.dfPopupSelectionView = DFPopupSelectionView(
                    dfCustomizer = dfCustomizer, dfPopUpViewController = modeSwitcherSelectionController,anchorView =dfModeSwitcherBar, isFromModeSwitcher = true
                )
                dfCustomizer.dfPopupSelectionView!!.initPopupAdapter(modeSwitcherSelectionController, isFromModeSwitcher = true)
            }
            is DFViewSelectionController.AutoController -> {

            }
        }
    }

    /**
     * The icon is set only when it is non-null, so a null drawable leaves the previous icon on the
     * bar.
     */
    private fun initUI(displayName: CharSequence,image : Drawable?){
        dfModeSwitcherBar.setText(displayName)
        image?.let {
            dfModeSwitcherBar.setLeftImageDrawable(it)
        }
    }

    private fun onClickModeSwitchBar(dfModeSwitcherController: DFSwitcherController,modeButtonBar: TextIconLayout) {
        // The toolbar title also opens the chooser. Both listeners report the tap to the tracker,
        // play a tick on the title, then ask onClickSwitcher for the presenter to show.
        val anchorView=dfCustomizer.findViewById<androidx.appcompat.widget.Toolbar>(R.id.tool_bar1).findViewById<TextView>(R.id.title1)

        anchorView.setDFSafeClickListener {
            dfCustomizer.tracker?.onDFSettingsViewDidTapModeSwitcher()
            dfCustomizer.findViewById<androidx.appcompat.widget.Toolbar>(R.id.tool_bar1).findViewById<TextView>(R.id.title1).performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            initDFModeSwitcherShowOption(dfModeSwitcherController.onClickSwitcher())
        }

        modeButtonBar.setDFSafeClickListener {
            dfCustomizer.tracker?.onDFSettingsViewDidTapModeSwitcher()
            // The haptic tick comes from the title view even when the bar itself was tapped.
            dfCustomizer.findViewById<androidx.appcompat.widget.Toolbar>(R.id.tool_bar1).findViewById<TextView>(R.id.title1).performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            initDFModeSwitcherShowOption(dfModeSwitcherController.onClickSwitcher())
        }

    }

    /**
     * Attaches the listeners, so taps do nothing until this has run.
     */
    internal fun initialModeSwitcherSetup(dfModeSwitcherController: DFSwitcherController){
        initUI(dfModeSwitcherData.displayName,dfModeSwitcherData.startDrawable)
        onClickModeSwitchBar(dfModeSwitcherController,dfModeSwitcherBar)
    }

    /**
     * The name is set even when the argument is null. The icon changes only when imageResource is
     * non-null.
     */
    internal fun resetModeSwitcherUI(dfModeSwitcher: UpdateSwitcherUI?){
        dfModeSwitcherBar.setText(dfModeSwitcher?.displayName)
        dfModeSwitcher?.imageResource?.let {
            dfModeSwitcherBar.setLeftImageDrawable(it)
        }
    }

    /**
     * Each ignore flag that is true keeps the current value for that field, and each false flag
     * takes the incoming one, while the id always comes from the incoming data. For example, with
     * only displayName ignored, the old name stays and the new icon and config are used.
     */
    internal fun updateModeSwitcher(dfModeSwitcher: SwitcherData, ignoreUpdateDetails: IgnoreUpdate =
        IgnoreUpdate()){
        val updateDisplayName=if (ignoreUpdateDetails.displayName){
            dfModeSwitcherData.displayName
        }else{
            dfModeSwitcher.displayName
        }

        val updateDisplayImage=if(ignoreUpdateDetails.displayImage){
            dfModeSwitcherData.startDrawable
        }else{
            dfModeSwitcher.startDrawable
        }

        val updateDisplayConfig=if (ignoreUpdateDetails.displayConfig){
            dfModeSwitcherData.config
        }else{
            dfModeSwitcher.config
        }

        // The merged record is stored so that later updates with ignore flags fall back to it.
        dfModeSwitcherData =
            SwitcherData(dfModeSwitcher.id, updateDisplayConfig,updateDisplayName,updateDisplayImage)
        initUI(updateDisplayName,updateDisplayImage)
        // The content reloads with the resulting config even when that config was kept unchanged.
        dfCustomizer.populateViewWithLoader(updateDisplayConfig)
    }

}
