/*
 * Builds and tracks the rows of the display-field customizer table inside a scrollable
 * LinearLayout, one row per element of a DisplayElementConstraintLayout.Config.
 * initCustomizerTable must run first, because it loads the field list and creates the UI manager
 * and the heading, chip and split-text helpers that every row-building method delegates to.
 * populateTable then fills the rows for a layout, optionally adding placeholder rows with
 * generated ids for required cell types the layout lacks. The init* methods and
 * onFieldRemoved/onFieldUpdated keep maps of the selected field ids in step with the layout. Long
 * presses start drag-and-drop by installing a fresh listener on the customizer's drag layout,
 * unless a drag is already running.
 */
package com.zoho.displayfields.table

import com.zoho.displayfields.util.DisplayFieldTypes
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.flexbox.FlexboxLayout
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.DisplayElementText
import com.zoho.displayfields.R
import com.zoho.displayfields.fieldselection.DFFieldSelectionDialog
import com.zoho.displayfields.helper.DFFieldData
import com.zoho.displayfields.helper.DFLayoutOptions
import com.zoho.displayfields.logger.DFLogger
import com.zoho.displayfields.parser.CellIdHandler
import com.zoho.displayfields.table.draganddrop.startDragAndDropCompat
import com.zoho.displayfields.table.draganddrop.callback.DFCustomizerCellDragImpl
import com.zoho.displayfields.table.draganddrop.callback.DFCustomizerFieldDragImpl
import com.zoho.displayfields.table.draganddrop.draglistner.DFCustomizerCellDragListener
import com.zoho.displayfields.table.draganddrop.draglistner.DFCustomizerFieldDragListener
import com.zoho.displayfields.table.ui.DFCustomizerUIManagerImpl
import com.zoho.displayfields.util.MaxHeightNestedScrollView
import com.zoho.displayfields.util.fontCustomization.updateConfigTextStyle

internal class DECustomizerTable(private val dfCustomizer: DFCustomizer) {
    internal lateinit var dfCustomizerChip: DFCustomizerChip
    internal lateinit var dfCustomizerHeading: DFCustomizerHeading
    internal lateinit var dfCustomizerSplitText: DFCustomizerSplitText


    /**
     * Checked at the start of both long-press handlers, so a second drag cannot start while one is
     * running.
     */
    internal var dragInProgress = false
    private lateinit var dfCustomizerUIManagerImpl : DFCustomizerUIManagerImpl
    internal var changeFieldsReference: DFCustomizer.ChangeFieldsReference? = null
    private var isCellDividerShown: Boolean = false
    private var isCellDragIndicatorShown: Boolean = false
    /**
     * When true, populateTable skips placeholder rows and shows only the cells in the layout
     * config.
     */
    internal var onlyCellDragWithLayoutOrder: Boolean = false

    //Displayfields configuration and items
    private lateinit var dfFieldSelectionDialog: DFFieldSelectionDialog
    /**
     * Assigned only in initCustomizerTable; getFieldDisplayString and isFieldRemovable throw if
     * they are called before it runs.
     */
    internal lateinit var dfFields: List<DFFieldData>

    internal var itemsHolderParent: NestedScrollView
    internal var itemsHolder: LinearLayout
    internal var chipDrag: Boolean
    internal var cellDrag: Boolean
    internal var fieldSelection: Boolean
    internal var addEmptyFields: Boolean
    internal var emptyFieldIdSuffix: Int

    /**
     * Row dragging, chip dragging, field selection and placeholder rows all start enabled. The
     * placeholder id counter starts one past the count reported by
     * CellIdHandler.getEmptyFieldCount().
     */
    init {
        itemsHolderParent = dfCustomizer.findViewById<MaxHeightNestedScrollView>(R.id.elements_selector_items_holder_scroll_view)
        itemsHolder = dfCustomizer.findViewById(R.id.elements_selector_items_holder)
        chipDrag = true
        cellDrag = true
        fieldSelection = true
        addEmptyFields = true
        emptyFieldIdSuffix = CellIdHandler.getEmptyFieldCount() + 1
    }

