package com.zoho.displayfields.table.draganddrop.callback

import android.annotation.SuppressLint
import android.graphics.RectF
import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.R
import com.zoho.displayfields.parser.CellIdHandler
import com.zoho.displayfields.table.draganddrop.DragInfo

/**
 * Drag and drop related implementations for label items
 */
internal class DFCustomizerFieldDragLabel(private val dfCustomizerFieldDragImpl: DFCustomizerFieldDragImpl) {

    /**
     * Index of the label item within the hovered over holder during drag
     */
    private var hoveredOverLabelItemPosition = -1

    /**
     * data class for handling data related to swap-out operation
     *
     * @param updatedDraggedCellConfig label config after swap-out operation
     * @param isLabelItemsEmptyAfterSwapOut are the label items empty after swapping out particular field
     */
    data class DragTableSwapOutData(val updatedDraggedCellConfig: DisplayElementLabel.Config, val isLabelItemsEmptyAfterSwapOut: Boolean)

    /**
     * handle role and view related operations for the label items holder while hovering over it during drag operation in table
     *
     * @param x first coordinate of the hovered location during drag
     * @param y second coordinate of the hovered location during drag
     * @param hoveredOverItemHolder the holder view outside the preview which is hovered over, in table
     * @param hoveredOverItemId fieldId of either the label or empty item which is hovered over, in table
     * @param hoveredOverItemType type of field which is being hovered over in table
     */
    internal fun handleDragForLabelItemHolder(
        x: Float,
        y: Float,
        hoveredOverItemHolder: View,
        hoveredOverItemId: String,
        hoveredOverItemType: String
    ) {
        /**
         * Reset on every hover so a chip index from an earlier holder is never reused by
         * handleSwapInForLabelItemHolder, which treats -1 as no chip hovered.
         */
        hoveredOverLabelItemPosition = -1
        val previewTableRecycler = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable
        /**
         * Hovering an empty holder is always a valid drop that creates a new label.
         */
        if (!hoveredOverItemId.startsWith("!_EMPTY_FIELD")) {
            //check if item that is hovered over is the same item the is dragged. If so block the drag.
            if (hoveredOverItemId != dfCustomizerFieldDragImpl.parentFieldId) {
                val hoveredOverConfig = requireNotNull(dfCustomizerFieldDragImpl.getFieldViewConfig(hoveredOverItemId))
                val labelItemsConfig = ((hoveredOverConfig as DisplayElementLabel.Config).labelItemsConfig)

                // A holder missing from fieldSelectorItemsHolder gets no vertical offset
                // subtracted.
                val fieldSelectorItemRelativeXY = dfCustomizerFieldDragImpl.fieldSelectorItemsHolder.find { it.first == hoveredOverItemHolder }?.second ?: RectF()
                // Converts the drag position into the flexbox's own coordinates so it can be
                // compared with each child's x/y. Example: y 500, holder top 300, flexbox y 20 and
                // scrollY 100 give cursorY 280.
                val cursorY = y - fieldSelectorItemRelativeXY.top -
                        hoveredOverItemHolder.findViewById<FlexboxLayout>(R.id.item_field_names_layout).y + previewTableRecycler.itemsHolderParent.scrollY
                val cursorX = x - hoveredOverItemHolder.findViewById<FlexboxLayout>(R.id.item_field_names_layout).x
                var validDrop: View? = null

                for (i in 0 until hoveredOverItemHolder.findViewById<FlexboxLayout>(R.id.item_field_names_layout).childCount) {
                    val childView = hoveredOverItemHolder.findViewById<FlexboxLayout>(R.id.item_field_names_layout).getChildAt(i)
                    // Bounds are strict, so a cursor exactly on a chip edge matches nothing. The
                    // loop does not stop at a match, so the last matching child wins.
                    if ((cursorX > childView.x && cursorX < (childView.x + childView.width)) && (cursorY > childView.y && cursorY < (childView.y + childView.height))) {
                        // Only tagged children are dimmed and, below, treated as chips that can be
                        // swapped.
                        if (childView.tag != null) {
                            dfCustomizerFieldDragImpl.dimAlphaForDrop(childView)
                        }

                        // The index is recorded even for an untagged child. The swap-in bounds
                        // check against the item count guards its use.
                        hoveredOverLabelItemPosition = i
                        validDrop = childView
                    }
                }

                if (validDrop?.tag != null) {
                    dfCustomizerFieldDragImpl.hoveredOverItemHolder = hoveredOverItemHolder
                    dfCustomizerFieldDragImpl.isValidDrop = true

                    // Info bar text is shown only for drags that are not reorders.
                    if (dfCustomizerFieldDragImpl.dragInfo != DragInfo.REORDER && (validDrop is TextView)) {
                        dfCustomizerFieldDragImpl.infoBarSwap(validDrop.text?.toString())
                    }
                } else {
                    // With fewer than 4 items, the dragged field is appended as a new label item
                    // rather than swapped.
                    if (labelItemsConfig.size < DFCustomizer.MAX_LABEL_ITEMS) {
                        dfCustomizerFieldDragImpl.hoveredOverItemHolder = hoveredOverItemHolder
                        dfCustomizerFieldDragImpl.isValidDrop = true
                        if (dfCustomizerFieldDragImpl.dragInfo != DragInfo.REORDER)
                            dfCustomizerFieldDragImpl.infoBarTextAdd("Label")

                    } else {
                        // label is full, the last label item is the one to be swapped
                        if (hoveredOverItemHolder.findViewById<FlexboxLayout>(R.id.item_field_names_layout)
                                .childCount == DFCustomizer.MAX_LABEL_ITEMS
                        ) {
                            // Dimmed only when exactly 4 chips are shown, so getChildAt(3) is the
                            // last one.
                            dfCustomizerFieldDragImpl.dimAlphaForDrop(
                                hoveredOverItemHolder.findViewById<FlexboxLayout>(R.id.item_field_names_layout)
                                    .getChildAt(3))
                        }
                        dfCustomizerFieldDragImpl.hoveredOverItemHolder = hoveredOverItemHolder
                        dfCustomizerFieldDragImpl.isValidDrop = true
                        if (dfCustomizerFieldDragImpl.dragInfo != DragInfo.REORDER &&
                            (hoveredOverItemHolder.findViewById<FlexboxLayout>(R.id.item_field_names_layout)
                                .getChildAt(3) is TextView)
                        )
                            dfCustomizerFieldDragImpl.infoBarSwap(
                                (hoveredOverItemHolder.findViewById<FlexboxLayout>(R.id.item_field_names_layout)
                                    .getChildAt(3) as TextView).text?.toString()
                            )
                    }
                }
            } else {
                // Dropping a label onto its own holder is blocked.
                dfCustomizerFieldDragImpl.isValidDrop = false
            }
        } else {
            dfCustomizerFieldDragImpl.hoveredOverItemHolder = hoveredOverItemHolder
            dfCustomizerFieldDragImpl.isValidDrop = true

            if (dfCustomizerFieldDragImpl.dragInfo != DragInfo.REORDER) {
                dfCustomizerFieldDragImpl.infoBarTextAdd("Label")
            }
        }
    }

