package com.zoho.displayfields.table.draganddrop.callback

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.R
import com.zoho.displayfields.parser.CellIdHandler
import com.zoho.displayfields.util.fontCustomization.updateConfigTextStyle

/**
 * This handles drag, drop, swap and remove for split text cells, which hold two text items side by
 * side in the customizer table.
 */
internal class DFCustomizerFieldDragSplitText constructor(private val dfCustomizerFieldDragImpl: DFCustomizerFieldDragImpl) {
    //0 for first item and 1 for second item
    var hoveredOverSplitTextItemPosition = 0

    /**
     * This carries the cell config after swap-out and whether both of its slots are now
     * placeholders.
     */
    data class DragTableSwapOutData(val updatedDraggedCellConfig: DisplayElementSplitText.Config, val isCellEmptyAfterSwapOut: Boolean)

    /** This function will get triggered whenever an item holder of split text is dragged over on the  customizer table. Here we will add dimming effect for the hovered over item of the split text. Also sets up the values
     * for valid drop, hovered over holder and infobar text for other functions to use.**/
    internal fun handleDragForSplitTextItemHolder(x: Float, y: Float, hoveredOverItemHolder: View, hoveredOverItemId: String, hoveredOverItemType: String) {
        val draggedFieldId = requireNotNull(dfCustomizerFieldDragImpl.draggedFieldId)

        /**
         * This is the boundary between the two items: the selector cell's x plus the first item's
         * width. For example, x 40 and width 120 give 160, so in LTR a drag at x 100 targets the
         * first item.
         */
        val splitTextItem2Offset = hoveredOverItemHolder.findViewById<View>(R.id.split_field_selector_cell).x + hoveredOverItemHolder.findViewById<FrameLayout>(R.id.split_text_first_item_layout).width

        /**
         * In RTL the first item sits on the right, so an x at or past the boundary means the first
         * item. The direction comes from comparing the layout_direction string resource with
         * "RTL".
         */
        val isDragPlaceBeforeSecondItem = if ("RTL" == dfCustomizerFieldDragImpl.dfCustomizer.getResources().getString(R.string.layout_direction)) !(x < splitTextItem2Offset) else x < splitTextItem2Offset

        hoveredOverSplitTextItemPosition = if (isDragPlaceBeforeSecondItem) 0 else 1
        val firstSplitItemFieldId = hoveredOverItemId

        /**
         * The id marks the whole cell as an empty placeholder. Any drop on either side is valid,
         * nothing is dimmed, and the item tags are never read. The info bar shows the position
         * counted from 1.
         */
        if (firstSplitItemFieldId.contains("!_EMPTY_FIELD", false)) {
            dfCustomizerFieldDragImpl.hoveredOverItemHolder = hoveredOverItemHolder
            dfCustomizerFieldDragImpl.isValidDrop = true
            dfCustomizerFieldDragImpl.infoBarTextAdd("SpliText " + (hoveredOverSplitTextItemPosition + 1))

            return
        }

        val draggedOverFieldId: String
        if (hoveredOverSplitTextItemPosition == 0) {
            dfCustomizerFieldDragImpl.dimAlphaForDrop(hoveredOverItemHolder.findViewById<FrameLayout>(R.id.split_text_first_item_layout).findViewById<TextView>(R.id.split_text_first_item_field_name_text))
            // The item layout's tag must be a Pair whose first value is the field id. The cast
            // throws if the tag holds anything else.
            draggedOverFieldId = (hoveredOverItemHolder.findViewById<FrameLayout>(R.id.split_text_first_item_layout).tag as Pair<String, String>).first
        } else {
            dfCustomizerFieldDragImpl.dimAlphaForDrop(hoveredOverItemHolder.findViewById<FrameLayout>(R.id.split_text_second_item_layout).findViewById<TextView>(R.id.split_text_second_item_field_name_text))
            draggedOverFieldId = (hoveredOverItemHolder.findViewById<FrameLayout>(R.id.split_text_second_item_layout).tag as Pair<String, String>).first
        }

        when {
            draggedOverFieldId.contains("!_EMPTY_FIELD", false) -> {
                //Empty Cell
                dfCustomizerFieldDragImpl.hoveredOverItemHolder = hoveredOverItemHolder
                dfCustomizerFieldDragImpl.isValidDrop = true
                dfCustomizerFieldDragImpl.infoBarTextAdd("SpliText " + (hoveredOverSplitTextItemPosition + 1))

            }
            // A swap is allowed only with a different field that the table allows to move.
            // Hovering over the dragged field's own slot falls through to an invalid drop.
            draggedFieldId != draggedOverFieldId && dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.isFieldMovable(draggedOverFieldId, "DE_SUBHEADER") -> {
                //TODO : Avoid Separate if else Case for First and second in SplitText and relevant method calls for the respective cases
                dfCustomizerFieldDragImpl.hoveredOverItemHolder = hoveredOverItemHolder
                dfCustomizerFieldDragImpl.isValidDrop = true
                if (hoveredOverSplitTextItemPosition == 0) {
                    val splitTextFirstItemFieldNameView = hoveredOverItemHolder.findViewById<FrameLayout>(R.id.split_text_first_item_layout).findViewById<TextView>(R.id.split_text_first_item_field_name_text)
                    dfCustomizerFieldDragImpl.infoBarSwap(splitTextFirstItemFieldNameView.text.toString())

                } else {
                    val splitTextSecondItemFieldNameView = hoveredOverItemHolder.findViewById<FrameLayout>(R.id.split_text_second_item_layout).findViewById<TextView>(R.id.split_text_second_item_field_name_text)
                    dfCustomizerFieldDragImpl.infoBarSwap(splitTextSecondItemFieldNameView.text.toString())
                }

            }
            else -> {
                dfCustomizerFieldDragImpl.handleInvalidDropLocation()
            }
        }
    }