    /**
     * The order matters: the field list must exist before the selection dialog is built from it,
     * and the UI manager before the three helpers that receive it.
     */
    fun initCustomizerTable() {
        dfFields = dfCustomizer.dfCustomizerInfoProvider.initFields()
        dfCustomizerTableTitleTextProperties = dfCustomizer.dfCustomizerInfoProvider.modifyCustomizerTableTitleStyle()
        dfFieldSelectionDialog = DFFieldSelectionDialog(dfCustomizer, dfFields)
        val addIcon = dfCustomizer.dfCustomizerInfoProvider.modifyCustomizerTableAddIcon()
        dfCustomizerUIManagerImpl = DFCustomizerUIManagerImpl(dfCustomizer, addIcon)
        dfCustomizerHeading = DFCustomizerHeading(dfCustomizer, dfCustomizerUIManagerImpl, dfFieldSelectionDialog)
        dfCustomizerChip = DFCustomizerChip(dfCustomizer, dfCustomizerUIManagerImpl, dfFieldSelectionDialog)
        dfCustomizerSplitText = DFCustomizerSplitText(dfCustomizer, dfCustomizerUIManagerImpl, dfFieldSelectionDialog)
    }

    internal fun setCellDividerVisibility(isCellDividerShown: Boolean) {
        this.isCellDividerShown = isCellDividerShown
    }

    internal fun setCellDragIndicatorVisibility(isCellDragIndicatorShown: Boolean) {
        this.isCellDragIndicatorShown = isCellDragIndicatorShown
    }

    internal var undoLayoutConfig = ArrayList<DisplayElementConstraintLayout.Config>()
    /**
     * Returns the display name of the first field with a matching id, or the literal "No_Value"
     * when no field matches.
     */
    internal fun getFieldDisplayString(fieldId: String): String {
        return dfFields.firstOrNull { it.fieldId == fieldId }?.displayName ?: "No_Value"
    }


    private var dfCustomizerTableTitleTextProperties: DFCustomizerTableTextProperties = DFCustomizerTableTextProperties()


    /**
     * Builds a placeholder row for a cell type with no field chosen. When the type-specific helper
     * returns a view, the row's field-name text is hidden. The long-press handler always consumes
     * the event, even when cell dragging is off.
     */
    internal fun inflateEmptySelectorItem(viewConfig: DisplayElement.Config, fieldType: String): View {
        val emptySelectorItemLayout = dfCustomizerUIManagerImpl.getCellUI(fieldType, isCellDragIndicatorShown, isCellDividerShown , dfCustomizerTableTitleTextProperties)
        val action = setEmptyFieldItemElement(fieldType, emptySelectorItemLayout, viewConfig)
        if (action != null) {
            val emptyFieldsLayout = emptySelectorItemLayout.findViewById<FlexboxLayout>(R.id.item_field_names_layout)
            val fieldText = emptyFieldsLayout.findViewById<TextView>(R.id.item_field_element_name_text)
            fieldText.visibility = View.GONE
        }
        emptySelectorItemLayout.setOnLongClickListener {
            if (dfCustomizer.customizerTable.cellDrag) onFieldSelectorCellLongPressed(emptySelectorItemLayout)
            true
        }
        return emptySelectorItemLayout
    }


    /**
     * Every read of this property returns a new id and advances the counter. For example, a
     * starting suffix of 3 yields "!_EMPTY_FIELD3" and then "!_EMPTY_FIELD4".
     */
    internal val newEmptyFieldId: String get() {
        return "!_EMPTY_FIELD" + emptyFieldIdSuffix++
    }

    private val emptyTypes = ArrayList<String>()

