/*
 * Builds and configures the Android views for rows of a display-field customizer table: heading
 * cells, single field chips, split-text cells, label chip containers and their add icons. Every
 * method reads customizerTable.chipDrag and customizerTable.addEmptyFields at the time it runs.
 * These flags decide whether chips look disabled, whether add icons show, and whether taps and
 * long presses act on the chip or pass up to the row. When enabled, taps open the change-field
 * drawers on the table's heading, split-text or chip helpers. Long presses send the field, plus
 * the first value of dfConstraintLayoutPreview.isFieldRemovableToShowToast, to
 * customizerTable.onFieldLongPressed.
 */
package com.zoho.displayfields.table.ui

import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.R
import com.zoho.displayfields.table.DFCustomizerTableTextProperties
import com.zoho.displayfields.table.DFAddIcon
import com.zoho.displayfields.setDFSafeClickListener
import com.zoho.displayfields.util.DFColorUtil
import com.zoho.displayfields.util.pxToDp
import com.zoho.displayfields.util.customimage.setDFIcon

import kotlin.math.ceil

/**
 * Implements DFCustomizerUIManager on top of one DFCustomizer. The addIcon supplies the enabled
 * (icon) and disabled (iconDisabled) images used by every add button built here.
 */
class DFCustomizerUIManagerImpl(private val dfCustomizer: DFCustomizer, val addIcon: DFAddIcon) : DFCustomizerUIManager {

    override fun getDfCustomizer(): DFCustomizer = dfCustomizer

    /**
     * Turns a split-text slot with no field into an add button and returns that button in both
     * branches. The split text view is hidden, and the button's icon follows chipDrag. Only when
     * chipDrag is on does the button get a click handler and a tag of innerFieldId.
     */
    override fun setEmptySplitCellView(itemViewConfig: DisplayElementSplitText.Config, innerFieldId: String,
                              addButton: ImageView, splitTextView: View, splitTextItemPos: Int): View {
        splitTextView.visibility = View.GONE

        if (dfCustomizer.customizerTable.addEmptyFields) {
            // Visibility is only ever raised to VISIBLE here; when addEmptyFields is false the
            // button keeps whatever visibility it already had.
            addButton.visibility = View.VISIBLE
        }

        if (dfCustomizer.customizerTable.chipDrag) {
            addButton.setDFIcon(addIcon.icon)
        } else {
            addButton.setDFIcon(addIcon.iconDisabled)
        }

        if (dfCustomizer.customizerTable.chipDrag) {
            // Opens the split-text drawer for a new empty field at splitTextItemPos; the tracker
            // gets null because no existing field was tapped.
            addButton.setDFSafeClickListener({
                dfCustomizer.tracker?.onDFSettingsViewFieldClicked(null)
                dfCustomizer.customizerTable.dfCustomizerSplitText.showChangeFieldDrawer(
                    dfCustomizer.customizerTable.newEmptyFieldId,
                    itemViewConfig,
                    1,
                    splitTextItemPos
                )
            })

            addButton.tag = innerFieldId
            return addButton
        }

        return addButton
    }

    /**
     * Binds the single text chip inside a row to fieldId and fieldDisplayName and wires its tap
     * and long press according to chipDrag.
     */
    override fun setTextFieldItem(
        clickListenerFieldId: String,
        fieldSelectorItem: View,
        fieldId: String,
        fieldType: String,
        fieldDisplayName: String,
        cellId: String,
        itemViewConfig: DisplayElementHeading.Config
    ) {
        // The item_field_element_name_text view must be a TextView or this cast throws.
        val itemFieldNameTextView = fieldSelectorItem.findViewById<View>(R.id.item_field_element_name_text) as TextView
        itemFieldNameTextView.tag = fieldId
        itemFieldNameTextView.text = fieldDisplayName

        if (!dfCustomizer.customizerTable.chipDrag) {
            // Show the chip as disabled
            itemFieldNameTextView.setTextColor(
                dfCustomizer.resources.getColor(R.color.df_table_inner_chip_text_color_disabled)
            )

            itemFieldNameTextView.background =
                dfCustomizer.resources.getDrawable(R.drawable.df_table_row_inner_chip_non_draggable_background)
        }

        if (dfCustomizer.customizerTable.chipDrag) {
            // The tracker receives fieldId, but the heading drawer is opened with
            // clickListenerFieldId, so callers can target a different id than the chip shows.
            itemFieldNameTextView.setDFSafeClickListener({
                dfCustomizer.tracker?.onDFSettingsViewFieldClicked(fieldId)
                dfCustomizer.customizerTable.dfCustomizerHeading.showChangeFieldDrawer(
                    clickListenerFieldId,
                    itemViewConfig,
                    1
                )
            })

            /**
             * Long press passes the field and whether it can be removed to the customizer table
             */
            itemFieldNameTextView.setOnLongClickListener {
                // Only while chip drag is enabled
                if (dfCustomizer.customizerTable.chipDrag) {
                    // The listener returns true even if chipDrag has been switched off since
                    // binding, so the press is still consumed and not passed on.
                    dfCustomizer.customizerTable.onFieldLongPressed(
                        fieldId, fieldDisplayName,
                        dfCustomizer.dfConstraintLayoutPreview.isFieldRemovableToShowToast(fieldId, fieldType, true).first,
                        cellId, itemFieldNameTextView
                    )
                }
                true
            }
        } else {
            // With dragging disabled the chip forwards its long press to the whole row item, so
            // the row's own long-press handling runs instead.
            itemFieldNameTextView.setOnLongClickListener { fieldSelectorItem.performLongClick() }
        }
    }