    /** This Function gets triggered when an item holder of split text is dragged from the parent view and dropped in the local restricted view zone. The item in the dropped item holder of split text which has same field id as the field id of field representing the dragged item will be removed **/
    internal fun handleRemoveForSplitTextItem(draggedFieldId: String) {
        val cellId = requireNotNull(dfCustomizerFieldDragImpl.parentFieldId) //! Caution: field id of display field which represents split text item holder in selector table is updated as cell id
        val cellConfig = requireNotNull(dfCustomizerFieldDragImpl.getFieldViewConfig(cellId)) as DisplayElementSplitText.Config
        val splitTextCellConfigPair = cellConfig.textItemsConfig

        val firstSplitFieldConfig = splitTextCellConfigPair.first
        val secondSplitFieldConfig = splitTextCellConfigPair.second

        val firstSplitTextFieldId = firstSplitFieldConfig.id
        val secondSplitTextFieldId = secondSplitFieldConfig.id

        // && binds tighter than ||. The branch runs only when one slot is an empty placeholder and
        // the other is the dragged field, so removing it leaves nothing and the whole cell is
        // removed instead of updated.
        if (firstSplitTextFieldId.contains("!_EMPTY_FIELD", false) && secondSplitTextFieldId == draggedFieldId || secondSplitTextFieldId.contains("!_EMPTY_FIELD", false) && firstSplitTextFieldId == draggedFieldId) {

            dfCustomizerFieldDragImpl.newLayoutViewConfig = dfCustomizerFieldDragImpl.removeDisplayField(cellId, "DE_SUBHEADER")

            dfCustomizerFieldDragImpl.newLayoutViewConfig?.let { it.elementIdVsConstraints = dfCustomizerFieldDragImpl.dfCustomizer.dfConstraintLayoutPreview.constrainsHandler.setConstraints(it) }
            dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.undoLayoutConfig.add(dfCustomizerFieldDragImpl.newLayoutViewConfig!!)

            if (dfCustomizerFieldDragImpl.newLayoutViewConfig != null) {
                dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.onFieldRemoved(cellId, "DE_SUBHEADER")

                // The split text cell becomes empty, so an empty selector item takes its place
                val fieldConfig = DisplayElementSplitText.Config()
                // The placeholder takes its text style from the new layout config, so it matches
                // the surrounding cells.
                updateConfigTextStyle(dfCustomizerFieldDragImpl.newLayoutViewConfig!!, fieldConfig)

                fieldConfig.id = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.newEmptyFieldId//! Caution: field id of display field which represents split text item holder in selector table is updated as cell id
                val newItemHolder = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.inflateEmptySelectorItem(fieldConfig, "DE_SUBHEADER")
                // The index is read while the old holder is still in the items holder. The new
                // holder is queued to replace it at the same position.
                val itemHolderInsertionIndex = dfCustomizerFieldDragImpl.getItemHolderIndex(cellId)

                dfCustomizerFieldDragImpl.newItemHolders.add(itemHolderInsertionIndex to newItemHolder)

                var removedSplitTextItem: TextView? = null
                if (secondSplitTextFieldId == draggedFieldId) {
                    removedSplitTextItem = newItemHolder.findViewById<TextView>(R.id.split_text_second_item_field_name_text)
                } else if (firstSplitTextFieldId == draggedFieldId) {
                    removedSplitTextItem = newItemHolder.findViewById<TextView>(R.id.split_text_first_item_field_name_text)
                }

                // The replaced slot starts invisible and is faded in by the reveal animation while
                // the dragged item's old view fades out.
                removedSplitTextItem?.alpha = 0f

                dfCustomizerFieldDragImpl.revealAnimations.add(DFCustomizerTableAnimUtil.createAlphaAnimator(from = 0F, to = 1F, onUpdate = { removedSplitTextItem?.alpha = it }))

                // The old holder is still at this index, and its view tagged with the dragged id
                // is the one that fades out.
                val itemView = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.itemsHolder.getChildAt(itemHolderInsertionIndex).findViewWithTag<View>(draggedFieldId)

                dfCustomizerFieldDragImpl.hideAnimations.add(DFCustomizerTableAnimUtil.createAlphaAnimator(from = itemView.alpha, to = 0F, onUpdate = { itemView.alpha = it }))
            }
        } else {
            // Here the other slot still holds a field, so the cell is kept and only the dragged
            // slot gets a fresh empty id.
            if (firstSplitTextFieldId == draggedFieldId) {
                firstSplitFieldConfig.id = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.newEmptyFieldId

                dfCustomizerFieldDragImpl.newLayoutViewConfig = dfCustomizerFieldDragImpl.getUpdatedDisplayFieldConfig(cellId, cellConfig)
                dfCustomizerFieldDragImpl.newLayoutViewConfig?.elementIdVsConstraints = dfCustomizerFieldDragImpl.dfCustomizer.dfConstraintLayoutPreview.constrainsHandler.setConstraints(dfCustomizerFieldDragImpl.newLayoutViewConfig!!)
                dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.undoLayoutConfig.add(dfCustomizerFieldDragImpl.newLayoutViewConfig!!)

            } else if (secondSplitTextFieldId == draggedFieldId) {
                secondSplitFieldConfig.id = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.newEmptyFieldId
                dfCustomizerFieldDragImpl.newLayoutViewConfig = dfCustomizerFieldDragImpl.getUpdatedDisplayFieldConfig(cellId, cellConfig)
                dfCustomizerFieldDragImpl.newLayoutViewConfig?.elementIdVsConstraints = dfCustomizerFieldDragImpl.dfCustomizer.dfConstraintLayoutPreview.constrainsHandler.setConstraints(dfCustomizerFieldDragImpl.newLayoutViewConfig!!)
                dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.undoLayoutConfig.add(dfCustomizerFieldDragImpl.newLayoutViewConfig!!)

            }
            if (dfCustomizerFieldDragImpl.newLayoutViewConfig != null) {
                // Only the dragged text field is reported removed; in the branch above the whole
                // cell is reported removed.
                dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.onFieldRemoved(draggedFieldId, "DE_TEXT")

                val newItemHolder = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.inflateFieldSelectorItem(cellId, "DE_SUBHEADER", cellConfig) //! Caution: field id of display field which represents split text item holder in selector table is updated as cell id
                val itemHolderInsertionIndex = dfCustomizerFieldDragImpl.getItemHolderIndex(cellId)
                dfCustomizerFieldDragImpl.newItemHolders.add(itemHolderInsertionIndex to newItemHolder)
                var removedSplitTextItem: TextView? = null

                if (secondSplitTextFieldId == draggedFieldId) {
                    removedSplitTextItem = newItemHolder.findViewById<TextView>(R.id.split_text_second_item_field_name_text)
                } else if (firstSplitTextFieldId == draggedFieldId) {
                    removedSplitTextItem = newItemHolder.findViewById<TextView>(R.id.split_text_first_item_field_name_text)
                }

                removedSplitTextItem?.alpha = 0f

                dfCustomizerFieldDragImpl.revealAnimations.add(DFCustomizerTableAnimUtil.createAlphaAnimator(from = 0F, to = 1F, onUpdate = { removedSplitTextItem?.alpha = it }))

                val itemView = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.itemsHolder.getChildAt(itemHolderInsertionIndex).findViewWithTag<View>(draggedFieldId)

                dfCustomizerFieldDragImpl.hideAnimations.add(DFCustomizerTableAnimUtil.createAlphaAnimator(from = itemView.alpha, to = 0F, onUpdate = { itemView.alpha = it }))
            }
        }
    }

