/*
 * Drives the heading row of the field customizer: it shows an add icon for an empty heading, fills
 * a set heading through the UI manager under the "DE_HEADER" type, and opens the field selection
 * dialog when the heading is to be changed. Before the dialog opens, the table's
 * changeFieldsReference is set to the heading item id and config id, so a later selection can be
 * matched to this row. Opening is skipped entirely while the table's fieldSelection flag is false.
 */
package com.zoho.displayfields.table

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.R
import com.zoho.displayfields.fieldselection.DFFieldSelectionDialog
import com.zoho.displayfields.table.ui.DFCustomizerUIManagerImpl
import com.zoho.displayfields.util.listadapter.FieldListAdapter
import java.util.ArrayList

class DFCustomizerHeading constructor(val dfCustomizer: DFCustomizer,
                                      private val displayElementSelectorUIManagerImpl: DFCustomizerUIManagerImpl,
                                      private val dfFieldSelectionDialog: DFFieldSelectionDialog
)
{
    /**
     * Returns the add icon, not the row view passed in. A tap reports to the optional tracker with
     * no field and opens the drawer for the table's newEmptyFieldId with request code 1.
     */
    internal fun changeViewToEmptyTextFieldItemElement(viewConfig: DisplayElementHeading.Config, fieldSelectorItem: View): View
    {
        val addFieldIcon = fieldSelectorItem.findViewById<ImageView>(R.id.heading_cell_add_icon)
        addFieldIcon.visibility = View.VISIBLE
        addFieldIcon.setOnClickListener {
            dfCustomizer.tracker?.onDFSettingsViewFieldClicked(null)
            showChangeFieldDrawer(dfCustomizer.customizerTable.newEmptyFieldId, viewConfig, 1)
        }
        return addFieldIcon
    }

    internal fun changeViewToTextFieldSelectorItem(fieldSelectorItem: View, fieldId :String, itemViewConfig: DisplayElementHeading.Config)
    {
        // The heading item's id is both the field shown and the id passed on, and its label is the
        // table's display string for that id.
        displayElementSelectorUIManagerImpl.setTextFieldItem(
            fieldId,
            fieldSelectorItem,
            itemViewConfig.headingItem.id,
            "DE_HEADER",
            dfCustomizer.customizerTable.getFieldDisplayString(itemViewConfig.headingItem.id),
            itemViewConfig.id,
            itemViewConfig
        )
    }

    @SuppressLint("StringFormatInvalid")
    internal fun showChangeFieldDrawer(fieldId :String,
                                       viewConfig: DisplayElementHeading.Config,
                                       requestCode :Int)
    {
        if(!dfCustomizer.customizerTable.fieldSelection)
        {
            return
        }
        dfCustomizer.customizerTable.changeFieldsReference = DFCustomizer.ChangeFieldsReference(viewConfig.headingItem.id,viewConfig.id,viewConfig)
        dfCustomizer.customizerTable.newEmptyFieldId
        val fieldItemsList = dfFieldSelectionDialog.getAvailableTextFieldsList()
        val moduleTextFieldInfoList = ArrayList<FieldListAdapter.FieldItemInfo>()
        // Ids holding the "!_EMPTY_FIELD" marker are placeholders, so only a real current heading
        // field is listed first, ahead of the available text fields; the dialog still receives the
        // heading id as its selected entry either way.
        if(!viewConfig.headingItem.id.contains("!_EMPTY_FIELD"))
        {
            moduleTextFieldInfoList.add(FieldListAdapter.FieldItemInfo(viewConfig.headingItem.id,dfCustomizer.customizerTable.getFieldDisplayString(viewConfig.headingItem.id)))
        }
        for (i in fieldItemsList)
        {
            moduleTextFieldInfoList.add(FieldListAdapter.FieldItemInfo(i.first,i.second))
        }
        dfFieldSelectionDialog.showTextFieldsCustomizerDialog(moduleTextFieldInfoList, listOf(viewConfig.headingItem.id),requestCode, dfCustomizer.resources.getString(R.string.displayfields_info_fieldselection_selectField,dfCustomizer.resources.getString(R.string.displayfields_elementtype_text_heading)),
            "DE_HEADER")
    }

}