    /**
     * Writes the dragged field's name and id into the shared drag-image view; that view is looked
     * up on each call, so it must exist in the customizer's layout.
     */
    override fun setDraggedFieldUI(fieldId: String, fieldDisplayName: String) {
        dfCustomizer.findViewById<TextView>(R.id.elements_selector_drag_image_generator_view).text = fieldDisplayName
        dfCustomizer.findViewById<TextView>(R.id.elements_selector_drag_image_generator_view).tag = fieldId
    }

    /**
     * Creates a fresh ImageView on every call with no layout params. Its icon reflects chipDrag,
     * and it is GONE unless addEmptyFields is set, so it can be added to a layout while staying
     * invisible.
     */
    override fun getTextFieldAddUI(): View {
        val addIcon = ImageView(dfCustomizer.context)

        if (dfCustomizer.customizerTable.chipDrag) {
            addIcon.setDFIcon(this.addIcon.icon)
        } else {
            addIcon.setDFIcon(this.addIcon.iconDisabled)
        }

        if (!dfCustomizer.customizerTable.addEmptyFields) {
            addIcon.visibility = View.GONE
            return addIcon
        }

        addIcon.visibility = View.VISIBLE
        return addIcon
    }

    /**
     * Binds one split-text entry: tag and text come from innerFieldId and fieldText, and the
     * divider and interactions depend on chipDrag.
     */
    override fun setSplitCellUI(fieldSelectorItem: View, fieldId: String, innerFieldId: String,
                       fieldTextView: TextView, fieldText: String,
                       itemViewConfig: DisplayElementSplitText.Config, splitTextItemPos: Int) {
        fieldTextView.tag = innerFieldId
        fieldTextView.text = fieldText

        if (!dfCustomizer.customizerTable.chipDrag) {
            // When chipDrag is off, position 0 gets an INVISIBLE divider, which keeps its space
            // without drawing it; later positions show it. When chipDrag is on, every divider is
            // VISIBLE.
            if (splitTextItemPos == 0) {
                fieldSelectorItem.findViewById<View>(R.id.split_text_item_divider).visibility = View.INVISIBLE
            } else {
                fieldSelectorItem.findViewById<View>(R.id.split_text_item_divider).visibility = View.VISIBLE
            }

            // Show the chip as disabled
            fieldTextView.setTextColor(
                fieldTextView.resources.getColor(R.color.df_table_inner_chip_text_color_disabled)
            )

            fieldTextView.background =
                fieldTextView.resources.getDrawable(R.drawable.df_table_row_inner_chip_non_draggable_background)
        } else {
            fieldSelectorItem.findViewById<View>(R.id.split_text_item_divider).visibility = View.VISIBLE
        }

        if (dfCustomizer.customizerTable.chipDrag) {
            fieldTextView.setDFSafeClickListener({
                dfCustomizer.tracker?.onDFSettingsViewFieldClicked(innerFieldId)
                // Opens the split-text drawer on the tapped inner field, passing its position so
                // the drawer knows which slot to replace.
                dfCustomizer.customizerTable.dfCustomizerSplitText.showChangeFieldDrawer(innerFieldId, itemViewConfig, 1, splitTextItemPos)
            })

            /**
             * Long press passes the field and whether it can be removed to the customizer table
             */
            fieldTextView.setOnLongClickListener {
                // Only while chip drag is enabled
                if (dfCustomizer.customizerTable.chipDrag) {
                    // Split entries are checked for removability as "DE_SUBHEADER", and the outer
                    // fieldId is reported as the cell id.
                    dfCustomizer.customizerTable.onFieldLongPressed(
                        innerFieldId, dfCustomizer.customizerTable.getFieldDisplayString(innerFieldId),
                        dfCustomizer.dfConstraintLayoutPreview.isFieldRemovableToShowToast(innerFieldId, "DE_SUBHEADER", true).first,
                        fieldId, fieldTextView)
                }
                true
            }
        } else {
            fieldTextView.setOnLongClickListener { fieldSelectorItem.performLongClick() }
        }
    }