    /**
     * The parameter shadows the private emptyTypes field. Each listed type adds one placeholder
     * row at the end of itemsHolder. Heading, label and split-text placeholders take their text
     * style from the layout config; text placeholders keep the default style.
     */
    internal fun addEmptyDisplayFields(emptyTypes: ArrayList<String>, viewConfig: DisplayElementConstraintLayout.Config) {
        emptyTypes.forEach { type ->
            when(type){
                DisplayFieldTypes.HEADING -> {
                    val config = DisplayElementHeading.Config()
                    viewConfig.updateConfigTextStyle(config)
                    config.apply {
                        id = newEmptyFieldId
                    }
                    val view = inflateEmptySelectorItem(config, DisplayFieldTypes.HEADING)
                    itemsHolder.addView(view)
                }
                DisplayFieldTypes.TEXT -> {
                    val config = DisplayElementText.Config()
                    config.apply {
                        id = newEmptyFieldId
                    }
                    val view = inflateEmptySelectorItem(config, DisplayFieldTypes.TEXT)
                    itemsHolder.addView(view)
                }
                DisplayFieldTypes.LABEL -> {
                    val config = DisplayElementLabel.Config()
                    viewConfig.updateConfigTextStyle(config)
                    config.apply {
                        id = newEmptyFieldId
                    }
                    val view = inflateEmptySelectorItem(config, DisplayFieldTypes.LABEL)
                    itemsHolder.addView(view)
                }
                DisplayFieldTypes.SPLIT_TEXT -> {
                    val config = DisplayElementSplitText.Config()
                    viewConfig.updateConfigTextStyle(config)
                    config.apply {
                        id = newEmptyFieldId
                    }
                    val view = inflateEmptySelectorItem(config, DisplayFieldTypes.SPLIT_TEXT)
                    itemsHolder.addView(view)
                }
            }
        }
    }

    /**
     * Clears and rebuilds every row. Cell types already present in the config are struck from the
     * provider's list, and the rest become placeholders after the real rows. For example, with
     * types [HEADING, SUB_ITEMS, SUB_HEADER] and a config holding one heading and one label, only
     * SUB_HEADER remains, so a single SPLIT_TEXT placeholder is appended.
     */
    internal fun populateTable(viewConfig: DisplayElementConstraintLayout.Config) {
        emptyTypes.clear()
        itemsHolder.removeAllViews()
        if (addEmptyFields && !onlyCellDragWithLayoutOrder) {
            val tempCellTypes = dfCustomizer.dfCustomizerInfoProvider.initCellTypesForTable()
            val cellTypes = tempCellTypes.toMutableList()
            for (config in viewConfig.elementsConfig) {
                if (config is DisplayElementHeading.Config) {
                    // MutableList.remove drops only the first occurrence, so a type listed twice
                    // by the provider still yields one placeholder after a single match.
                    cellTypes.remove(DFLayoutOptions.HEADING)
                }
                else if (config is DisplayElementLabel.Config) {
                    cellTypes.remove(DFLayoutOptions.SUB_ITEMS)
                }
                else if (config is DisplayElementSplitText.Config) {
                    cellTypes.remove(DFLayoutOptions.SUB_HEADER)
                }
                setTableCells(config)
            }
            // Only HEADING, SUB_ITEMS and SUB_HEADER map to placeholder types; any other cell type
            // is ignored.
            cellTypes.forEach { type ->
                when(type){
                    DFLayoutOptions.HEADING -> emptyTypes.add(DisplayFieldTypes.HEADING)
                    DFLayoutOptions.SUB_ITEMS -> emptyTypes.add(DisplayFieldTypes.LABEL)
                    DFLayoutOptions.SUB_HEADER -> emptyTypes.add(DisplayFieldTypes.SPLIT_TEXT)
                    else -> {}
                }
            }
            addEmptyDisplayFields(emptyTypes, viewConfig)
        } else {
            for (config in viewConfig.elementsConfig) setTableCells(config)
        }
    }

    /**
     * The index parameter is not read here. Configs of types other than the four listed produce no
     * row.
     */
    internal fun setTableCells(config: DisplayElement.Config, index: Int? = null) {
        val view: View? = when (config) {
            is DisplayElementHeading.Config -> inflateFieldSelectorItem(config.id, DisplayFieldTypes.HEADING, config)
            is DisplayElementLabel.Config -> inflateFieldSelectorItem(config.id, DisplayFieldTypes.LABEL, config)
            is DisplayElementSplitText.Config -> inflateFieldSelectorItem(config.id, DisplayFieldTypes.SPLIT_TEXT, config)
            is DisplayElementText.Config -> inflateFieldSelectorItem(config.id, DisplayFieldTypes.TEXT, config)

            else -> null
        }
        if(view != null) itemsHolder.addView(view)
    }


