/*
 * Builds a searchable bottom-sheet list of fields and applies the user's picks once the sheet is
 * dismissed. showTextFieldsCustomizerDialog connects the list adapter, the search box and the
 * dismiss listener. onFieldsSelected then edits the layout config, either changing the referenced
 * cell in place or adding a new cell, recomputes constraints, stores the result for undo and
 * redraws. The target cell is read from customizerTable.changeFieldsReference only at dismiss
 * time, so it must be set before the sheet closes.
 */
package com.zoho.displayfields.fieldselection

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.R
import com.zoho.displayfields.helper.DFFieldData
import com.zoho.displayfields.parser.CellIdHandler
import com.zoho.displayfields.populateViewWithLoader
import com.zoho.displayfields.util.BottomSheetUtil
import com.zoho.displayfields.util.ToastManager
import com.zoho.displayfields.util.listadapter.FieldListAdapter
import com.zoho.displayfields.util.listadapter.ItemClickListener

/**
 * The sheet that picks the fields of one table cell: a searchable list of fields. When the sheet
 * closes, the chosen fields replace those of the cell that customizerTable.changeFieldsReference
 * names, and the preview and table are drawn again from the changed layout.
 */
class DFFieldSelectionDialog(private val dfCustomizer: DFCustomizer, private val dfFields: List<DFFieldData>) {

    /**
     * The fields that no cell of the layout shows yet, as pairs of field id and display name.
     */
    fun getAvailableTextFieldsList(): List<Pair<String, String>> =
        dfFields.filter { !dfCustomizer.customizerTable.selectedFieldIdsVsType.containsKey(it.fieldId) }
            .map { Pair(it.fieldId, it.displayName) }

    /**
     * selectedFieldIds sets which rows start out checked and is also kept as the baseline that
     * onFieldsSelected compares against. maxSelectableCount caps how many rows the adapter lets be
     * checked.
     */
    fun showTextFieldsCustomizerDialog(
        fields: List<FieldListAdapter.FieldItemInfo>,
        selectedFieldIds: List<String>,
        maxSelectableCount: Int,
        title: String,
        fieldType: String
    ) {
        val dialog = dfCustomizer.getBottomSheetDialog()
        val sheet = LayoutInflater.from(dfCustomizer.context)
            .inflate(R.layout.df_field_selection_sheet, FrameLayout(dfCustomizer.context), false)
        sheet.findViewById<TextView>(R.id.toolbar_header_text).text = title
        val adapter = FieldListAdapter(fields, selectedFieldIds, maxSelectableCount, object : ItemClickListener {
            // A single choice closes the sheet at once; several choices apply when it is closed.
            override fun onItemClick(fieldId: String) {
                // Dismissing does not apply anything here; the dismiss listener below reads the
                // adapter's current selection.
                dialog.dismiss()
            }

            override fun showToast(text: String) {
                ToastManager.showToast(dfCustomizer.context, text)
            }
        })
        sheet.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        setSearchOption(sheet, fields, adapter, dfCustomizer)
        with(BottomSheetUtil) {
            dialog.setView(
                sheet,
                dfCustomizer.bottomSheetContainerLeftVsRightSpacingPercent.first,
                dfCustomizer.bottomSheetContainerLeftVsRightSpacingPercent.second,
                customizer = dfCustomizer
            )
        }
        // Every dismissal of the dialog ends here, so the selection is applied however the sheet
        // is closed, and the shown flag is cleared first.
        dialog.setOnDismissListener {
            dfCustomizer.isBottomSheetShown = false
            onFieldsSelected(adapter.getSelectedFields(), selectedFieldIds, fieldType)
        }
    }

    private fun onFieldsSelected(fieldIds: List<String>, previousFieldIds: List<String>, fieldType: String) {
        val reference = dfCustomizer.customizerTable.changeFieldsReference
        // Nothing changes when no field is picked, when no cell is referenced, or when the picks
        // equal the previous list. Order counts here, so [a, b] against a previous [b, a] is
        // applied.
        if (fieldIds.isEmpty() || fieldIds == previousFieldIds || reference == null) return
        val layoutConfig = dfCustomizer.getCustomizedLayoutViewConfig()
        val cellConfig = reference.parentElementConfig
        // An existing cell is edited in place. A heading or a split-text side takes only the first
        // pick, so choosing [b, c] for a heading sets it to b. A split text changes the side whose
        // id matches reference.fieldId, else its second side. A label takes every pick, and any
        // other config type is passed on unchanged.
        val newLayoutConfig = if (layoutConfig.elementsConfig.any { it.id == reference.parentFieldId }) {
            when (cellConfig) {
                is DisplayElementHeading.Config -> cellConfig.headingItem.id = fieldIds.first()
                is DisplayElementSplitText.Config ->
                    if (cellConfig.textItemsConfig.first.id == reference.fieldId) cellConfig.textItemsConfig.first.id = fieldIds.first()
                    else cellConfig.textItemsConfig.second.id = fieldIds.first()
                is DisplayElementLabel.Config ->
                    cellConfig.labelItemsConfig = fieldIds.map { DisplayElementLabel.LabelItemConfig().apply { id = it } }
            }
            dfCustomizer.dfConstraintLayoutPreview.getUpdatedDisplayFieldConfig(layoutConfig, reference.parentFieldId, cellConfig)
        } else {
            // An empty cell is not in the layout yet: a new cell holding the chosen fields is added.
            val (cellId, newCellConfig) = when (cellConfig) {
                is DisplayElementSplitText.Config ->
                    CellIdHandler.getSplitTextCellIdAndViewConfig(fieldIds.first(), dfCustomizer.customizerTable.newEmptyFieldId, layoutConfig)
                is DisplayElementLabel.Config -> CellIdHandler.getLabelCellIdAndViewConfig(fieldIds.first(), layoutConfig).also { (_, config) ->
                    config.labelItemsConfig = fieldIds.map { DisplayElementLabel.LabelItemConfig().apply { id = it } }
                }
                else -> CellIdHandler.getHeadingCellIdAndViewConfig(fieldIds.first(), layoutConfig)
            }
            // The new cell's config is given the id that CellIdHandler derived before it is added
            // to the layout.
            newCellConfig.id = cellId
            dfCustomizer.dfConstraintLayoutPreview.addDisplayField(layoutConfig, newCellConfig, fieldType)
        }
        // Constraints are recomputed on the new config before it is pushed to the undo list, so
        // both the stored snapshot and the redraw carry them.
        newLayoutConfig.elementIdVsConstraints = dfCustomizer.dfConstraintLayoutPreview.constrainsHandler.setConstraints(newLayoutConfig)
        dfCustomizer.customizerTable.undoLayoutConfig.add(newLayoutConfig)
        dfCustomizer.populateViewWithLoader(newLayoutConfig)
    }
}
