/*
 * Shows a controller-supplied list of options in a single-choice searchable bottom sheet and turns
 * a tap into a switcher action. The sheet data is fetched from the controller once, and
 * selectedIndex remembers the last pick across openings so the same option is highlighted next
 * time, until resetUI clears it. A tap dismisses the sheet and stores the index, then asks the
 * controller for an UpdateOrInitSwitcher. Depending on the answer, it initialises a mode or view
 * switcher, updates an existing one, or only logs.
 */
package com.zoho.displayfields.viewPresenter.bottomListSelection

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.R
import com.zoho.displayfields.fieldselection.setSearchOption
import com.zoho.displayfields.logger.DFLogger
import com.zoho.displayfields.switcher.helper.SwitcherData
import com.zoho.displayfields.util.BottomSheetUtil
import com.zoho.displayfields.util.listadapter.FieldListAdapter
import com.zoho.displayfields.util.listadapter.ItemClickListener
import com.zoho.displayfields.viewPresenter.DFViewSelectionController
import com.zoho.displayfields.viewPresenter.bottomListSelection.helper.DFBottomSheetListViewData
import com.zoho.displayfields.viewPresenter.helper.UpdateOrInitSwitcher

/**
 * Shows the switcher options as a searchable list in the customizer's bottom sheet and routes the
 * chosen option to the controller, which decides whether a switcher is initialised, updated or
 * left to the client.
 */
internal class DFListBottomSheetView(
    val dfCustomizer: DFCustomizer,
    private val dfViewSelectionController: DFViewSelectionController.DFBottomSheetListController
) {
    /**
     * Read once at construction, so the option list and the default selection stay fixed for this
     * instance.
     */
    private val dfBottomSheetListViewData: DFBottomSheetListViewData = dfViewSelectionController.setUpBottomSheet()
    /**
     * Index into dataList of the option to highlight, or -1 when there is none.
     */
    private var selectedIndex = -1

    internal fun initBottomSheetAdapter(
        dfBottomSheetListController: DFViewSelectionController.DFBottomSheetListController,
        isFromViewSwitcher: Boolean = false
    ) {
        // Options, title and search hint all come from the one snapshot read at construction.
        val options = dfBottomSheetListViewData.dataList
        // -1 means no option has been chosen yet, on first open or after resetUI.
        if (selectedIndex == -1) {
            // If defaultSelectedId matches no option, this stays -1, getOrNull(-1) below yields
            // null and the sheet opens with nothing checked. The lookup is then repeated on the
            // next open.
            selectedIndex = options.indexOfFirst { it.id == dfBottomSheetListViewData.defaultSelectedId }
        }
        val items = options.map { FieldListAdapter.FieldItemInfo(it.id, it.displayName.toString()) }
        val dialog = dfCustomizer.getBottomSheetDialog()
        val sheet = LayoutInflater.from(dfCustomizer.context)
            .inflate(R.layout.df_field_selection_sheet, FrameLayout(dfCustomizer.context), false)
        sheet.findViewById<TextView>(R.id.toolbar_header_text).text = dfBottomSheetListViewData.bottomSheetTitle
        sheet.findViewById<EditText>(R.id.field_selection_search_text).hint = dfBottomSheetListViewData.bottomSheetSearchHint
        // A limit of 1 makes the list single-choice.
        val adapter = FieldListAdapter(items, listOfNotNull(options.getOrNull(selectedIndex)?.id), 1, object : ItemClickListener {
            override fun onItemClick(fieldId: String) {
                // Item ids are copied from options, so this lookup finds the tapped entry; if two
                // options share an id, the first one is taken.
                val position = options.indexOfFirst { it.id == fieldId }
                val data = options[position]
                if (isFromViewSwitcher) {
                    // Tracking is sent only for view-switcher sheets, and is skipped when no
                    // tracker is set.
                    dfCustomizer.tracker?.onDFSettingsViewBottomSheetListSelectionClicked(data.id, data.displayName.toString())
                }
                dialog.dismiss()
                // Stored before the controller is called, so a reopen highlights this option
                // whatever the controller returns.
                selectedIndex = position
                onOptionClicked(data, dfBottomSheetListController.onOptionClicked(position, data.id))
            }
        })
        sheet.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        setSearchOption(sheet, items, adapter, dfCustomizer)
        with(BottomSheetUtil) {
            dialog.setView(
                sheet,
                dfCustomizer.bottomSheetContainerLeftVsRightSpacingPercent.first,
                dfCustomizer.bottomSheetContainerLeftVsRightSpacingPercent.second,
                customizer = dfCustomizer
            )
        }
    }

    /**
     * Fields that the controller leaves out of an update fall back to the chosen option's.
     */
    private fun onOptionClicked(data: SwitcherData, switcher: UpdateOrInitSwitcher?) {
        when (switcher) {
            is UpdateOrInitSwitcher.InitModeSwitcher -> dfCustomizer.dfToolBar.initModeSwitcher(switcher.dfSwitcherController)
            is UpdateOrInitSwitcher.InitViewSwitcher -> dfCustomizer.initViewSwitcher(switcher.dfSwitcherController)
            is UpdateOrInitSwitcher.UpdateModeSwitcher -> with(switcher.detailsToBeUpdated) {
                // With no mode switcher set up yet, nothing is updated and an error is logged
                // instead. startDrawable has no fallback, unlike the config and the display name.
                dfCustomizer.dfModeSwitcher?.updateModeSwitcher(
                    SwitcherData(switcher.id, updatedConfig ?: data.config, displayName ?: data.displayName, startDrawable)
                ) ?: DFLogger.errorLog("Mode Switcher Has Been Not Initialized.Initialize before Update", Throwable("Initialize before Update"))
            }
            is UpdateOrInitSwitcher.UpdateViewSwitcher -> with(switcher.detailsToBeUpdated) {
                // Same as the mode case, for the view switcher.
                dfCustomizer.dfViewSwitcher?.updateViewSwitcher(
                    SwitcherData(switcher.id, updatedConfig ?: data.config, displayName ?: data.displayName, startDrawable)
                ) ?: DFLogger.errorLog("View Switcher Has Been Not Initialized.Initialize before Update", Throwable("Initialize before Update"))
            }
            // A null handler means the controller left the click to the client.
            null -> DFLogger.debugLog("Click Action Handled by the client", null)
        }
    }

    /**
     * Only the remembered pick is cleared; the sheet data read at construction stays as it was.
     */
    internal fun resetUI() {
        // The next open takes the highlight from defaultSelectedId again.
        selectedIndex = -1
    }
}
