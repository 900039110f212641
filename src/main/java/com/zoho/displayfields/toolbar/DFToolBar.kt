package com.zoho.displayfields.toolbar

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.DFCustomizerInfoProvider
import com.zoho.displayfields.DFCustomizerInteractionListener
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementStatus
import com.zoho.displayfields.EventTracker.DisplayFieldsTrackHelper
import com.zoho.displayfields.R
import com.zoho.displayfields.appendStatusElementToConfig
import com.zoho.displayfields.setDFSafeClickListener
import com.zoho.displayfields.switcher.controller.DFSwitcherController
import com.zoho.displayfields.switcher.modeSwitcher.DFModeSwitcher
import com.zoho.displayfields.util.customimage.setDFIcon
import com.zoho.displayfields.util.modeswitcercomp.TextIconLayout

/**
 * default implementation of the [DFToolBar]
 *
 * @property dfCustomizer used to get the DFCustomizer
 * @property deInteractionListener used to get the Callbacks methods from the consumer application
 * @property dfCustomizerInfoProvider used to get the customized configuration details from the consumer application
 */
internal class DFToolBar(
    private val dfCustomizer: DFCustomizer,
    private val deInteractionListener: DFCustomizerInteractionListener,
    private val dfCustomizerInfoProvider: DFCustomizerInfoProvider,
    controller: DFSwitcherController?
) {
    /**
     * the tool bar
     */
    internal val toolBar = dfCustomizer.findViewById<Toolbar>(R.id.tool_bar1)
    
    /**
     * the mode switcher layout tool bar
     */
    private var dfModeSwitcherBar = toolBar.findViewById<View>(R.id.tool_bar_selection1) as TextIconLayout
    
    /**
     * The init block will set up the tool bar with the custom details. Also, the required click listeners
     * will be set.
     */
    init {
        // setUpToolBar runs before initModeSwitcher, so the switcher already has the title's
        // gravity when it is made visible.
        setUpToolBar()
        setClickListenerForToolBar()
        initModeSwitcher(controller)
    }
    
    /**
     * true when the config holds only profile, action and status elements
     */
    private fun isCustomizerTableEmpty(config: DisplayElementConstraintLayout.Config): Boolean {
        // all() is true for an empty list, so a config with no elements also counts as empty and
        // is not saved.
        return config.elementsConfig.all {
            it is DisplayElementProfile.Config || it is DisplayElementAction.Config || it is DisplayElementStatus.Config
        }
    }
    
    /**
     * the click listeners for the back button and the done button of the tool bar are set.
     *
     * when the back button is clicked, the [DisplayFieldsTrackHelper.onDFSettingsViewCloseClicked]
     * will be called and the [DFCustomizerInteractionListener.onBackButtonPressed]
     * will be called. Then the [DFCustomizer.dismissBottomSheet] will be called to dismiss the [BottomSheetDialog].
     *
     * when the done button is clicked, the [DisplayFieldsTrackHelper.onDFSettingsViewSaveClicked]
     * will be called. Then the customizedLayoutViewConfig value will be updated
     * with the current customization change and the [DFCustomizerInteractionListener.onSave] will be called,
     * or a toast is shown when no field other than profile, action and status is left.
     * Then the [DFCustomizer.dismissBottomSheet] will be called to dismiss the [BottomSheetDialog].
     */
    private fun setClickListenerForToolBar() {
        toolBar.findViewById<ImageView>(R.id.back_button_image1).setDFSafeClickListener({
            // Tracking is optional; with no tracker the close still notifies the listener and
            // dismisses.
            dfCustomizer.tracker?.onDFSettingsViewCloseClicked()
            deInteractionListener.onBackButtonPressed()
            dfCustomizer.dismissBottomSheet()
        })
        
        toolBar.findViewById<ImageView>(R.id.done_button_image1).setDFSafeClickListener({
            dfCustomizer.tracker?.onDFSettingsViewSaveClicked()
            val customizedLayoutViewConfig = dfCustomizer.getCustomizedLayoutViewConfig()
            // Status elements are appended before the check, and since they count as
            // empty-equivalent, appending them never lets an otherwise empty config pass.
            dfCustomizer.appendStatusElementToConfig(customizedLayoutViewConfig)
            // onSave is called only when at least one element other than profile, action or status
            // remains.
            if (!isCustomizerTableEmpty(customizedLayoutViewConfig)){
                deInteractionListener.onSave(customizedLayoutViewConfig)
            }
            else {
                // "1" fills the minimum field count in the alert message.
                Toast.makeText(
                    dfCustomizer.context,
                    dfCustomizer.context.getString(
                        R.string.displayfields_alert_message_minimumFieldAlert,
                        "1"
                    ), Toast.LENGTH_SHORT
                ).show()
            }
            
            // The sheet is dismissed in both branches, so an empty config closes with only the
            // toast and no onSave.
            dfCustomizer.dismissBottomSheet()
        })
    }
    
    /**
     * the user customization details for the tool bar will be fetched from the consumer application
     * using [modifyToolBarConfig]. based on that respective configuration will be set to the
     * corresponding tool bar item view.
     */
    private fun setUpToolBar() {
        val config = dfCustomizerInfoProvider.modifyToolBarConfig()
        toolBar.findViewById<ImageView>(R.id.back_button_image1).setDFIcon(config.closeIcon)
        toolBar.findViewById<ImageView>(R.id.done_button_image1).setDFIcon(config.doneIcon)
        
        // A null title keeps whatever text the layout already gives the title view.
        config.titleDisplayName?.let {
            toolBar.findViewById<TextView>(R.id.title1).text = it
        }
        
        // One alignment drives both the title and the mode switcher, so they always line up. START
        // and END follow the layout direction, e.g. START places the title on the right in a
        // right-to-left locale.
        val gravityValue =
            when (config.titleAlignment) {
                ToolBarTitleAlignment.START -> Pair(
                    Gravity.START,
                    View.TEXT_ALIGNMENT_VIEW_START
                )
                ToolBarTitleAlignment.CENTER -> Pair(
                    Gravity.CENTER,
                    View.TEXT_ALIGNMENT_CENTER
                )
                ToolBarTitleAlignment.END -> Pair(
                    Gravity.END,
                    View.TEXT_ALIGNMENT_VIEW_END
                )
            }
        
        updateToolBarTitleAlignment(
            gravityValue.first, gravityValue.second
        )
        updateModeSwitcherPosition(gravityValue.first)
    }
    
    /**
     * Mode switcher alignment will be done.
     */
    private fun updateModeSwitcherPosition(gravity: Int) {
        // The cast requires the switcher's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        val layoutParam =
            toolBar.findViewById<TextIconLayout>(R.id.tool_bar_selection1).layoutParams as LinearLayout.LayoutParams
        layoutParam.gravity = gravity
        // Assigning the params back makes the view request a new layout with the changed gravity.
        toolBar.findViewById<TextIconLayout>(R.id.tool_bar_selection1).layoutParams = layoutParam
    }
    
    /**
     * [updateToolBarTitleAlignment] used for set all the alignments to the tool bar title
     *
     * @param alignment used to set the alignment of the title
     */
    private fun updateToolBarTitleAlignment(gravity: Int, alignment: Int) {
        toolBar.findViewById<TextView>(R.id.title1).gravity = gravity
        toolBar.findViewById<TextView>(R.id.title1).textAlignment = alignment
    }
    
    /**
     * Shows and sets up the mode switcher when a controller is given, else hides it
     */
    internal fun initModeSwitcher(controller: DFSwitcherController?) {
        if (controller != null) {
            dfModeSwitcherBar.visibility = View.VISIBLE
            // Each call with a controller builds a new DFModeSwitcher and replaces the one stored
            // on the customizer.
            dfCustomizer.dfModeSwitcher = DFModeSwitcher(dfCustomizer, dfModeSwitcherBar, controller)
            dfCustomizer.dfModeSwitcher!!.initialModeSwitcherSetup(controller)
        }
        else{
            // GONE, not INVISIBLE, so the hidden switcher takes no space in the tool bar.
            dfModeSwitcherBar.visibility = View.GONE
        }
    }
}