    /**
     * handle config and view related operations required for removal of the current field in the label items holder in case of drag
     *
     * @param draggedFieldId id of the field being dragged out
     */
    @SuppressLint("LongLogTag")
    internal fun handleRemoveForLabelItem(draggedFieldId: String) {
        val parentFieldId = requireNotNull(dfCustomizerFieldDragImpl.parentFieldId)
        val parentFieldViewConfig = requireNotNull(dfCustomizerFieldDragImpl.getFieldViewConfig(parentFieldId))
        val tableDFRecyclerView = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable

        val labelConfig = (parentFieldViewConfig as DisplayElementLabel.Config)
        val updatedLabelItemsConfig = labelConfig.labelItemsConfig.toMutableList()

        // When only one item is left, dragging it out removes the whole label field and puts an
        // empty holder in its place.
        if (updatedLabelItemsConfig.size != 1) {
            val subDragIndex = updatedLabelItemsConfig.indexOfFirst {
                it.id == draggedFieldId
            }
            // If the dragged id is not among the items, no config, undo entry or animation is
            // added.
            if (subDragIndex != -1) {
                updatedLabelItemsConfig.removeAt(subDragIndex)

                //update label with remaining sub fields
                labelConfig.labelItemsConfig = updatedLabelItemsConfig
                dfCustomizerFieldDragImpl.newLayoutViewConfig = dfCustomizerFieldDragImpl.getUpdatedDisplayFieldConfig(parentFieldId, parentFieldViewConfig)
                // This runs only after newLayoutViewConfig is assigned on the line above, so the
                // !! holds.
                tableDFRecyclerView.undoLayoutConfig.add(dfCustomizerFieldDragImpl.newLayoutViewConfig!!)

                //get new view with updated sub fields
                val updatedSubFieldSelectorItemView =
                    tableDFRecyclerView.inflateFieldSelectorItem(parentFieldId, "DE_CHIPS", parentFieldViewConfig)
                val updatedSubFieldSelectorItemHolderIndex = dfCustomizerFieldDragImpl.getItemHolderIndex(parentFieldId)
                dfCustomizerFieldDragImpl.newItemHolders.add(Pair(updatedSubFieldSelectorItemHolderIndex, updatedSubFieldSelectorItemView))

                // The old holder view is still in itemsHolder at this point. Its chip tagged with
                // the dragged id fades out while the rebuilt view waits in newItemHolders.
                val viewToAnimateOut = tableDFRecyclerView.itemsHolder.getChildAt(updatedSubFieldSelectorItemHolderIndex).findViewWithTag<View>(draggedFieldId)
                // Fading starts from the current alpha so a chip already dimmed during hover does
                // not jump back to full opacity.
                val currentAlpha = viewToAnimateOut.alpha
                dfCustomizerFieldDragImpl.hideAnimations.add(
                    DFCustomizerTableAnimUtil.createAlphaAnimator(currentAlpha, 0f) {
                        viewToAnimateOut.alpha = it
                    }
                )
            }
        } else {
            dfCustomizerFieldDragImpl.newLayoutViewConfig =
                dfCustomizerFieldDragImpl.removeDisplayField(parentFieldId, "DE_CHIPS")

            //adding constraints to the new config
            dfCustomizerFieldDragImpl.newLayoutViewConfig!!.apply {
                // Constraints are recomputed for the layout left after the label is removed.
                val constraints = dfCustomizerFieldDragImpl.dfCustomizer.dfConstraintLayoutPreview.constrainsHandler.setConstraints(this)
                this.elementIdVsConstraints = constraints
            }

            tableDFRecyclerView.undoLayoutConfig.add(dfCustomizerFieldDragImpl.newLayoutViewConfig!!)

            if (dfCustomizerFieldDragImpl.newLayoutViewConfig != null) {
                val emptyFieldSelectorItemHolderIndex = dfCustomizerFieldDragImpl.getItemHolderIndex(parentFieldId)
                val emptyFieldSelectorItemView =
                    dfCustomizerFieldDragImpl.getEmptyFieldSelectorItemAfterRemove("DE_CHIPS", emptyFieldSelectorItemHolderIndex)
                if (emptyFieldSelectorItemView != null) {
                    emptyFieldSelectorItemView.findViewById<FlexboxLayout>(R.id.item_field_names_layout)
                        .findViewById<TextView>(R.id.item_field_element_name_text).visibility = View.GONE
                    val revealElement =
                        emptyFieldSelectorItemView.findViewById<TextView>(R.id.item_field_element_name_text)
                    // Starts invisible so the reveal animation fades the name in from zero.
                    revealElement?.alpha = 0f
                    dfCustomizerFieldDragImpl.revealAnimations.add(
                        DFCustomizerTableAnimUtil.createAlphaAnimator(0f, 1f) {
                            revealElement?.alpha = it
                        }
                    )
                    val viewToAnimateOut = tableDFRecyclerView.itemsHolder.getChildAt(emptyFieldSelectorItemHolderIndex).findViewWithTag<View>(draggedFieldId)
                    val currentAlpha = viewToAnimateOut.alpha
                    dfCustomizerFieldDragImpl.hideAnimations.add(
                        DFCustomizerTableAnimUtil.createAlphaAnimator(currentAlpha, 0f) {
                            viewToAnimateOut.alpha = it
                        }
                    )
                }
            }
        }
    }

