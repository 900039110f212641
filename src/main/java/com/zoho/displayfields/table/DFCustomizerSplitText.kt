/*
 * Manages a split text row in the field customizer, whose two halves each hold a text field.
 * Filling a row tags each half layout with its field id and "DE_TEXT", then hands an id carrying
 * the "!_EMPTY_FIELD" marker to the UI manager's empty cell setup and a real id to its cell setup
 * with the display string. Opening the change drawer stores which half is edited in
 * selectedSplitTextItem and a changeFieldsReference on the shared table, then shows the selection
 * dialog under "DE_SUBHEADER". When a field is added, onSplitTextFieldAdded records its type and
 * links each real half to its parent in the table's maps.
 */
package com.zoho.displayfields.table

import android.annotation.SuppressLint
import android.view.View
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.R
import com.zoho.displayfields.fieldselection.DFFieldSelectionDialog
import com.zoho.displayfields.table.ui.DFCustomizerUIManagerImpl
import com.zoho.displayfields.util.listadapter.FieldListAdapter
import java.util.ArrayList

class DFCustomizerSplitText constructor(val dfCustomizer: DFCustomizer,
                                        private val displayFieldSelectorUIManagerImpl: DFCustomizerUIManagerImpl,
                                        private val dfFieldSelectionDialog: DFFieldSelectionDialog
)
{
    /**
     * Half index last passed to showChangeFieldDrawer, 0 for the first half and 1 for the second;
     * it stays -1 until the drawer first opens and is not reset in this class.
     */
    var selectedSplitTextItem = -1

    internal fun changeViewToEmptySplitTextFieldItem(itemViewConfig: DisplayElementSplitText.Config, fieldSelectorItem: View)
    {
        // An empty row uses the table's newEmptyFieldId as the field id handed to both empty
        // halves.
        changeViewToEmptySplitTextFieldSelectorItem(dfCustomizer.customizerTable.newEmptyFieldId, fieldSelectorItem, itemViewConfig)
    }

    internal fun changeViewToSplitTextFieldSelectorItem(fieldSelectorItem: View, fieldId :String, itemViewConfig: DisplayElementSplitText.Config)
    {
        fieldSelectorItem.findViewById<View>(R.id.split_text_item_divider).visibility = View.VISIBLE
        // Any exception from reading the two configs or filling the halves is printed and not
        // rethrown, so the divider is already visible and the first half may be filled while the
        // second is not.
        try
        {
            val firstItemFieldId = itemViewConfig.textItemsConfig.first.id
            val secondItemFieldId = itemViewConfig.textItemsConfig.second.id
            displayFieldSelectorUIManagerImpl.setChangeViewToSplitTextFieldSelectorVisibility(fieldSelectorItem)
            setSplitTextFirstItem(fieldSelectorItem,fieldId,firstItemFieldId,itemViewConfig)
            setSplitTextSecondItem(fieldSelectorItem,fieldId,secondItemFieldId,itemViewConfig)
        }
        catch (exception : Exception)
        {
            exception.printStackTrace()
        }

    }

    @SuppressLint("StringFormatInvalid")
    internal fun showChangeFieldDrawer(fieldId :String,
                                       viewConfig: DisplayElementSplitText.Config,
                                       requestCode :Int,
                                       splitTextItem : Int)
    {
        if(!dfCustomizer.customizerTable.fieldSelection)
        {
            return
        }
        selectedSplitTextItem = splitTextItem
        // The reference holds the tapped half's field id; when the row's own config id is a
        // placeholder, that config id replaces it in the first slot as well.
        dfCustomizer.customizerTable.changeFieldsReference = DFCustomizer.ChangeFieldsReference(fieldId,viewConfig.id,viewConfig)
        if(viewConfig.id.contains("!_EMPTY_FIELD"))
        {
            dfCustomizer.customizerTable.changeFieldsReference = DFCustomizer.ChangeFieldsReference(viewConfig.id,viewConfig.id,viewConfig)
        }
        val fieldItemsList = dfFieldSelectionDialog.getAvailableTextFieldsList()
        val moduleTextFieldInfoList = ArrayList<FieldListAdapter.FieldItemInfo>()
        // A placeholder half has no current field to offer, so only a real one is listed first,
        // ahead of every available text field.
        if(!fieldId.contains("!_EMPTY_FIELD"))
        {
            moduleTextFieldInfoList.add(FieldListAdapter.FieldItemInfo(fieldId,dfCustomizer.customizerTable.getFieldDisplayString(fieldId)))
        }
        for (i in fieldItemsList)
        {
            moduleTextFieldInfoList.add(FieldListAdapter.FieldItemInfo(i.first,i.second))
        }
        // The half's field id is passed as the selected entry, and the title is the select field
        // string formatted with the sub header element name.
        dfFieldSelectionDialog.showTextFieldsCustomizerDialog(moduleTextFieldInfoList, listOf(fieldId),requestCode, dfCustomizer.resources.getString(R.string.displayfields_info_fieldselection_selectField,dfCustomizer.resources.getString(R.string.displayfields_elementtype_text_subHeader)),"DE_SUBHEADER")
    }

    internal fun onSplitTextFieldAdded(fieldId : String,
                                       fieldType : String,
                                       viewConfig: DisplayElementSplitText.Config)
    {
        // The type is stored for every added field, but only a "DE_SUBHEADER" add also maps its
        // halves. For example, with halves "a" and "!_EMPTY_FIELD3" and parent "p", only "a" is
        // mapped to "p", replacing any earlier parent for "a".
        dfCustomizer.customizerTable.selectedFieldIdsVsType[fieldId] = fieldType
        if(fieldType == "DE_SUBHEADER")
        {
            val textItemsConfig = viewConfig.textItemsConfig
            val firstItemFieldId = textItemsConfig.first.id
            if (!firstItemFieldId.contains("!_EMPTY_FIELD"))
            {
                dfCustomizer.customizerTable.selectedSplitTextFieldIdsVsParentId[firstItemFieldId] = fieldId
            }
            val secondItemFieldId = textItemsConfig.second.id
            if (!secondItemFieldId.contains("!_EMPTY_FIELD"))
            {
                dfCustomizer.customizerTable.selectedSplitTextFieldIdsVsParentId[secondItemFieldId] = fieldId
            }
        }
    }

    private fun setSplitTextFirstItem(fieldSelectorItem: View, fieldId: String, firstItemFieldId: String, itemViewConfig: DisplayElementSplitText.Config)
    {
        // Both branches leave the first layout tagged with the half's id and "DE_TEXT"; a
        // placeholder passes add_field_1 and the name text to the empty cell setup, a real id
        // passes its display string, each with index 0.
        fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell).findViewById<View>(R.id.split_text_first_item_layout).tag = Pair(firstItemFieldId,"DE_TEXT")
        if(firstItemFieldId.contains("!_EMPTY_FIELD"))
        {
            displayFieldSelectorUIManagerImpl.setEmptySplitCellView(itemViewConfig,firstItemFieldId,fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell).findViewById<View>(R.id.split_text_first_item_layout).findViewById(R.id.add_field_1),fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell).findViewById<View>(R.id.split_text_first_item_layout).findViewById(R.id.split_text_first_item_field_name_text), 0)
        }
        else
        {
            displayFieldSelectorUIManagerImpl.setSplitCellUI(
                fieldSelectorItem,
                fieldId,firstItemFieldId,
                fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell)
                    .findViewById(R.id.split_text_first_item_field_name_text),
                dfCustomizer.customizerTable.getFieldDisplayString(firstItemFieldId),
                itemViewConfig,
                0
            )
        }
    }

    private fun setSplitTextSecondItem(fieldSelectorItem: View, fieldId: String, secondItemFieldId: String, itemViewConfig: DisplayElementSplitText.Config)
    {
        // Mirrors the first half using the second layout, add_field_2 and index 1.
        fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell).findViewById<View>(R.id.split_text_second_item_layout).tag = Pair(secondItemFieldId,"DE_TEXT")
        if(secondItemFieldId.contains("!_EMPTY_FIELD"))
        {
            displayFieldSelectorUIManagerImpl.setEmptySplitCellView(itemViewConfig,secondItemFieldId,fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell).findViewById<View>(R.id.split_text_second_item_layout).findViewById(R.id.add_field_2),fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell).findViewById<View>(R.id.split_text_second_item_layout).findViewById(R.id.split_text_second_item_field_name_text), 1)
        }
        else
        {
            displayFieldSelectorUIManagerImpl.setSplitCellUI(
                fieldSelectorItem,
                fieldId,
                secondItemFieldId,
                fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell)
                    .findViewById(R.id.split_text_second_item_field_name_text),
                dfCustomizer.customizerTable.getFieldDisplayString(secondItemFieldId),
                itemViewConfig,
                1
            )
        }
    }

    /**
     * Opens the drawer for the first half, index 0, with request code 1; the view argument is not
     * read.
     */
    private fun onSplitTextFirstItemClick(firstFieldId :String, itemViewConfig: DisplayElementSplitText.Config, view : View)
    {
        showChangeFieldDrawer(firstFieldId,itemViewConfig, 1, 0)
    }

    private fun changeViewToEmptySplitTextFieldSelectorItem(fieldId :String, fieldSelectorItem: View, itemViewConfig: DisplayElementSplitText.Config)
    {
        // Shows the split layout, then tags both halves with fresh placeholder ids; with a suffix
        // of 5 the first half gets "!_EMPTY_FIELD5", the second "!_EMPTY_FIELD6", and the table's
        // suffix is left at 7.
        displayFieldSelectorUIManagerImpl.setChangeViewToSplitTextFieldSelectorVisibility(fieldSelectorItem)
        // Each half gets its own placeholder id built from the table's running suffix
        fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell).findViewById<View>(R.id.split_text_first_item_layout).tag = Pair("!_EMPTY_FIELD" + dfCustomizer.customizerTable.emptyFieldIdSuffix++,"DE_TEXT")
        // Both halves are set up as empty cells for the fieldId argument, not for the tag ids just
        // made; the indexes 0 and 1 tell the halves apart.
        displayFieldSelectorUIManagerImpl.setEmptySplitCellView(itemViewConfig,fieldId,fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell).findViewById<View>(R.id.split_text_first_item_layout).findViewById(R.id.add_field_1),fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell).findViewById<View>(R.id.split_text_first_item_layout).findViewById(R.id.split_text_first_item_field_name_text), 0)

        fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell).findViewById<View>(R.id.split_text_second_item_layout).tag = Pair("!_EMPTY_FIELD" + dfCustomizer.customizerTable.emptyFieldIdSuffix++,"DE_TEXT")
        displayFieldSelectorUIManagerImpl.setEmptySplitCellView(itemViewConfig,fieldId,fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell).findViewById<View>(R.id.split_text_second_item_layout).findViewById(R.id.add_field_2),fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell).findViewById<View>(R.id.split_text_second_item_layout).findViewById(R.id.split_text_second_item_field_name_text), 1)
    }

}