    /**
     * Ids of the label items inside every label element of the layout, filled by initLabelFields.
     */
    internal val selectedLabelItemFieldIds: MutableList<String> = mutableListOf()
    private val selectedHeadingItemFieldIds: MutableList<String> = mutableListOf()
    /**
     * Maps each selected field id to its display type. A heading element is keyed by its heading
     * item id, and every other element by its own id.
     */
    internal val selectedFieldIdsVsType: MutableMap<String, String> = mutableMapOf()
    /**
     * Maps each split-text sub-item id to the id of its parent split-text element.
     */
    internal val selectedSplitTextFieldIdsVsParentId: MutableMap<String, String> = mutableMapOf()

    /**
     * Records only the first heading element's item id, because the loop returns on the first
     * match.
     */
    internal fun initHeadingFields(viewConfig: DisplayElementConstraintLayout.Config) {
        selectedHeadingItemFieldIds.clear()
        for (config in viewConfig.elementsConfig) {
            if (config is DisplayElementHeading.Config) {
                selectedHeadingItemFieldIds.add(config.headingItem.id)
                return
            }
        }
    }

    internal fun initLabelFields(viewConfig: DisplayElementConstraintLayout.Config) {
        selectedLabelItemFieldIds.clear()
        for (config in viewConfig.elementsConfig) {
            if (config is DisplayElementLabel.Config) {
                for (labelItemConfig in config.labelItemsConfig) {
                    selectedLabelItemFieldIds.add(labelItemConfig.id)
                }
            }
        }
    }

    /**
     * Both halves of each split-text element map to the element's id, skipping any half whose id
     * carries the placeholder prefix produced by newEmptyFieldId.
     */
    internal fun initSplitTextField(viewConfig: DisplayElementConstraintLayout.Config) {
        selectedSplitTextFieldIdsVsParentId.clear()
        for (config in viewConfig.elementsConfig) {
            if (config is DisplayElementSplitText.Config) {
                val textItemsConfig = config.textItemsConfig
                val firstId = textItemsConfig.first.id
                // Placeholder (empty) split text items are not tracked
                if (!firstId.startsWith("!_EMPTY_FIELD")) {
                    selectedSplitTextFieldIdsVsParentId[firstId] = config.id
                }
                val secondId = textItemsConfig.second.id
                if (!secondId.startsWith("!_EMPTY_FIELD")) {
                    selectedSplitTextFieldIdsVsParentId[secondId] = config.id
                }
            }
        }
    }

    /**
     * Sends the row to the helper for its type. HEADING and TEXT rows both go through the heading
     * helper with a heading config, and only the chip helper is told whether the view is being
     * reused.
     */
    private fun changeViewToFieldSelectorItem(fieldId: String, fieldType: String, config: DisplayElement.Config, view: View, reuseView: Boolean) {
        when (fieldType) {
            DisplayFieldTypes.HEADING, DisplayFieldTypes.TEXT -> {
                dfCustomizerHeading.changeViewToTextFieldSelectorItem(view, fieldId, config as DisplayElementHeading.Config)
            }
            DisplayFieldTypes.SPLIT_TEXT -> {
                dfCustomizerSplitText.changeViewToSplitTextFieldSelectorItem(view, fieldId, config as DisplayElementSplitText.Config)
            }
            DisplayFieldTypes.LABEL -> {
                dfCustomizerChip.changeViewToLabelFieldSelectorItem(view, fieldId, config as DisplayElementLabel.Config, reuseView)
            }
        }
    }