    /**
     * handle all the swap related operations for the label items holder
     *
     * @param hoveredOverItemHolder the field selector item view which is hovered over during drag, in table
     * @param labelCellId id attached to label field (parent) configuration
     * @return id of the field that got swapped out
     */
    internal fun handleSwapInForLabelItemHolder(hoveredOverItemHolder: View, labelCellId: String): String {
        val draggedFieldId = requireNotNull(dfCustomizerFieldDragImpl.draggedFieldId)

        val updatedFieldId: String
        var updatedCellId = labelCellId
        val updatedDraggedCellViewConfig: DisplayElement.Config
        // An empty cell gets a new label config built around the dragged field. The empty cell id
        // is returned as the displaced id, and the new label id is what the table update below
        // uses.
        if (labelCellId.startsWith("!_EMPTY_FIELD")) {

            // Reported with the empty cell id as the displaced id, before any config is built.
            dfCustomizerFieldDragImpl.dfCustomizer.tracker?.onDFSettingsViewDragToSwapDone(draggedFieldId, updatedCellId)

            val labelFieldIdAndViewConfig =
                CellIdHandler.getLabelCellIdAndViewConfig(draggedFieldId, dfCustomizerFieldDragImpl.customizedLayoutViewConfig)

            val labelFieldId = labelFieldIdAndViewConfig.first
            updatedDraggedCellViewConfig = labelFieldIdAndViewConfig.second
            updatedDraggedCellViewConfig.id = labelFieldId

            dfCustomizerFieldDragImpl.setUpNewConfigForAddOnSwapIn(updatedDraggedCellViewConfig, "DE_CHIPS", updatedCellId)
            updatedFieldId = labelCellId
            updatedCellId = labelFieldId
        } else {
            updatedDraggedCellViewConfig = requireNotNull(dfCustomizerFieldDragImpl.getFieldViewConfig(updatedCellId))
            val labelConfig = updatedDraggedCellViewConfig as DisplayElementLabel.Config
            val updatedLabelItemsConfig = labelConfig.labelItemsConfig.toMutableList()

            // Uses the chip index recorded by the last hover. Example: items [a, b, c], index 1
            // and dragged d give [a, d, c] and return b.
            if (hoveredOverLabelItemPosition > -1 && hoveredOverLabelItemPosition < updatedLabelItemsConfig.size) {//swapping in sub fields of Label
                updatedFieldId = updatedLabelItemsConfig[hoveredOverLabelItemPosition].id
                // toMutableList copies only the list, not the items, so this id change is also
                // seen through labelConfig.labelItemsConfig before it is reassigned.
                updatedLabelItemsConfig[hoveredOverLabelItemPosition].id = draggedFieldId
            } else if (updatedLabelItemsConfig.size >= DFCustomizer.MAX_LABEL_ITEMS) {//label is full, swapping the last sub field
                updatedFieldId = updatedLabelItemsConfig[updatedLabelItemsConfig.size - 1].id
                updatedLabelItemsConfig[updatedLabelItemsConfig.size - 1].id = draggedFieldId
            } else {//adding as a new sub field of Label
                // Appending displaces nothing, so the returned id is a fresh empty-field id rather
                // than an existing field.
                updatedFieldId = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.newEmptyFieldId

                val newLabelItemConfig = DisplayElementLabel.LabelItemConfig().apply {
                    id = draggedFieldId
                }
                updatedLabelItemsConfig.add(newLabelItemConfig)
            }
            labelConfig.labelItemsConfig = updatedLabelItemsConfig

            dfCustomizerFieldDragImpl.dfCustomizer.tracker?.onDFSettingsViewDragToSwapDone(draggedFieldId, updatedFieldId)

            dfCustomizerFieldDragImpl.setUpNewConfigForUpdateOnSwapIn(updatedCellId, updatedDraggedCellViewConfig)
        }

        handleDragTableForSwapIn(updatedCellId, updatedDraggedCellViewConfig, hoveredOverItemHolder)
        return updatedFieldId
    }