    /** This function will be called when the customizer item is swapped over an subItem in preview. Here we will see if the hovered over cell is empty or not and will perform logic for swap accordingly. **/
    internal fun handleSwapInForSplitTextItemHolder(hoveredOverItemHolder: View, splitTextCellId: String): String {

        // This stays as splitTextCellId unless the hovered cell is a placeholder, in which case it
        // becomes the newly derived id.
        var cellId = splitTextCellId

        val draggedFieldId = requireNotNull(dfCustomizerFieldDragImpl.draggedFieldId)
        var cellConfig: DisplayElement.Config

        val removedFieldIdFromCell: String
        if (cellId.contains("!_EMPTY_FIELD", false)) {
            dfCustomizerFieldDragImpl.dfCustomizer.tracker?.onDFSettingsViewDragToSwapDone(draggedFieldId, cellId)
            val cellIdAndLayoutViewConfig = if (hoveredOverSplitTextItemPosition == 0) {
                CellIdHandler.getSplitTextCellIdAndViewConfig(draggedFieldId, dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.newEmptyFieldId, dfCustomizerFieldDragImpl.customizedLayoutViewConfig)
            } else {
                CellIdHandler.getSplitTextCellIdAndViewConfig(dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.newEmptyFieldId, draggedFieldId, dfCustomizerFieldDragImpl.customizedLayoutViewConfig)
            }
            cellId = cellIdAndLayoutViewConfig.first
            cellConfig = cellIdAndLayoutViewConfig.second
            // The config id must equal the cell id, since the selector table identifies split text
            // holders by cell id.
            cellConfig.id = cellId
            //need to add it into the preview to show
            dfCustomizerFieldDragImpl.setUpNewConfigForAddOnSwapIn(cellConfig, "DE_SUBHEADER", splitTextCellId)
            // For an empty cell the placeholder id is reported as the removed id, since no real
            // field is displaced.
            removedFieldIdFromCell = splitTextCellId
        } else {
            cellConfig = requireNotNull(dfCustomizerFieldDragImpl.getFieldViewConfig(cellId))

            val splitTextFirstAndSecondItem = (cellConfig as DisplayElementSplitText.Config).textItemsConfig
            // For a filled cell the hovered slot is overwritten in place. The id it held is
            // returned so the caller can place the displaced field.
            if (hoveredOverSplitTextItemPosition == 0) {

                removedFieldIdFromCell = splitTextFirstAndSecondItem.first.id
                splitTextFirstAndSecondItem.first.id = draggedFieldId
            } else {
                removedFieldIdFromCell = splitTextFirstAndSecondItem.second.id
                splitTextFirstAndSecondItem.second.id = draggedFieldId
            }
            dfCustomizerFieldDragImpl.dfCustomizer.tracker?.onDFSettingsViewDragToSwapDone(draggedFieldId, removedFieldIdFromCell)
            // The mutated pair is written back through the property after the slot id change.
            cellConfig.textItemsConfig = splitTextFirstAndSecondItem

            dfCustomizerFieldDragImpl.setUpNewConfigForUpdateOnSwapIn(cellId, cellConfig)
        }

        handleDragTableForSwapIn(cellId, cellConfig, hoveredOverItemHolder)
        // This returns the id pushed out of the cell, or the placeholder id when the cell was
        // empty.
        return removedFieldIdFromCell
    }