    /**
     * Tags the row with a Pair of the config id and field type, the same form used for filled
     * rows. Split-text placeholders always return null, so their field-name text stays visible.
     */
    private fun setEmptyFieldItemElement(fieldType: String, emptySelectorItemLayout: View, viewConfig: DisplayElement.Config): View? {
        val id = viewConfig.id
        emptySelectorItemLayout.tag = Pair(id, fieldType)
        return when (fieldType) {
            DisplayFieldTypes.HEADING, DisplayFieldTypes.TEXT -> {
                dfCustomizerHeading.changeViewToEmptyTextFieldItemElement(viewConfig as DisplayElementHeading.Config, emptySelectorItemLayout)
            }
            DisplayFieldTypes.SPLIT_TEXT -> {
                dfCustomizerSplitText.changeViewToEmptySplitTextFieldItem(viewConfig as DisplayElementSplitText.Config , emptySelectorItemLayout)
                null
            }
            DisplayFieldTypes.LABEL -> dfCustomizerChip.changeViewToEmptyLabelFieldSelectorItem(viewConfig as DisplayElementLabel.Config, emptySelectorItemLayout)
            else -> null
        }
    }

    /**
     * Three outcomes: a new row is built, tagged and wired for long-press; or the given view is
     * refilled and returned; or, when reuse is requested without a view, a bare View with no tag
     * or listener is returned. Unlike placeholder rows, a long press here returns false when cell
     * dragging is off, so the event is not consumed.
     */
    internal fun inflateFieldSelectorItem(fieldId: String, fieldType: String, itemViewConfig: DisplayElement.Config, reuseView: Boolean = false , view: View? = null): View {
        if(!reuseView){
            val emptySelectorItemLayout = dfCustomizerUIManagerImpl.getCellUI(fieldType, isCellDragIndicatorShown, isCellDividerShown , dfCustomizerTableTitleTextProperties)
            emptySelectorItemLayout.tag = Pair(fieldId, fieldType)
            emptySelectorItemLayout.setOnLongClickListener {
                if (dfCustomizer.customizerTable.cellDrag) {
                    onFieldSelectorCellLongPressed(emptySelectorItemLayout)
                    true
                } else {
                    false
                }
            }
            changeViewToFieldSelectorItem(fieldId, fieldType, itemViewConfig, emptySelectorItemLayout , reuseView)
            return emptySelectorItemLayout
        }else if(view != null){
            changeViewToFieldSelectorItem(fieldId, fieldType, itemViewConfig, view, reuseView)
            return view
        }
        return View(dfCustomizer.context)
    }
    /**
     * Rebuilds the id-to-type map from scratch, so ids of fields no longer in the layout do not
     * linger.
     */
    internal fun initSelectedFieldIdsVsType(viewConfig: DisplayElementConstraintLayout.Config) {
        selectedFieldIdsVsType.clear()

        val itemsConfig = viewConfig.elementsConfig
        DFLogger.infoLog("initSelectedFieldIdsVsType :-  itemsSize = ${itemsConfig.size}")
        for(config in itemsConfig){
            if(config is DisplayElementHeading.Config){
                selectedFieldIdsVsType[config.headingItem.id] = getTypeFromConfig(config)
            }else{
                selectedFieldIdsVsType[config.id] = getTypeFromConfig(config)
            }
        }
    }
    /**
     * The branches are checked in order, and any config matching none of them, including
     * DisplayElementText.Config, is reported as TEXT.
     */
    private fun getTypeFromConfig(config: DisplayElement.Config): String {
        DFLogger.infoLog("getTypeFromConfig")
        return when(config){
            is DisplayElementProfile.Config -> {
                DFLogger.infoLog("getTypeFromConfig ->  DisplayFieldTypes.PROFILE")
                DisplayFieldTypes.PROFILE
            }
            is DisplayElementLabel.Config -> {
                DFLogger.infoLog("getTypeFromConfig ->  DisplayFieldTypes.LABEL")
                DisplayFieldTypes.LABEL
            }
            is DisplayElementHeading.Config -> {
                DFLogger.infoLog("getTypeFromConfig ->  DisplayFieldTypes.HEADING")
                DisplayFieldTypes.HEADING
            }
            is DisplayElementSplitText.Config -> {
                DFLogger.infoLog("getTypeFromConfig -> DisplayFieldTypes.SPLIT_TEXT")
                DisplayFieldTypes.SPLIT_TEXT
            }
            is DisplayElementAction.Config -> {
                DFLogger.infoLog("getTypeFromConfig -> DisplayFieldTypes.ACTION")
                DisplayFieldTypes.ACTION
            }
            else -> {
                DFLogger.infoLog("getTypeFromConfig -> DisplayFieldTypes.TEXT")
                DisplayFieldTypes.TEXT
            }
        }
    }