    /**
     * handle view-related operation in the table during swap-in of already existing field by dragging into the preview
     *
     * @param updatedFieldId id to be attached to the DE field id after swap in operation
     * @param updatedDraggedCellConfig updated layout config after swap-in
     * @param hoveredOverItemHolder the holder view outside the preview which is hovered over, in table
     */
    private fun handleDragTableForSwapIn(updatedFieldId: String, updatedDraggedCellConfig: DisplayElement.Config, hoveredOverItemHolder: View) {
        dfCustomizerFieldDragImpl.getFieldSelectorItemAfterSwapIn(
            updatedFieldId,
            updatedDraggedCellConfig,
            hoveredOverItemHolder,
            "DE_CHIPS"
        )
    }

    /**
     * handles all the config and view-related operations in the table for a swap-out
     *
     * @param swappedFieldId id attached to the field being swapped out
     * @param hoveredOverItemHolderIndex index of the field selector item holder from which the field is swapped out
     */
    internal fun handleSwapOutForLabelItemHolder(swappedFieldId: String, hoveredOverItemHolderIndex: Int) {
        // The config is updated first, because the view step relies on the returned emptiness flag
        // and updated config.
        val swapOutData = handlePreviewConfigInSwapOut(swappedFieldId)
        handleDragTableInSwapOut(swappedFieldId, hoveredOverItemHolderIndex, swapOutData)
    }

