/*
 * Drives a bottom sheet where the user picks how many scalable display elements a
 * DisplayElementConstraintLayout config shows, with a live preview of each choice before it is
 * committed. Every level's config is derived from the constructor config by getModifiedConfig,
 * which filters its elements and rebuilds constraints. Two state pairs are kept: the committed
 * modifiedConfig and currentScalingLevel, and the in-sheet temporaryConfig and
 * temporaryScalingLevel. showConfigModifier resets the temporary pair from the committed pair, and
 * a count button click changes only the temporary pair and animates the preview. The done button
 * reports both configs to the BottomSheetConfigModifierHelper before committing, while cancel just
 * dismisses.
 */
package com.zoho.displayfields.quickconfigmodifier

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementHolderItemLayout
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementStatus
import com.zoho.displayfields.R
import com.zoho.displayfields.preview.util.ConstraintsHandler
import com.zoho.displayfields.setDFSafeClickListener
import com.zoho.displayfields.util.anim.DEConstraintLayoutAnimUtil

/**
 * Property initializers run in declaration order, so maxScalingAllowed is computed before
 * currentScalingLevel reads it, and the current level starts at the full element count.
 * temporaryScalingLevel stays 0 until showConfigModifier first runs.
 */
internal class BottomSheetConfigModifier(
    private val context: Context,
    private val config: DisplayElementConstraintLayout.Config,
    private val interactionListener: BottomSheetConfigModifierHelper,
    private val toolBarTitle: String
) {

    /**
     * Maximum Elements that can be allowed
     * Even if status is present this value will just consider the number of elements
     */
    private val maxScalingAllowed = getScalingForConfig(config)

    /**
     * Minimum elemets to be scoped. Starting value will be min elements to show
     */
    private var minimumScalingLevel = 1

    /**
     * Current elements to show
     */
    private var currentScalingLevel = maxScalingAllowed

    /**
     * The level that user select and completely save it when user touches 'done'
     */
    private var temporaryScalingLevel = 0

    /**
     * Config modified in [temporaryScalingLevel]
     */
    private var temporaryConfig = DisplayElementConstraintLayout.Config().let {
        // Filled from the constructor config through copyFrom into a fresh Config instance, so
        // this field does not hold the instance that was passed in.
        DisplayElementConstraintLayout.copyFrom(
            config = it,
            from = config
        )
    }

    /**
     * Config modified at [currentScalingLevel]
     */
    private var modifiedConfig = DisplayElementConstraintLayout.Config().let {
        // Filled the same way; because currentScalingLevel starts at maxScalingAllowed, this copy
        // holds the same elements that getModifiedConfig keeps at that level.
        DisplayElementConstraintLayout.copyFrom(
            config = it,
            from = config
        )
    }

    /**
     * One animation helper is reused for every preview transition, across repeated shows of the
     * sheet.
     */
    private val deConstraintLayoutAnimUtil = DEConstraintLayoutAnimUtil()

    /**
     * Shows configuration modifer in configuration picker type
     */
    fun showConfigModifier() {
        //Reset the temporary config and level to the committed ones

        DisplayElementConstraintLayout.copyFrom(
            config = temporaryConfig,
            from = modifiedConfig
        )

        // Resetting here discards any level picked in a sheet that was cancelled earlier, because
        // count clicks only ever change the temporary pair.
        temporaryScalingLevel = currentScalingLevel

        // Passed only as the inflation parent with attachToRoot false, so the inflated view gets
        // layout params from it but is never added to it.
        val constraintLayout = ConstraintLayout(context)
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.ak_config_modifer_view, constraintLayout, false)
        val contentLayoutwrapper =
            layout.findViewById<FrameLayout>(R.id.display_field_customizer_layout_wrapper)
        layout.findViewById<TextView>(R.id.modify_items_length_sheet_title).also { titleView ->
            titleView.text = toolBarTitle
        }

        // The preview starts from temporaryConfig, which at this point equals the committed
        // config.
        val displayElementHolderItemLayout = setPreviewCell(
            temporaryConfig,
            contentLayoutwrapper
        )

        // A new dialog is created on every show, and the listeners set later close over this
        // instance so they can dismiss it.
        val bottomSheetDialog = BottomSheetDialog(context, R.style.DialogStyle).apply {
            setContentView(layout)
        }
        setDataInPreview(displayElementHolderItemLayout)
        // Buttons are made visible up to maxScalingAllowed before setModifiedLengthSelection
        // highlights the committed level among them.
        initLengthSelectionView(
            view = layout,
            allowedScalingLevel = maxScalingAllowed
        )

        setModifiedLengthSelection(temporaryScalingLevel, layout)

        //Set listeners
        setBottomSheetListeners(layout, displayElementHolderItemLayout, bottomSheetDialog)

        bottomSheetDialog.show()
    }

    /**
     * Update the currnet scaling level along with config, if it lies within the allowed range
     * @param currentScalingLevel the scaling level to be used.
     */
    fun updateCurrentScalingLevel(currentScalingLevel: Int) {
        // Levels outside 1 to maxScalingAllowed are ignored without error; with maxScalingAllowed
        // 4, a call with 0 or 6 leaves both the level and modifiedConfig unchanged. An open sheet
        // is not refreshed, and the new level shows up only on the next showConfigModifier.
        if (currentScalingLevel <= maxScalingAllowed && minimumScalingLevel <= currentScalingLevel) {
            this.currentScalingLevel = currentScalingLevel
            modifiedConfig = getModifiedConfig(currentScalingLevel)
        }
    }

    /**
     * Sets the preview cell in the bottomSheet wrapper
     */
    private fun setPreviewCell(
        config: DisplayElementConstraintLayout.Config,
        wrapper: FrameLayout,
    ): DisplayElementHolderItemLayout {
        // Clearing the wrapper keeps exactly one preview cell in it. The returned layout is the
        // one that onModifyItemLengthSelected later animates and rebinds.
        wrapper.removeAllViews()
        val displayElementHolderItemLayout =
            DisplayElementHolderItemLayout(wrapper.context, displayElementConstraintLayoutconfig = config)
        wrapper.addView(displayElementHolderItemLayout)
        return displayElementHolderItemLayout
    }

    /**
     * Data set to be used for preview
     */
    private fun setDataInPreview(
        displayElementHolderItemLayout: DisplayElementHolderItemLayout
    ) {
        // Preview data is requested from the helper on every call, so each rebind shows whatever
        // the helper returns at that moment.
        val previewData = interactionListener.getPreviewData<Any?>()
        displayElementHolderItemLayout.setData(
            data = previewData.recordEntity,
            displayElementsDataProvider = previewData.displayElementsDataProvider
        )
    }

    /**
     * Init the count view that shows the count choice
     */
    private fun initLengthSelectionView(
        view: View,
        allowedScalingLevel: Int,
    ) {
        // Only five count buttons exist. All are hidden first, then the first allowedScalingLevel
        // of them are shown, so a level of 3 shows buttons one to three. A level of 0 leaves every
        // button hidden, and a level above 5 shows all five.
        view.apply {
            findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_1).visibility =
                View.GONE
            findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_2).visibility =
                View.GONE
            findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_3).visibility =
                View.GONE
            findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_4).visibility =
                View.GONE
            findViewById<TextView>(com.zoho.displayfields.R.id.df_modify_items_length).visibility =
                View.GONE

            if (allowedScalingLevel >= 1) {
                findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_1).visibility =
                    View.VISIBLE
            }
            if (allowedScalingLevel >= 2) {
                findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_2).visibility =
                    View.VISIBLE
            }
            if (allowedScalingLevel >= 3) {
                findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_3).visibility =
                    View.VISIBLE
            }
            if (allowedScalingLevel >= 4) {
                findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_4).visibility =
                    View.VISIBLE
            }
            if (allowedScalingLevel >= 5) {
                findViewById<TextView>(com.zoho.displayfields.R.id.df_modify_items_length).visibility =
                    View.VISIBLE
            }
            // Default Text Handling
            val defaultString = context.getString(com.zoho.displayfields.R.string.displayfields_button_default)
            // The button for the highest allowed level, which keeps every element, is relabelled
            // with the default string and may have its width capped. Above 5 no branch matches, so
            // no button gets that label.
            when (allowedScalingLevel) {
                1 -> {
                    findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_1).text =
                        defaultString
                    findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_1).also { defaultTextview ->
                        adjustDefaultViewWidth(view, defaultTextview)
                    }
                }

                2 -> {
                    findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_2).text =
                        defaultString
                    findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_2).also { defaultTextview ->
                        adjustDefaultViewWidth(view, defaultTextview)
                    }
                }

                3 -> {
                    findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_3).text =
                        defaultString
                    findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_3).also { defaultTextview ->
                        adjustDefaultViewWidth(view, defaultTextview)
                    }
                }

                4 -> {
                    findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_4).text =
                        defaultString
                    findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_4).also { defaultTextview ->
                        adjustDefaultViewWidth(view, defaultTextview)
                    }
                }

                5 -> {
                    findViewById<TextView>(com.zoho.displayfields.R.id.df_modify_items_length).text =
                        defaultString
                    findViewById<TextView>(com.zoho.displayfields.R.id.df_modify_items_length).also { defaultTextview ->
                        adjustDefaultViewWidth(view, defaultTextview)
                    }
                }
            }
        }
    }

    /**
     *  Adjusts the default view width. If the defaultTextView is greater than 40% of selector layout, the text will be too big to show with
     *  correct padding. Hence we will set the default view's flex layout param to 0.4f
     */
    private fun adjustDefaultViewWidth(view: View, defaultTextView: View) {
        // Widths are read inside post so the comparison runs after the views have been laid out;
        // read straight after inflation, both widths would normally still be 0.
        view.post {
            view.findViewById<FlexboxLayout>(R.id.fields_count_selector_layout).also {
                val flexboxlayouWidth = it.width
                // For example, a 500px selector gives a limit of 200px. A default label 230px wide
                // exceeds it, so its flex basis becomes 40 percent.
                if (defaultTextView.width > 0.4f * flexboxlayouWidth) {
                    // Assigning the params back requests a new layout, so FlexboxLayout applies
                    // the 40 percent basis.
                    val lp = defaultTextView.layoutParams as FlexboxLayout.LayoutParams
                    lp.flexBasisPercent = 0.4f
                    defaultTextView.layoutParams = lp
                }
            }
        }
    }

    /**
     * Modify the selection/texviews according to count and change the previewed config
     */
    private fun onModifyItemLengthSelected(
        view: View,
        scalingLevel: Int,
        displayElementHolderItemLayout: DisplayElementHolderItemLayout
    ) {
        // The old config reference is kept so the animation can run from the previous preview
        // state. getModifiedConfig returns a new object rather than changing temporaryConfig, so
        // oldConfig stays intact.
        val oldConfig = temporaryConfig
        val updatedConfig = getModifiedConfig(scalingLevel)
        temporaryConfig = updatedConfig
        temporaryScalingLevel = scalingLevel
        // The highlight moves at once, before the animation starts.
        setModifiedLengthSelection(scalingLevel, view)
        // The trailing lambda rebinds the preview data through setDataInPreview when
        // DEConstraintLayoutAnimUtil invokes it.
        deConstraintLayoutAnimUtil.updateViewConfig(
            displayElementHolderItemLayout,
            fromViewConfig = oldConfig,
            toViewConfig = updatedConfig
        ) {
            setDataInPreview(
                displayElementHolderItemLayout = displayElementHolderItemLayout
            )
        }
    }

    /**
     * Set selection to textviews
     */
    private fun setModifiedLengthSelection(
        scalingLevel: Int,
        view: View
    ) {
        // Unselected style: regular font, primary content colour and no background.
        val unselectFieldCount = { textView: TextView ->
            textView.setTextAppearance(com.zoho.displayfields.R.style.ak_font_regular)
            textView.setTextColor(
                view.context.getColor(com.zoho.displayfields.R.color.ak_df_color_content_primary)
            )
            textView.background = null
        }
        // Selected style: medium font, primary default colour and the selected count background
        // drawable.
        val selectFieldCount = { textView: TextView ->
            textView.setTextAppearance(com.zoho.displayfields.R.style.ak_font_medium)
            textView.setTextColor(
                view.context.getColor(com.zoho.displayfields.R.color.ak_df_color_primary_default)
            )
            textView.background =
                textView.context.getDrawable(com.zoho.displayfields.R.drawable.ak_config_modifer_selected_count_background)
        }
        // Every button is reset before one is selected, so the previous highlight is cleared and a
        // level outside 1 to 5 leaves all five unselected.
        unselectFieldCount(
            view.findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_1)
        )
        unselectFieldCount(
            view.findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_2)
        )
        unselectFieldCount(
            view.findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_3)
        )
        unselectFieldCount(
            view.findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_4)
        )
        unselectFieldCount(
            view.findViewById<TextView>(com.zoho.displayfields.R.id.df_modify_items_length)
        )
        when (scalingLevel) {
            1 -> {
                selectFieldCount(
                    view.findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_1)
                )
            }

            2 -> {
                selectFieldCount(
                    view.findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_2)
                )
            }

            3 -> {
                selectFieldCount(
                    view.findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_3)
                )
            }

            4 -> {
                selectFieldCount(
                    view.findViewById<TextView>(com.zoho.displayfields.R.id.df_bs_modify_items_length_4)
                )
            }

            5 -> {
                selectFieldCount(
                    view.findViewById<TextView>(com.zoho.displayfields.R.id.df_modify_items_length)
                )
            }
        }
    }

    /**
     * Initializes the click listeners of bottom sheet
     */
    private fun setBottomSheetListeners(
        view: View, displayElementHolderItemLayout: DisplayElementHolderItemLayout,
        bottomSheetDialog: BottomSheetDialog,
    ) {
        // Cancel only dismisses. The temporary pair is left as it is and is overwritten by the
        // next showConfigModifier.
        view.findViewById<ImageView>(
            com.zoho.displayfields.R.id.modify_items_length_sheet_cancel
        ).also { closeBtn ->
            closeBtn.setDFSafeClickListener {
                //On cancel we just dismiss the sheet
                bottomSheetDialog.dismiss()

            }
        }

        // The helper receives the previously committed modifiedConfig and the new temporaryConfig
        // before the commit, so the commit must stay after this call or both arguments would be
        // the same config.
        view.findViewById<ImageView>(
            com.zoho.displayfields.R.id.modify_items_length_sheet_done
        ).also { doneButton ->
            doneButton.setDFSafeClickListener {
                //We invoke the bottomSheetHandler's method with the selected config and level
                interactionListener.onConfigUpdated(
                    modifiedConfig,
                    temporaryConfig,
                    temporaryScalingLevel
                )
                //Then commit the selection and dismiss the sheet
                modifiedConfig = temporaryConfig
                // After this commit, modifiedConfig and temporaryConfig refer to the same object
                // until a count click replaces temporaryConfig.
                currentScalingLevel = temporaryScalingLevel
                bottomSheetDialog.dismiss()
            }
        }

        // Each count button passes a fixed level from 1 to 5, in the same button order that
        // initLengthSelectionView and setModifiedLengthSelection use. Hidden buttons still get
        // listeners but cannot be tapped.
        view.findViewById<TextView>(
            com.zoho.displayfields.R.id.df_bs_modify_items_length_1
        ).let { fldlen_1 ->
            fldlen_1.setDFSafeClickListener {
                onModifyItemLengthSelected(
                    view = view, scalingLevel = 1,
                    displayElementHolderItemLayout = displayElementHolderItemLayout
                )
            }
        }
        view.findViewById<TextView>(
            com.zoho.displayfields.R.id.df_bs_modify_items_length_2
        ).let { fldlen_2 ->
            fldlen_2.setDFSafeClickListener {
                onModifyItemLengthSelected(
                    view = view, scalingLevel = 2,
                    displayElementHolderItemLayout = displayElementHolderItemLayout
                )
            }
        }
        view.findViewById<TextView>(
            com.zoho.displayfields.R.id.df_bs_modify_items_length_3
        ).let { fldlen_3 ->
            fldlen_3.setDFSafeClickListener {
                onModifyItemLengthSelected(
                    view = view, scalingLevel = 3,
                    displayElementHolderItemLayout = displayElementHolderItemLayout
                )
            }
        }
        view.findViewById<TextView>(
            com.zoho.displayfields.R.id.df_bs_modify_items_length_4
        ).let { fldlen_4 ->
            fldlen_4.setDFSafeClickListener {
                onModifyItemLengthSelected(
                    view = view, scalingLevel = 4,
                    displayElementHolderItemLayout = displayElementHolderItemLayout
                )
            }
        }
        view.findViewById<TextView>(
            com.zoho.displayfields.R.id.df_modify_items_length
        ).let { fldlen_5 ->
            fldlen_5.setDFSafeClickListener {
                onModifyItemLengthSelected(
                    view = view, scalingLevel = 5,
                    displayElementHolderItemLayout = displayElementHolderItemLayout
                )
            }
        }
    }

    /**
     * @param scalingLevel provide the scaling level for which the config is required
     * @return [DisplayElementConstraintLayout.Config] Preview config
     */
    private fun getModifiedConfig(
        scalingLevel: Int,
    ): DisplayElementConstraintLayout.Config {
        // Every call builds a new Config from the constructor config, so the result never depends
        // on the level selected before.
        val previewConfig = DisplayElementConstraintLayout.Config()
        val previewItems = ArrayList<DisplayElement.Config>()
        //We create a copy to work with
        //No matter what the level is in originalconfig
        DisplayElementConstraintLayout.copyFrom(
            config = previewConfig,
            from = config
        )
        // A heading takes one level, so when one is present the scalable fields start counting
        // from 1.
        var hasHeadingConfig =
            config.elementsConfig.firstOrNull { it is DisplayElementHeading.Config } != null
        //A heading takes up one scaling level
        var alreadyRequestedFieldCount = if (hasHeadingConfig) 1 else 0
        // For example, with heading, field A, field B, status and field C at scalingLevel 2, the
        // count starts at 1. The heading and status are kept, A raises the count to 2, and B and C
        // are dropped, leaving heading, A and status in their original order.
        config.elementsConfig.forEach {
            //Always should include Full Column Config
            if (it is DisplayElementProfile.Config ||
                it is DisplayElementAction.Config ||
                it is DisplayElementStatus.Config ||
                it is DisplayElementHeading.Config
            ) {
                previewItems.add(it)
            } else {
                // Once the count reaches scalingLevel, later fields are skipped but the loop keeps
                // going, so fixed elements placed after them are still kept.
                if (alreadyRequestedFieldCount < scalingLevel) {
                    alreadyRequestedFieldCount++
                    previewItems.add(it)
                }
            }
        }
        // The filtered list replaces the elements that copyFrom took from the constructor config.
        previewConfig.elementsConfig = previewItems
        // Constraints are rebuilt from the filtered elements so they match the reduced list rather
        // than the copied full one.
        previewConfig.elementIdVsConstraints = ConstraintsHandler(previewConfig.id)
            .setConstraints(previewConfig)
        return previewConfig
    }

    /**
     * Get the number of scalable Elements that config has. We are not considering statuses as a part of scaling and profile, action as well.
     * A heading counts as one level
     */
    private fun getScalingForConfig(config: DisplayElementConstraintLayout.Config): Int {
        // For example, profile, heading, three fields and a status give 3 counted fields plus 1
        // for the heading, so 4. Several headings still add only 1. A config with only profile,
        // action or status elements gives 0, which hides every count button.
        var calcScalingLevel = 0
        var isHeadingPresent = false
        config.elementsConfig.forEach {
            val isHeading = it is DisplayElementHeading.Config
            // Stays true once any heading has been seen, so the heading bonus is added only once.
            isHeadingPresent = isHeadingPresent || isHeading
            if (!(it is DisplayElementProfile.Config || it is DisplayElementAction.Config
                        || it is DisplayElementStatus.Config || isHeading)
            ) {
                calcScalingLevel = calcScalingLevel + 1
            }
        }
        // Adding the heading here keeps this count equal to the level at which getModifiedConfig
        // keeps every scalable field.
        return if (isHeadingPresent) calcScalingLevel + 1 else calcScalingLevel
    }
}