    /**
     * Each call replaces the drag listener on the shared drag layout with one bound to this row
     * and the scroll view, then starts the drag with no clip data and no local state.
     */
    private fun onFieldSelectorCellLongPressed(view: View) {
        if (dfCustomizer.customizerTable.dragInProgress) return
        val fieldDrag = DFCustomizerCellDragImpl(dfCustomizer)
        dfCustomizer.dragViewDisplayLayout.setOnDragListener(DFCustomizerCellDragListener(dfCustomizer.dragViewDisplayLayout, view, itemsHolderParent, fieldDrag, dfCustomizer))
        startDragAndDropCompat(dfCustomizer.dragViewDisplayLayout, null, null)
    }
    /**
     * Like the row drag, but for a single field. It also reports the drag to the tracker when one
     * is set, prepares the dragged-field UI with the display name, and uses the hidden drag-image
     * TextView for the drag shadow.
     */
    internal fun onFieldLongPressed(fieldId: String, fieldDisplayName: String, isOnLayout: Boolean, parentFieldId: String?, view: View?) {
        if (dfCustomizer.customizerTable.dragInProgress) return
        dfCustomizer.tracker?.onDFSettingsViewDragInitiated(fieldId)
        dfCustomizerUIManagerImpl.setDraggedFieldUI(fieldId, fieldDisplayName)
        val fieldDrag = DFCustomizerFieldDragImpl(dfCustomizer, isOnLayout, parentFieldId, view)
        dfCustomizer.dragViewDisplayLayout.setOnDragListener(DFCustomizerFieldDragListener(dfCustomizer.dragViewDisplayLayout, dfCustomizer.findViewById<TextView>(R.id.elements_selector_drag_image_generator_view), itemsHolderParent, fieldDrag, dfCustomizer))
        startDragAndDropCompat(dfCustomizer.dragViewDisplayLayout, null, null)
    }

    /**
     * Removing a split-text element also removes every sub-item entry that points to it. Matching
     * keys are collected first because removing entries from a map while iterating it throws
     * ConcurrentModificationException. The id itself is then removed as a key from both maps.
     */
    fun onFieldRemoved(fieldId: String, fieldType: String) {
        if(fieldType == DisplayFieldTypes.SPLIT_TEXT) {
            val appendedToRemovedId : MutableList<String> = mutableListOf()
            for((k,v) in selectedSplitTextFieldIdsVsParentId){
                if(v == fieldId){
                    appendedToRemovedId.add(k)
                }
            }
            appendedToRemovedId.forEach {
            selectedSplitTextFieldIdsVsParentId.remove(it)
        }}
        selectedFieldIdsVsType.remove(fieldId)
        selectedSplitTextFieldIdsVsParentId.remove(fieldId)
    }

    /**
     * Re-keys the type entry; the new id is added even when the old id was not present.
     */
    fun onFieldUpdated(newFieldId: String, oldFieldId: String, fieldType: String) {
        selectedFieldIdsVsType.remove(oldFieldId)
        selectedFieldIdsVsType.put(newFieldId , fieldType)
    }

    /**
     * Returns true for every field and type.
     */
    internal fun isFieldMovable(fieldId: String , fieldType: String): Boolean {
        return true
    }

    /**
     * Returns null when the id is not in the field list, so callers have to handle three states.
     */
    internal fun isFieldRemovable(fieldId: String): Boolean? {
        return dfFields.firstOrNull { it.fieldId == fieldId }?.isRemovable
    }
}