    /** This Function will handle swap out for dragging item from a field item view in item holder of split text present in the field selector table. **/
    internal fun handleSwapOutForSplitTextItemHolder(swappedFieldId: String, itemHolderIndex: Int) {

        //once swapped out the config for this is updated in the preview too.
        val dragTableSwapOutData = handlePreviewConfigInSwapOut(swappedFieldId)

        // The preview config is updated first because the table item is rebuilt from the config
        // returned in the swap-out data.
        handleDragTableInSwapOut(swappedFieldId, itemHolderIndex, dragTableSwapOutData)
    }


    /** This Function will handle swap over for dragging item from a field item view in the field selector table over an item present in item holder present of split text in the field selector table. **/
    internal fun handleSwapInternalForSplitTextItemHolder(hoveredOverItemHolder: View, hoveredOverItemId: String) {
        // For split text holders the hovered item id is the cell id.
        val cellId = hoveredOverItemId

        val cellConfig = requireNotNull(dfCustomizerFieldDragImpl.getFieldViewConfig(cellId))
        val splitTextFirstAndSecondItem = (cellConfig as DisplayElementSplitText.Config).textItemsConfig

        // A swap inside the same cell only exchanges the two items; no ids change. So (A, B)
        // becomes (B, A).
        cellConfig.textItemsConfig = Pair(splitTextFirstAndSecondItem.second, splitTextFirstAndSecondItem.first)

        dfCustomizerFieldDragImpl.newLayoutViewConfig = dfCustomizerFieldDragImpl.getUpdatedDisplayFieldConfig(cellId, cellConfig)
        dfCustomizerFieldDragImpl.newLayoutViewConfig?.elementIdVsConstraints = dfCustomizerFieldDragImpl.dfCustomizer.dfConstraintLayoutPreview.constrainsHandler.setConstraints(dfCustomizerFieldDragImpl.newLayoutViewConfig!!)

        dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.undoLayoutConfig.add(dfCustomizerFieldDragImpl.newLayoutViewConfig!!)

        if (dfCustomizerFieldDragImpl.newLayoutViewConfig != null) {
            val itemHolderInsertionIndex = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.itemsHolder.indexOfChild(hoveredOverItemHolder)

            val newItemHolder = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.inflateFieldSelectorItem(cellId, "DE_SUBHEADER", cellConfig) //! Caution: field id of display field which represents split text item holder in selector table is updated as cell id
            dfCustomizerFieldDragImpl.newItemHolders.add(itemHolderInsertionIndex to newItemHolder)

            val draggedFieldId = requireNotNull(dfCustomizerFieldDragImpl.draggedFieldId)

            // The displaced field is whichever item is not the dragged one. For example, with
            // items (A, B) and B dragged, removedFieldId becomes A; with A dragged it stays B.
            var removedFieldId = splitTextFirstAndSecondItem.second.id
            val updatedFieldId = splitTextFirstAndSecondItem.first.id
            if (removedFieldId == draggedFieldId) {
                removedFieldId = updatedFieldId
            }
            dfCustomizerFieldDragImpl.dfCustomizer.tracker?.onDFSettingsViewDragToSwapDone(draggedFieldId, removedFieldId)

            val firstAlreadyExistingSubItem = newItemHolder.findViewWithTag<View>(draggedFieldId)
            val NewSubItem = newItemHolder.findViewWithTag<View>(removedFieldId)

            // Both sub items changed position, so both start hidden and are revealed together.
            firstAlreadyExistingSubItem.alpha = 0f
            NewSubItem.alpha = 0f

            // The listener runs once on the first layout pass, unregisters itself, then reports
            // the attached sub item. setWaitForNewItemHolderToAttach(true) signals that this
            // report is pending.
            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    firstAlreadyExistingSubItem.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    dfCustomizerFieldDragImpl.onNewItemHolderAttached?.invoke(firstAlreadyExistingSubItem)
                }
            }
            firstAlreadyExistingSubItem.viewTreeObserver.addOnGlobalLayoutListener(listener)
            dfCustomizerFieldDragImpl.waitForNewItemHolderToAttach = true