    /**
     * handle config related operations in the preview during swap-out
     *
     * @param updatedFieldId id to be attached to the DE field id after swap out operation
     */
    private fun handlePreviewConfigInSwapOut(updatedFieldId: String): DragTableSwapOutData {
        val draggedFieldId = requireNotNull(dfCustomizerFieldDragImpl.draggedFieldId)
        val parentFieldId = requireNotNull(dfCustomizerFieldDragImpl.parentFieldId)
        val labelViewConfig = requireNotNull(dfCustomizerFieldDragImpl.getFieldViewConfig(parentFieldId)) as DisplayElementLabel.Config
        val updatedLabelItemsConfig = labelViewConfig.labelItemsConfig.toMutableList()

        // An empty-field replacement means nothing takes the dragged item's place, so the item is
        // removed. Removing the last item removes the whole label.
        if (updatedFieldId.startsWith("!_EMPTY_FIELD")) {
            val idToBeUpdatedIndex = updatedLabelItemsConfig.indexOfFirst {
                it.id == draggedFieldId
            }
            if (idToBeUpdatedIndex != -1) {
                updatedLabelItemsConfig.removeAt(idToBeUpdatedIndex)

                if (updatedLabelItemsConfig.size == 0) {
                    dfCustomizerFieldDragImpl.setUpNewConfigForRemoveOnSwapOut("DE_CHIPS")
                } else {
                    labelViewConfig.labelItemsConfig = updatedLabelItemsConfig
                    dfCustomizerFieldDragImpl.setUpNewConfigForUpdateOnSwapOut(labelViewConfig)
                }
            }
        } else {
            // Replaces in place every item carrying the dragged id, so the item count stays the
            // same.
            for (item in labelViewConfig.labelItemsConfig.indices) {
                if (labelViewConfig.labelItemsConfig[item].id == draggedFieldId)
                    labelViewConfig.labelItemsConfig[item].id = updatedFieldId
            }

            dfCustomizerFieldDragImpl.setUpNewConfigForUpdateOnSwapOut(labelViewConfig)
        }

        // True only when the removal branch emptied the list. The replace branch keeps the size,
        // and a dragged id that is not found also leaves the size unchanged.
        return DragTableSwapOutData(labelViewConfig, updatedLabelItemsConfig.size == 0)
    }

