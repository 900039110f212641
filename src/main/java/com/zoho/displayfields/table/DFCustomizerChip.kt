/*
 * Wires the clickable parts of a label cell in the customizer table to a field selection drawer.
 * An empty cell gets a sized, visible add icon. A filled cell either hands its setup to
 * DFCustomizerUIManagerImpl or, in multi-choice mode, gets click handlers on the children of its
 * field-names layout. Every click goes through showLabelFieldsChangeDrawer, which does nothing
 * unless field selection is on, records the target on the shared table and opens the text-fields
 * dialog.
 */
package com.zoho.displayfields.table

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.R
import com.zoho.displayfields.fieldselection.DFFieldSelectionDialog
import com.zoho.displayfields.setDFSafeClickListener
import com.zoho.displayfields.table.ui.DFCustomizerUIManagerImpl
import com.zoho.displayfields.util.listadapter.FieldListAdapter.FieldItemInfo

class DFCustomizerChip(
    val dfCustomizer: DFCustomizer,
    private val displayElementSelectorUIManagerImpl: DFCustomizerUIManagerImpl,
    private val dfCustomizerDialog: DFFieldSelectionDialog
){

    /**
     * Sizes the add icon from dimension resources, truncating each float with toInt, and makes it
     * visible. A tap opens the drawer for the table's newEmptyFieldId with no preselected fields.
     * The icon is returned, not the item passed in.
     */
    internal fun changeViewToEmptyLabelFieldSelectorItem(viewConfig: DisplayElementLabel.Config, fieldSelectorItem: View): View{
        val textView = fieldSelectorItem.findViewById<ImageView>(R.id.heading_cell_add_icon)
        val params: ViewGroup.MarginLayoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
        params.height = dfCustomizer.resources.getDimension(R.dimen.df_table_row_sub_items_inner_add_icon_height).toInt()
        params.width = dfCustomizer.resources.getDimension(R.dimen.df_table_row_sub_items_inner_add_icon_width).toInt()
        textView.visibility = View.VISIBLE
        textView.setDFSafeClickListener {
                dfCustomizer.tracker?.onDFSettingsViewFieldClicked(null)
                showLabelFieldsChangeDrawer(dfCustomizer.customizerTable.newEmptyFieldId,viewConfig,4, emptyList())
        }
        return textView
    }

    internal fun changeViewToLabelFieldSelectorItem(
        fieldSelectorItem: View,
        fieldId: String,
        itemViewConfig: DisplayElementLabel.Config,
        isMultiChoice: Boolean
    ) {
        // Filled only in multi-choice mode; the single-choice branch passes it empty.
        val selectedFieldsIds = arrayListOf<String>()
        if (!isMultiChoice) {
            displayElementSelectorUIManagerImpl.setLabelCellFieldsContainer(
                fieldSelectorItem,
                fieldId,
                itemViewConfig,
                selectedFieldsIds,
                isMultiChoice
            )
        } else {
            // Preselects every label item id in config order. The click handlers capture this
            // list, so it reflects the config at wiring time.
            itemViewConfig.labelItemsConfig.forEachIndexed { _, labelItemConfig ->
                selectedFieldsIds.add(labelItemConfig.id)
            }
            // When a child's tag is a String, a click reports it to the tracker as the clicked
            // field, then opens the drawer with this cell's fieldId and preselected ids.
            for (index in 0 until fieldSelectorItem.findViewById<FlexboxLayout>(R.id.item_field_names_layout).childCount) {
                if (fieldSelectorItem.findViewById<FlexboxLayout>(
                        R.id.item_field_names_layout
                    ).getChildAt(index) is TextView
                ) {
                    fieldSelectorItem.findViewById<FlexboxLayout>(R.id.item_field_names_layout).getChildAt(index)
                        .setDFSafeClickListener {
                            if(it.tag is String){
                                dfCustomizer.tracker?.onDFSettingsViewFieldClicked(it.tag as String)
                            }
                            showLabelFieldsChangeDrawer(
                                fieldId,
                                itemViewConfig,
                                4,
                                selectedFieldsIds
                            )
                        }
                }
                fieldSelectorItem.findViewById<FlexboxLayout>(R.id.item_field_names_layout).getChildAt(index)
                    .setDFSafeClickListener {
                        if(it.tag is String){
                            dfCustomizer.tracker?.onDFSettingsViewFieldClicked(it.tag as String)
                        }
                        showLabelFieldsChangeDrawer(
                            fieldId,
                            itemViewConfig,
                            4,
                            selectedFieldsIds
                        )

                    }
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    internal fun showLabelFieldsChangeDrawer(
        fieldId: String,
        viewConfig: DisplayElementLabel.Config,
        maxSelectionLimit: Int,
        fieldIds: List<String>
    ) {
        // Returns before anything is recorded, so changeFieldsReference keeps its previous value
        // while field selection is off.
        if (!dfCustomizer.customizerTable.fieldSelection) {
            return
        }
        dfCustomizer.customizerTable.changeFieldsReference = DFCustomizer.ChangeFieldsReference(fieldId, viewConfig.id, viewConfig)
        val allDisplayableFieldsInfo = dfCustomizerDialog.getAvailableTextFieldsList()

        val availableFields: ArrayList<FieldItemInfo> = arrayListOf()

        // The current selection goes first, each labelled by getFieldDisplayString, and all fields
        // from the dialog follow. For fieldIds [a] and dialog fields (b, B) and (c, C), the list
        // holds a, b, c in that order.
        fieldIds.forEach { fieldId ->
            availableFields.add(FieldItemInfo(fieldId, dfCustomizer.customizerTable.getFieldDisplayString(fieldId)))
        }
        for (field in allDisplayableFieldsInfo) {
            availableFields.add(FieldItemInfo(field.first as String, field.second as String))
        }
        // Passes the selected ids apart from the list, the limit as given, a title built from the
        // chips element name, and the fixed tag DE_CHIPS.
        dfCustomizerDialog.showTextFieldsCustomizerDialog(
            availableFields,
            fieldIds,
            maxSelectionLimit,
            dfCustomizer.resources.getString(
                R.string.displayfields_info_fieldselection_selectFields,
                dfCustomizer.resources.getString(R.string.displayfields_elementtype_text_chips)
            ),
            "DE_CHIPS"
        )
    }
}