            dfCustomizerFieldDragImpl.revealAnimations.add(DFCustomizerTableAnimUtil.createAlphaAnimator(from = 0F, to = 1F, onUpdate = { firstAlreadyExistingSubItem.alpha = it }))
            dfCustomizerFieldDragImpl.revealAnimations.add(DFCustomizerTableAnimUtil.createAlphaAnimator(from = 0F, to = 1F, onUpdate = { NewSubItem.alpha = it }))


            // The old holder's two items fade out from their current alpha, which may be dimmed.
            val firstItem = hoveredOverItemHolder.findViewById<TextView>(R.id.split_text_first_item_field_name_text)
            val secondItem = hoveredOverItemHolder.findViewById<TextView>(R.id.split_text_second_item_field_name_text)
            dfCustomizerFieldDragImpl.hideAnimations.add(DFCustomizerTableAnimUtil.createAlphaAnimator(from = firstItem.alpha, to = 0F, onUpdate = { firstItem.alpha = it }))
            dfCustomizerFieldDragImpl.hideAnimations.add(DFCustomizerTableAnimUtil.createAlphaAnimator(from = secondItem.alpha, to = 0F, onUpdate = { secondItem.alpha = it }))
        }
    }

    /**
     * For atomizing a single unit of change happening to a Split Text Field in the Display Field Table
     */
    private fun handlePreviewConfigInSwapOut(swappedFieldId: String): DragTableSwapOutData {
        val draggedFieldId = requireNotNull(dfCustomizerFieldDragImpl.draggedFieldId)
        val parentFieldId = requireNotNull(dfCustomizerFieldDragImpl.parentFieldId)
        val draggedField = requireNotNull(dfCustomizerFieldDragImpl.getFieldViewConfig(parentFieldId))

        val splitTextDraggedField = draggedField as DisplayElementSplitText.Config
        val splitTextItemsConfig = splitTextDraggedField.textItemsConfig
        val firstSplitTextItemParameters = splitTextItemsConfig.first
        val secondSplitTextItemParameters = splitTextItemsConfig.second
        val firstSplitTextFieldId = firstSplitTextItemParameters.id
        val secondSplitTextFieldId = secondSplitTextItemParameters.id

        var isCellEmptyAfterSwapOut = false

        // Swapping with an empty placeholder leaves the dragged slot empty. If the other slot was
        // already empty, the cell is removed entirely.
        if (swappedFieldId.contains("!_EMPTY_FIELD", false)) {
            // This must be computed before the slot ids are overwritten below. Once they are, the
            // dragged id no longer appears in the config and this check would return false.
            isCellEmptyAfterSwapOut = isSplitTextCellEmptyAfterSwapOut(splitTextDraggedField, draggedFieldId)

            // This is captured before the overwrite for the same reason; afterwards neither slot
            // holds the dragged id.
            val isFirstSplitTextFieldIdSameAsDraggedField = firstSplitTextFieldId == draggedFieldId

            if (firstSplitTextFieldId == draggedFieldId) {
                firstSplitTextItemParameters.id = swappedFieldId
            } else if (secondSplitTextFieldId == draggedFieldId) {
                secondSplitTextItemParameters.id = swappedFieldId
            }

            if (isCellEmptyAfterSwapOut) {
                //remove entire view
                dfCustomizerFieldDragImpl.setUpNewConfigForRemoveOnSwapOut("DE_SUBHEADER")
            } else {
                //need to update the view so replace the dragged field id in the cell and also set this into the preview
                if (isFirstSplitTextFieldIdSameAsDraggedField) {
                    splitTextDraggedField.textItemsConfig.first.id = swappedFieldId
                } else {
                    splitTextDraggedField.textItemsConfig.second.id = swappedFieldId
                }

                dfCustomizerFieldDragImpl.setUpNewConfigForUpdateOnSwapOut(draggedField)
            }
        } else {
            // Swapping with a real field only replaces the dragged slot's id, so the cell never
            // becomes empty on this path.
            if (firstSplitTextFieldId == draggedFieldId) {
                firstSplitTextItemParameters.id = swappedFieldId
            } else if (secondSplitTextFieldId == draggedFieldId) {
                secondSplitTextItemParameters.id = swappedFieldId
            }
            splitTextDraggedField.textItemsConfig = splitTextItemsConfig
            dfCustomizerFieldDragImpl.setUpNewConfigForUpdateOnSwapOut(draggedField)
        }
        return DragTableSwapOutData(splitTextDraggedField, isCellEmptyAfterSwapOut)
    }

    private fun handleDragTableInSwapOut(swappedFieldId: String, itemHolderIndex: Int, data: DragTableSwapOutData) {
        val draggedFieldId = requireNotNull(dfCustomizerFieldDragImpl.draggedFieldId)

        // An emptied cell gets an empty selector item; otherwise the item is rebuilt from the
        // updated config. A null result skips all animations.
        val newFieldSelectorItemAfterSwapOut = if (data.isCellEmptyAfterSwapOut) dfCustomizerFieldDragImpl.getEmptyFieldSelectorItemAfterRemove("DE_SUBHEADER", itemHolderIndex) else dfCustomizerFieldDragImpl.getFieldSelectorItemAfterSwapOut("DE_SUBHEADER", data.updatedDraggedCellConfig, itemHolderIndex)

        if (newFieldSelectorItemAfterSwapOut != null) {
            val swappedSubItem = newFieldSelectorItemAfterSwapOut.findViewWithTag<View>(swappedFieldId)
            // A view tagged with the swapped id may not be found in the new item, so alpha is set
            // through a safe call.
            swappedSubItem?.alpha = 0F

            dfCustomizerFieldDragImpl.revealAnimations.add(DFCustomizerTableAnimUtil.createAlphaAnimator(from = 0F, to = 1F, onUpdate = { swappedSubItem?.alpha = it }))
            val itemView = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.itemsHolder.getChildAt(itemHolderIndex).findViewWithTag<View>(draggedFieldId)
            dfCustomizerFieldDragImpl.hideAnimations.add(DFCustomizerTableAnimUtil.createAlphaAnimator(from = itemView.alpha, to = 0F, onUpdate = {itemView.alpha = it}))
        }
    }

    //TODO may be make this method in util
    /** To find whether the cell which holds the split text(text A and B) is an empty cell. The cell contains a tag constant if it will be empty. Here if text A was dragged to item B then we need to see if the cell is empty and if it is then whether text A and B is empty.
     * @param draggedDisplayElement, the config of the template used for dragged item in the preview.
     * @param draggedFieldId, field id of the item which is about to be dragged from split text item inside cell id(text A).
     * **/
    private fun isSplitTextCellEmptyAfterSwapOut(draggedDisplayElement: DisplayElementSplitText.Config, draggedFieldId: String): Boolean {
        // This is true only when the dragged field fills one slot and the other is a placeholder.
        // For example, (A, placeholder) with A dragged gives true. It gives false when the dragged
        // id is in neither slot.
        val firstSplitTextFieldId = draggedDisplayElement.textItemsConfig.first.id
        val secondSplitTextFieldId = draggedDisplayElement.textItemsConfig.second.id

        return if (firstSplitTextFieldId == draggedFieldId) {
            secondSplitTextFieldId.contains("!_EMPTY_FIELD", false)
        } else if (secondSplitTextFieldId == draggedFieldId) {
            firstSplitTextFieldId.contains("!_EMPTY_FIELD", false)
        } else {
            false
        }
    }

    /** Sets up the reveal and hide animations in the field selector table for a swap in over an item of the split text. **/
    private fun handleDragTableForSwapIn(cellId: String, cellConfig: DisplayElement.Config, hoveredOverItemHolder: View) {
        val draggedFieldId = requireNotNull(dfCustomizerFieldDragImpl.draggedFieldId)

        // A null item means no animations are queued and the attach wait is not set.
        val newFieldSelectorItemAfterSwapIn = dfCustomizerFieldDragImpl.getFieldSelectorItemAfterSwapIn(cellId, cellConfig, hoveredOverItemHolder, "DE_SUBHEADER")

        if (newFieldSelectorItemAfterSwapIn != null) {
            val addedSubItem = newFieldSelectorItemAfterSwapIn.findViewWithTag<View>(draggedFieldId)
            addedSubItem.alpha = 0F

            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    addedSubItem.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    dfCustomizerFieldDragImpl.onNewItemHolderAttached?.invoke(addedSubItem)
                }
            }
            addedSubItem.viewTreeObserver.addOnGlobalLayoutListener(listener)
            dfCustomizerFieldDragImpl.waitForNewItemHolderToAttach = true

            dfCustomizerFieldDragImpl.revealAnimations.add(DFCustomizerTableAnimUtil.createAlphaAnimator(from = 0F, to = 1F, onUpdate = { addedSubItem.alpha = it }))

            // This reads hoveredOverSplitTextItemPosition from the last drag event. It must still
            // match the slot that handleSwapInForSplitTextItemHolder overwrote, or the wrong item
            // fades.
            val removedItem = hoveredOverItemHolder.findViewById<TextView>(if (hoveredOverSplitTextItemPosition == 0) R.id.split_text_first_item_field_name_text else R.id.split_text_second_item_field_name_text)
            // The fade starts from the current alpha, which dimAlphaForDrop may have lowered, so
            // the item doesn't jump back to full opacity first.
            val itemColorAlpha = removedItem.alpha
            dfCustomizerFieldDragImpl.hideAnimations.add(DFCustomizerTableAnimUtil.createAlphaAnimator(from = itemColorAlpha, to = 0F, onUpdate = { removedItem.alpha = it }))
        }
    }
}