    /**
     * handle view related operations in the table during swap out
     *
     * @param updatedDraggedCellId id to be attached to the DE field id after swap out operation
     * @param hoveredOverItemHolderIndex index of the field selector item holder from which the field is swapped out
     * @param swapOutData data class holding data related to swap-out
     */
    private fun handleDragTableInSwapOut(updatedDraggedCellId: String, hoveredOverItemHolderIndex: Int, swapOutData: DragTableSwapOutData) {
        val draggedFieldId = requireNotNull(dfCustomizerFieldDragImpl.draggedFieldId)
        val previewTableRecycler = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable
        if (!updatedDraggedCellId.startsWith("!_EMPTY_FIELD")) {
            val fieldSelectorItemAtHoveredOverIndex = dfCustomizerFieldDragImpl.getFieldSelectorItemAfterSwapOut(
                "DE_CHIPS",
                swapOutData.updatedDraggedCellConfig,
                hoveredOverItemHolderIndex
            )
            if (fieldSelectorItemAtHoveredOverIndex != null) {
                // When the holder is left with no label items, the name text starts invisible and
                // fades in.
                if (swapOutData.isLabelItemsEmptyAfterSwapOut) {
                    val revealElement =
                        fieldSelectorItemAtHoveredOverIndex.findViewById<TextView>(R.id.item_field_element_name_text)
                    revealElement?.alpha = 0f
                    dfCustomizerFieldDragImpl.revealAnimations.add(
                        DFCustomizerTableAnimUtil.createAlphaAnimator(0f, 1f) {
                            revealElement?.alpha = it
                        }
                    )
                }
                val viewToAnimateOut = previewTableRecycler.itemsHolder.getChildAt(hoveredOverItemHolderIndex).findViewWithTag<View>(draggedFieldId)
                val currentAlpha = viewToAnimateOut.alpha
                dfCustomizerFieldDragImpl.hideAnimations.add(
                    DFCustomizerTableAnimUtil.createAlphaAnimator(currentAlpha, 0f) {
                        viewToAnimateOut.alpha = it
                    }
                )
            }

        } else {
            // When the label was removed, the holder is reset to its empty state with the name
            // text hidden. Otherwise it is rebuilt with the remaining items.
            if (swapOutData.isLabelItemsEmptyAfterSwapOut) {
                val emptyFieldSelectorItemToReset = dfCustomizerFieldDragImpl.getEmptyFieldSelectorItemAfterRemove(
                    "DE_CHIPS",
                    hoveredOverItemHolderIndex
                )
                if (emptyFieldSelectorItemToReset != null) {
                    emptyFieldSelectorItemToReset.findViewById<TextView>(R.id.item_field_element_name_text).visibility = View.GONE
                }
            } else {
                dfCustomizerFieldDragImpl.getFieldSelectorItemAfterSwapOut("DE_CHIPS", swapOutData.updatedDraggedCellConfig, hoveredOverItemHolderIndex)
            }

            // In both cases the dragged chip in the current holder fades out.
            val viewToAnimateOut = previewTableRecycler.itemsHolder.getChildAt(hoveredOverItemHolderIndex).findViewWithTag<View>(draggedFieldId)
            val currentAlpha = viewToAnimateOut.alpha
            dfCustomizerFieldDragImpl.hideAnimations.add(
                DFCustomizerTableAnimUtil.createAlphaAnimator(currentAlpha, 0f) {
                    viewToAnimateOut.alpha = it
                }
            )
        }
    }
}
