/*
 * Drives the view switcher entry in the customizer's menu bar. It shows the current switcher name
 * and start image, and on a tap it asks the DFSwitcherController which selection presenter to
 * open. The current SwitcherData comes from the controller at construction and is replaced only by
 * updateViewSwitcher, which merges it with new data, redraws the bar and reloads the customizer
 * with the resulting config. initViewSwitcherSetup must run once after construction to paint the
 * bar and attach its click handler.
 */
package com.zoho.displayfields.switcher.viewSwitcher

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.R
import com.zoho.displayfields.populateViewWithLoader
import com.zoho.displayfields.setDFSafeClickListener
import com.zoho.displayfields.switcher.controller.DFSwitcherController
import com.zoho.displayfields.switcher.helper.SwitcherData
import com.zoho.displayfields.toolbar.primaryAction.UpdateSwitcherUI
import com.zoho.displayfields.util.IgnoreUpdate
import com.zoho.displayfields.viewPresenter.DFViewSelectionController
import com.zoho.displayfields.viewPresenter.bottomCustomSelection.DFCustomBottomSheetView
import com.zoho.displayfields.viewPresenter.bottomListSelection.DFListBottomSheetView
import com.zoho.displayfields.viewPresenter.popupSelection.DFPopupSelectionView

class DFViewSwitcher(private val dfCustomizer: DFCustomizer, dfViewSwitcherController: DFSwitcherController) {
    /**
     * Looked up once at construction inside the menu_bar FlexboxLayout, so that layout must
     * already exist in dfCustomizer when this class is created.
     */
    private val dfViewSwitcherBar: View = dfCustomizer.findViewById<FlexboxLayout>(R.id.menu_bar).findViewById<View>(R.id.menu_bar_template)
    private val dfViewSwitcherTextView = dfViewSwitcherBar.findViewById<TextView>(R.id.menu_bar_template_text)
    private val dfViewSwitcherImageView = dfViewSwitcherBar.findViewById<ImageView>(R.id.menu_bar_template_text_left_drawable_image)
    private var dfViewSwitcherData: SwitcherData = dfViewSwitcherController.setSwitcherData()

    /**
     * Opens the presenter that matches the controller's subtype. The custom bottom sheet is
     * created once and reused on later taps, while the list sheet and popup are rebuilt on each
     * call; any other subtype opens nothing.
     */
    private fun initDFViewSwitcherShowOption(dfSwitcherItemList: DFViewSelectionController) {
        if(dfSwitcherItemList is DFViewSelectionController.DFBottomSheetCustomController){
            if (dfCustomizer.dfBottomSheetCustomSelectionView == null) {
                dfCustomizer.dfBottomSheetCustomSelectionView =
                    DFCustomBottomSheetView(dfCustomizer, dfSwitcherItemList)
                dfCustomizer.dfBottomSheetCustomSelectionView!!.initBottomSheet()
            }
            else{
                dfCustomizer.dfBottomSheetCustomSelectionView!!.initBottomSheet()
            }
        }
        else if (dfSwitcherItemList is DFViewSelectionController.DFBottomSheetListController) {
            dfCustomizer.dfBottomSheetListSelectionView =
                DFListBottomSheetView(dfCustomizer, dfSwitcherItemList)
            dfCustomizer.dfBottomSheetListSelectionView!!.initBottomSheetAdapter(dfSwitcherItemList,true)
        }
        else if (dfSwitcherItemList is DFViewSelectionController.DFPopUpViewController) {
            dfCustomizer.dfPopupSelectionView =
                DFPopupSelectionView(dfCustomizer, dfSwitcherItemList, dfViewSwitcherBar)
            dfCustomizer.dfPopupSelectionView!!.initPopupAdapter(dfSwitcherItemList, false,true)
        }

    }

    private fun initUI(viewSwitcherDisplayName: CharSequence?, viewSwitcherDrawable: Drawable?) {
        dfViewSwitcherTextView.text = viewSwitcherDisplayName
        dfViewSwitcherImageView.setImageDrawable(viewSwitcherDrawable)
    }

    /**
     * Each tap reports to the tracker, if one is set, then asks the controller for a selection
     * controller, so the presenter kind can differ between taps.
     */
    private fun onClickViewSwitcherBar(dfViewSwitcherController: DFSwitcherController,dfViewSwitcherBar:View) {
        dfViewSwitcherBar.setDFSafeClickListener {
            dfCustomizer.tracker?.onDFSettingsViewDidTapViewSwitcher()
            initDFViewSwitcherShowOption(dfViewSwitcherController.onClickSwitcher())
        }
    }


    internal fun initViewSwitcherSetup(dfViewSwitcherController: DFSwitcherController) {
        initUI(dfViewSwitcherData.displayName, dfViewSwitcherData.startDrawable)
        onClickViewSwitcherBar(dfViewSwitcherController,dfViewSwitcherBar)
    }

    /**
     * Changes only the shown text and image, not dfViewSwitcherData, so a later updateViewSwitcher
     * with ignore flags falls back to the stored values, not to these. A null argument clears the
     * text but keeps the image.
     */
    internal fun resetViewSwitcherUI(xyDataSetSwitcheData: UpdateSwitcherUI?) {
        dfViewSwitcherTextView.text = xyDataSetSwitcheData?.displayName
        if (xyDataSetSwitcheData?.imageResource != null) {
            dfViewSwitcherImageView.setImageDrawable(xyDataSetSwitcheData.imageResource)
        }
    }

    /**
     * The id always comes from the argument. For example, with only displayImage ignored, the
     * result takes the new name and config but keeps the old start drawable.
     */
    internal fun updateViewSwitcher(dfViewSwitcherData: SwitcherData , ignoreUpdateDetails: IgnoreUpdate = IgnoreUpdate()) {
        // Parts flagged as ignored keep the current switcher's values
        val displayName = if (!ignoreUpdateDetails.displayName) dfViewSwitcherData.displayName else this.dfViewSwitcherData.displayName
        val imageResource = if (!ignoreUpdateDetails.displayImage) dfViewSwitcherData.startDrawable else this.dfViewSwitcherData.startDrawable
        val config = if (!ignoreUpdateDetails.displayConfig) dfViewSwitcherData.config else this.dfViewSwitcherData.config
        this.dfViewSwitcherData = SwitcherData(id = dfViewSwitcherData.id, config = config, displayName = displayName, startDrawable = imageResource)
        initUI(displayName,imageResource)
        // Reloads with the merged config, so an ignored config reloads with the previous one.
        dfCustomizer.populateViewWithLoader(config)
    }
}