    override fun setChangeViewToSplitTextFieldSelectorVisibility(fieldSelectorItem: View) {
        // Hide the label chips container
        fieldSelectorItem.findViewById<FlexboxLayout>(R.id.item_field_names_layout).visibility = View.GONE
        // Show the split text cell
        fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell).visibility = View.VISIBLE
    }

    /**
     * Rebuilds a label cell's FlexboxLayout. It first applies wrapper margins and clears old
     * chips, then adds one chip per label item and recording each id in labelFieldIds. After that
     * it sizes the chips, and appends an add icon while fewer than MAX_LABEL_ITEMS exist. The
     * whole sequence sits in one try, so a failure midway (such as a non-label config) leaves the
     * container partly built.
     */
    override fun setLabelCellFieldsContainer(
        fieldSelectorItem: View,
        fieldId: String,
        itemViewConfig: DisplayElement.Config,
        labelFieldIds: MutableList<String>,
        showDivider: Boolean
        ) {
            try {
                val labelFieldItemsLayoutTemp = fieldSelectorItem.findViewById<FlexboxLayout>(R.id.item_field_names_layout)
                val layoutMarginParams = labelFieldItemsLayoutTemp.layoutParams as ViewGroup.MarginLayoutParams
                // Margins are written into the existing layout params object in place, so the
                // container must already have MarginLayoutParams from its layout.
                layoutMarginParams.setMargins( dfCustomizer.resources.getDimension(R.dimen
                        .df_table_row_sub_items_inner_chip_wrapper_start_margin).toInt(),
                    dfCustomizer.resources.getDimension(R.dimen
                        .df_table_row_sub_items_inner_chip_wrapper_top_margin).toInt(),
                    dfCustomizer.resources.getDimension(R.dimen
                        .df_table_row_sub_items_inner_chip_wrapper_end_margin).toInt(),
                    dfCustomizer.resources.getDimension(R.dimen
                        .df_table_row_sub_items_inner_chip_wrapper_bottom_margin).toInt())
                // Clear older item views
                labelFieldItemsLayoutTemp.removeAllViews()

                // This cast also smart-casts itemViewConfig for the loop and the drawer calls
                // below.
                val itemSize = (itemViewConfig as DisplayElementLabel.Config).labelItemsConfig.size

                for ((labelItemIndex, labelFieldItemTemp) in itemViewConfig.labelItemsConfig.withIndex()) {
                    val labelItemId = labelFieldItemTemp.id
                    // Ids are appended, never cleared here, so the list handed to the drawers
                    // holds the caller's prior contents followed by these ids in order.
                    labelFieldIds.add(labelItemId)
                    val labelItemText = dfCustomizer.customizerTable.getFieldDisplayString(labelItemId)

                    // Add item to layout
                    val labelItemView = setLabelFieldItem(labelFieldItemsLayoutTemp, fieldId, labelItemId,
                        labelItemText, fieldSelectorItem, itemViewConfig, labelFieldIds)
                    labelFieldItemsLayoutTemp.addView(labelItemView)
                }

                // Adjust flexbox items widths
                adjustFlexBoxItemsWidth(labelFieldItemsLayoutTemp, dfCustomizer)

                // If less than 4 sub chip already, add add icon
                if (itemSize < DFCustomizer.MAX_LABEL_ITEMS) {
                    // The icon is added even when addEmptyFields makes it GONE; it is appended
                    // after width adjustment, so it is never measured.
                    val addIcon = getTextFieldAddUI()

                    // Tapping the add icon opens the label drawer for the whole cell, with no
                    // field tapped, hence null for the tracker.
                    addIcon.setDFSafeClickListener({
                        dfCustomizer.tracker?.onDFSettingsViewFieldClicked(null)
                        dfCustomizer.customizerTable.dfCustomizerChip.showLabelFieldsChangeDrawer(
                            fieldId,
                            itemViewConfig,
                            4,
                            labelFieldIds
                        )
                    })

                    // The icon must be added before its layoutParams are read, because a newly
                    // created ImageView has none until the FlexboxLayout assigns them.
                    labelFieldItemsLayoutTemp.addView(addIcon)
                    // Adjust the icon size and margin
                    val layoutParams = addIcon.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.width = dfCustomizer.resources.getDimension(R
                        .dimen.df_table_row_sub_items_inner_add_icon_width).toInt()
                    layoutParams.height = dfCustomizer.resources.getDimension(R
                        .dimen.df_table_row_sub_items_inner_add_icon_height).toInt()

                    // Top margin is the wrapper's top margin plus the chip's top margin. For
                    // example, 4px + 6px gives 10px, so the icon lines up with the chips' top
                    // edge.
                    val addIconTopMargin = dfCustomizer.resources.getDimension(R
                        .dimen.df_table_row_sub_items_inner_chip_wrapper_top_margin).toInt() + dfCustomizer
                            .resources.getDimension(R
                                .dimen.df_table_row_sub_items_inner_chip_top_margin).toInt()
                    layoutParams.topMargin = addIconTopMargin
                    layoutParams.marginStart = dfCustomizer.resources.getDimension(R
                        .dimen.df_table_row_sub_items_inner_chip_start_margin).toInt()
                    // End margin combines wrapper and chip end margins in the same way.
                    layoutParams.marginEnd = dfCustomizer.resources.getDimension(R
                        .dimen.df_table_row_sub_items_inner_chip_wrapper_end_margin).toInt() + dfCustomizer
                            .resources.getDimension(R
                                .dimen.df_table_row_sub_items_inner_chip_end_margin).toInt()
                }


            } catch (exception: Exception) {
                // Errors are only logged; the method returns normally with whatever views were
                // built.
                exception.printStackTrace()
            }
        }

        /**
         * Inflates one label chip with the container as parent but attachToRoot false, so it gets
         * flexbox layout params and the caller adds it.
         */
        private fun setLabelFieldItem(
            labelFieldItemsLayoutTemp: FlexboxLayout,
            fieldId: String,
            labelItemId: String,
            labelItemText: String,
            fieldSelectorItem: View,
            itemViewConfig: DisplayElementLabel.Config,
            labelFieldIds: MutableList<String>
        ): TextView {
            val itemLabelField = LayoutInflater.from(labelFieldItemsLayoutTemp.context)
                .inflate(R.layout.view_display_field_selector_item_field_element, labelFieldItemsLayoutTemp, false) as TextView
            itemLabelField.tag = labelItemId
            itemLabelField.text = labelItemText

            if (!dfCustomizer.customizerTable.chipDrag) {
                // Show the chip as disabled
                itemLabelField.setTextColor(
                    itemLabelField.resources.getColor(R.color.df_table_inner_chip_text_color_disabled)
                )

                itemLabelField.background =
                    itemLabelField.resources.getDrawable(R.drawable.df_table_row_inner_chip_non_draggable_background)
            }

            if (dfCustomizer.customizerTable.chipDrag) {
                itemLabelField.setDFSafeClickListener({
                    // Only a String tag is reported to the tracker; the drawer opens regardless.
                    if (it.tag is String) {
                        dfCustomizer.tracker?.onDFSettingsViewFieldClicked(it.tag as String)
                    }
                    dfCustomizer.customizerTable.dfCustomizerChip.showLabelFieldsChangeDrawer(fieldId,
                        itemViewConfig, 4, labelFieldIds)
                })

                itemLabelField.setOnLongClickListener {
                    // Only while chip drag is enabled
                    if (dfCustomizer.customizerTable.chipDrag) {
                        // Label chips are checked for removability as "DE_CHIPS", with the cell's
                        // fieldId as the cell id.
                        dfCustomizer.customizerTable.onFieldLongPressed(labelItemId, labelItemText,
                            dfCustomizer.dfConstraintLayoutPreview.isFieldRemovableToShowToast(labelItemId, "DE_CHIPS", true).first,
                            fieldId, itemLabelField)
                    }
                    true
                }
            } else {
                itemLabelField.setOnLongClickListener { fieldSelectorItem.performLongClick() }
            }


            return itemLabelField
        }

        /**
         * Sets flex-basis percentages for oversized chips. The available width is the screen width
         * in dp, scaled by the share not used by the bottom sheet's left and right spacing, minus
         * the preview margin on both sides. Each TextView child's text is measured with its own
         * typeface and size, chip padding is added, and the result is converted to dp. Chips wider
         * than half the available width are then capped.
         */
        private fun adjustFlexBoxItemsWidth(labelFieldItemsLayout: FlexboxLayout, dfCustomizer: DFCustomizer) {
            val screenWidth = dfCustomizer.screenDimensions.screenWidthInDp.toInt()
            // Calculate available width
            val startPadding = dfCustomizer.resources.getDimension(R.dimen.df_preview_start_margin).pxToDp(dfCustomizer.context)
            val endPadding = dfCustomizer.resources.getDimension(R.dimen.df_preview_start_margin).pxToDp(dfCustomizer.context)
            val bottomSheetAvailableAreaPercentage = dfCustomizer.bottomSheetContainerLeftVsRightSpacingPercent.first + dfCustomizer.bottomSheetContainerLeftVsRightSpacingPercent.second
            val elementsAvailableAreaPercentage = 100f - bottomSheetAvailableAreaPercentage
            // Example: 400dp screen and spacing 5+5 gives 90% of 400 = 360; minus 16+16 leaves
            // 328.
            val availWidth = (elementsAvailableAreaPercentage / 100 * (screenWidth )).toInt() - (startPadding + endPadding)

            // Get the chip start & end padding
            val chipStartPadding = dfCustomizer.resources.getDimension(R.dimen.df_table_row_sub_items_inner_chip_start_padding)
            val chipEndPadding = dfCustomizer.resources.getDimension(R.dimen.df_table_row_sub_items_inner_chip_end_padding)

            val flexItemsWidthDp = mutableListOf<Int>()

            // Iterate over the flexbox layout items
            for (i in 0 until labelFieldItemsLayout.childCount) {

                // Widths are stored in child order, and non-TextView children are skipped. Index i
                // in the list lines up with getChildAt(i) only while the chips come first, which
                // holds because the add icon is appended afterwards.
                if (labelFieldItemsLayout.getChildAt(i) is TextView) {
                    val itemTextView = labelFieldItemsLayout.getChildAt(i) as TextView
                    val itemText = itemTextView.text

                    // Measure the text and get the width
                    val measure = Paint()
                    measure.typeface = itemTextView.typeface
                    measure.textSize = itemTextView.textSize

                    var textWidth = measure.measureText(itemText.toString())
                    // Padding is added in pixels before rounding up, so the dp width includes the
                    // chip's inner padding.
                    textWidth = ceil(textWidth + chipStartPadding + chipEndPadding)

                    // Convert the width to dp
                    val textWidthDp = textWidth.pxToDp(dfCustomizer.context)
                    flexItemsWidthDp.add (textWidthDp.toInt())
                }
            }

            // A lone chip is never capped; it may use the full row.
            if (flexItemsWidthDp.size > 1) {
                // The first chip is capped at 40% when it exceeds half. With 328dp available, half
                // is 164, so a 180dp chip gets basis 0.4.
                if (flexItemsWidthDp[0] > getWidthForPercent(50, availWidth.toInt())) {
                    val item = labelFieldItemsLayout.getChildAt(0)
                    setLayoutParamsForFlexItem(40f, item)
                }

                // With exactly two chips only the second is checked; the more-than-two branch
                // below checks the second and third instead.
                if (flexItemsWidthDp.size == 2) {
                    if (flexItemsWidthDp[1] > getWidthForPercent(50, availWidth.toInt())) {
                        val item = labelFieldItemsLayout.getChildAt(1)
                        setLayoutParamsForFlexItem(50f, item)
                    }
                }

                if (flexItemsWidthDp.size > 2) {
                    if (flexItemsWidthDp[1] > getWidthForPercent(50, availWidth.toInt())) {
                        val item = labelFieldItemsLayout.getChildAt(1)
                        setLayoutParamsForFlexItem(50f, item)
                    }
                    if (flexItemsWidthDp[2] > getWidthForPercent(50, availWidth.toInt())) {
                        val item = labelFieldItemsLayout.getChildAt(2)
                        setLayoutParamsForFlexItem(50f, item)
                    }
                }

                // A fourth chip gets the same 50% cap; any chips beyond index 3 are left as
                // measured.
                if (flexItemsWidthDp.size > 3) {
                    if (flexItemsWidthDp[3] > getWidthForPercent(50, availWidth.toInt())) {
                        val item = labelFieldItemsLayout.getChildAt(3)
                        setLayoutParamsForFlexItem(50f, item)
                    }
                }
            }
    }

    /**
     * Integer arithmetic truncates: 50 * 329 / 100 = 164.
     */
    private fun getWidthForPercent(percent: Int, availableWidth: Int): Int {
        return (percent * availableWidth) / 100
    }

    /**
     * flexBasisPercent takes a fraction, so 40f becomes 0.4. Children whose params are not
     * FlexboxLayout.LayoutParams are left unchanged.
     */
    private fun setLayoutParamsForFlexItem(widthPercentage: Float, item: View) {
        if (item.layoutParams is FlexboxLayout.LayoutParams) {
            val flexboxLayoutParams = item.layoutParams as FlexboxLayout.LayoutParams
            flexboxLayoutParams.flexBasisPercent = widthPercentage / 100f
        }
    }

    /**
     * Each call appends another split-text item inside split_field_selector_cell, which must be a
     * ViewGroup for the cast.
     */
    override fun getSplitTextLayout(fieldSelectorItem: View): View {
        val splitTextFieldsView = fieldSelectorItem.findViewById<View>(R.id.split_field_selector_cell) as ViewGroup

        // As we need to attach to root of the viewGroup, we pass attachToRoot as true
        // With attachToRoot set to true, inflate returns the parent split cell container, not the
        // inflated item, so callers receive the container.
        return LayoutInflater.from(dfCustomizer.context).inflate(R.layout.view_display_field_selector_split_text_item, splitTextFieldsView, true)
    }

    /**
     * Inflates one row for the table with itemsHolder as parent for layout params but not
     * attached. It applies text styles to the heading, sets the heading's add icon, toggles the
     * drag indicator and divider, and titles the row from getTitleName(fieldType).
     */
    override fun getCellUI(
        fieldType: String,
        showDragIndicator: Boolean,
        showDivider: Boolean,
        textProperties: DFCustomizerTableTextProperties
    ): View {
        // bind view cell item
        val cellFieldSelectorItem = LayoutInflater.from(
            dfCustomizer.context
        ).inflate(
            R.layout.view_display_field_selector_item,
            dfCustomizer.customizerTable.itemsHolder,
            false
        )

        // set view element name
        val itemHeadingTextView = cellFieldSelectorItem.findViewById<TextView>(R.id.item_field_type_text)
        // Only properties that are non-null override the styling from the row layout.
        setViewWithTextStyles(itemHeadingTextView, textProperties)
        val itemCellAddIcon = cellFieldSelectorItem.findViewById<ImageView>(R.id.heading_cell_add_icon)
        // The heading add icon always uses the enabled image, whatever chipDrag is.
        itemCellAddIcon.setDFIcon(addIcon.icon)
        if (showDragIndicator) {
            cellFieldSelectorItem.findViewById<ImageView>(R.id.df_table_cell_drag_indicator).visibility = View.VISIBLE
        } else {
            cellFieldSelectorItem.findViewById<ImageView>(R.id.df_table_cell_drag_indicator).visibility = View.GONE
        }

        if (showDivider) {
            cellFieldSelectorItem.findViewById<View>(R.id.df_table_cell_divider).visibility = View.VISIBLE
        } else {
            cellFieldSelectorItem.findViewById<View>(R.id.df_table_cell_divider).visibility = View.GONE
        }
        itemHeadingTextView.text = dfCustomizer.getTitleName(fieldType)

        return cellFieldSelectorItem
    }

    /**
     * Applies each optional text property in turn. Size is read as sp, and color is resolved
     * through DFColorUtil against the view's context.
     */
    private fun setViewWithTextStyles(view: TextView, properties: DFCustomizerTableTextProperties) {
        properties.textSizeInSp?.let {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
        }

        properties.textColor?.let {
            val themeColor = DFColorUtil.getColorForTheme(view.context, it)
            view.setTextColor(themeColor)
        }

        properties.typeface?.let {
            view.setTypeface(it)
        }

        properties.textStyle?.let {
            // Runs after the plain typeface call and replaces it with a styled variant of the same
            // typeface. If typeface is null, Android picks the default family in that style.
            view.setTypeface(properties.typeface, it.toInt())
        }
    }
}
