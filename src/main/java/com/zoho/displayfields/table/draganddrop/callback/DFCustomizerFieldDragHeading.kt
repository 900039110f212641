/*
 * Handles dragging, swapping and removing a heading field in the display-field customizer, working
 * through the shared DFCustomizerFieldDragImpl. Hover checks decide whether a drop is valid and
 * update the info bar. Swap-in, swap-out and remove each rewrite the heading layout config and
 * queue alpha animators. Fade-ins go into revealAnimations and fade-outs into hideAnimations on
 * that shared object, and state such as hoveredOverItemHolder, isValidDrop and newLayoutViewConfig
 * is written there as well. An id containing "!_EMPTY_FIELD" marks an empty slot and chooses the
 * add or remove branch instead of the update branch.
 */
package com.zoho.displayfields.table.draganddrop.callback

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.R
import com.zoho.displayfields.parser.CellIdHandler
import com.zoho.displayfields.util.fontCustomization.updateConfigTextStyle

internal class DFCustomizerFieldDragHeading(private val dfCustomizerFieldDragImpl: DFCustomizerFieldDragImpl) {

    /**
     * Updates the table rows after a swap-out, using the config returned by
     * handlePreviewConfigInSwapOut.
     */
    private fun handleDragTableInSwapOut(
        swappedFieldId: String,
        draggedFieldType: String,
        itemIndexInHolder: Int,
        config: DisplayElement.Config?
    ) {
        // Throws IllegalArgumentException if draggedFieldId has not been set on the shared object.
        val draggedFieldId = requireNotNull(dfCustomizerFieldDragImpl.draggedFieldId)
        val fieldElementNameTextViewId = R.id.item_field_element_name_text
        // A real swapped field gets a new selector view whose name fades in, while the dragged
        // view fades out; config must be non-null on this branch only.
        if (!swappedFieldId.contains("!_EMPTY_FIELD")) {
            dfCustomizerFieldDragImpl.getFieldSelectorItemAfterSwapOut(
                draggedFieldType,
                config!!,
                itemIndexInHolder
            )?.let { newFieldSelectView ->
                newFieldSelectView.findViewById<TextView>(fieldElementNameTextViewId)?.alpha = 0f
                // The name alpha was just set to 0, so this animator fades it from invisible to
                // fully shown.
                dfCustomizerFieldDragImpl.revealAnimations.add(
                    DFCustomizerTableAnimUtil.createAlphaAnimator(0f, 1f) {
                        newFieldSelectView.findViewById<TextView>(fieldElementNameTextViewId)?.alpha =
                            it
                    }
                )

                // Finds the dragged field's view by its tag (draggedFieldId) inside the row child
                // at itemIndexInHolder.
                val existingItemHolder = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.itemsHolder.getChildAt(itemIndexInHolder).findViewWithTag<View>(draggedFieldId)
                // The fade starts from the current alpha, so a view that is already dimmed does
                // not jump back to full opacity.
                val existingTextViewAlpha = existingItemHolder.alpha
                dfCustomizerFieldDragImpl.hideAnimations.add(
                    DFCustomizerTableAnimUtil.createAlphaAnimator(existingTextViewAlpha,0f) {
                        existingItemHolder.alpha = it
                    }
                )
            }
        } else {
            // An empty slot gets a placeholder item whose name is GONE, so only the hide animation
            // is queued.
            dfCustomizerFieldDragImpl.getEmptyFieldSelectorItemAfterRemove(
                draggedFieldType,
                itemIndexInHolder
            )?.let { emptyFieldItemHolder ->
                emptyFieldItemHolder.findViewById<TextView>(fieldElementNameTextViewId).visibility =
                    View.GONE

                val existingItemHolder = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.itemsHolder.getChildAt(itemIndexInHolder).findViewWithTag<View>(draggedFieldId)
                val existingTextViewAlpha = existingItemHolder.alpha
                dfCustomizerFieldDragImpl.hideAnimations.add(
                    DFCustomizerTableAnimUtil.createAlphaAnimator(existingTextViewAlpha, 0f) {
                        existingItemHolder.alpha = it
                    }
                )
            }
        }
    }

    /**
     * Fails through requireNotNull if parentFieldId is null or has no config. A non-empty swap
     * mutates that same heading config in place and throws ClassCastException if it is not a
     * heading config.
     */
    private fun handlePreviewConfigInSwapOut(swappedFieldId: String): DisplayElement.Config {
        val config = requireNotNull(
            dfCustomizerFieldDragImpl.parentFieldId?.let {
                dfCustomizerFieldDragImpl.getFieldViewConfig(it)
            }
        )

        if (swappedFieldId.contains("!_EMPTY_FIELD")) {
            dfCustomizerFieldDragImpl.setUpNewConfigForRemoveOnSwapOut(
                "DE_HEADER"
            )
        } else {
            (config as DisplayElementHeading.Config).headingItem.id = swappedFieldId
            dfCustomizerFieldDragImpl.setUpNewConfigForUpdateOnSwapOut(config)
        }
        // Returns the same config object that was changed or used above.
        return config
    }

    private fun handleDragTableForSwapIn(
        lastSelectedFieldId: String,
        config: DisplayElement.Config,
        hoveredOverItemHolder: View
    ) {
        dfCustomizerFieldDragImpl.getFieldSelectorItemAfterSwapIn(
            lastSelectedFieldId,
            config,
            hoveredOverItemHolder,
            "DE_HEADER"
        )?.let { newFieldSelectView ->
            val fieldElementNameTextViewId = R.id.item_field_element_name_text
            val newAddedTextFieldTextView =
                newFieldSelectView.findViewById<TextView>(fieldElementNameTextViewId)
            newAddedTextFieldTextView.alpha = 0f

            // Registers a one-shot layout callback: it removes itself first so later layout passes
            // do not call onNewItemHolderAttached again, then passes the new text view to that
            // callback if one is set.
            newAddedTextFieldTextView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    newAddedTextFieldTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    dfCustomizerFieldDragImpl.onNewItemHolderAttached?.invoke(
                        newAddedTextFieldTextView
                    )
                }
            })
            dfCustomizerFieldDragImpl.waitForNewItemHolderToAttach = true
            dfCustomizerFieldDragImpl.revealAnimations.add(
                DFCustomizerTableAnimUtil.createAlphaAnimator(0f, 1f) {
                    newAddedTextFieldTextView?.alpha = it
                }
            )

            val existingItemHolderTextView = hoveredOverItemHolder.findViewById<TextView>(fieldElementNameTextViewId)
            // Forced visible before fading, because empty-slot items have their name set to GONE
            // in the remove paths.
            existingItemHolderTextView.visibility = View.VISIBLE
            val existingItemHolderTextViewAlpha = existingItemHolderTextView.alpha
            dfCustomizerFieldDragImpl.hideAnimations.add(
                DFCustomizerTableAnimUtil.createAlphaAnimator(existingItemHolderTextViewAlpha, 0f) {
                    existingItemHolderTextView.alpha = it
                }
            )
        }
    }

    /**
     * Chooses one of three hover outcomes. An empty slot is a valid "add" drop. A movable field
     * other than the dragged field's own parent is a valid swap, and its name is dimmed. Anything
     * else, including hovering over the parent itself, is an invalid drop.
     */
    internal fun handleDragForTextItemHolder(
        x: Float, y: Float,
        hoveredOverItemHolder: View,
        hoveredOverItemId: String,
        hoveredOverItemType: String
    ) {
        if (hoveredOverItemId.contains("!_EMPTY_FIELD")) {
            dfCustomizerFieldDragImpl.hoveredOverItemHolder = hoveredOverItemHolder
            dfCustomizerFieldDragImpl.isValidDrop = true
            dfCustomizerFieldDragImpl.infoBarTextAdd(
                "Heading"
            )
        } else if (dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.isFieldMovable(
                hoveredOverItemId,
                hoveredOverItemType
            ) && dfCustomizerFieldDragImpl.parentFieldId != hoveredOverItemId
        ) {
            hoveredOverItemHolder.findViewById<TextView?>(R.id.item_field_element_name_text)
                ?.let { field_element_name_text ->
                    dfCustomizerFieldDragImpl.dimAlphaForDrop(field_element_name_text)
                }
            dfCustomizerFieldDragImpl.hoveredOverItemHolder = hoveredOverItemHolder
            dfCustomizerFieldDragImpl.isValidDrop = true
            dfCustomizerFieldDragImpl.infoBarSwap(
                hoveredOverItemHolder.findViewById<TextView?>(R.id.item_field_element_name_text)?.text?.toString()
            )
        } else {
            dfCustomizerFieldDragImpl.handleInvalidDropLocation()
        }
    }

    /**
     * Runs in this order: remove the header from the layout, compute its constraints, store the
     * result and push it to the undo list, notify the table, and only then build the empty
     * placeholder.
     */
    internal fun handleRemoveForHeadingAndTextField(
        draggedFieldId: String,
        fieldType: String
    ) {
        val parentFieldId = requireNotNull(dfCustomizerFieldDragImpl.parentFieldId)
        val removedLayoutConfig = dfCustomizerFieldDragImpl.removeDisplayField(parentFieldId, "DE_HEADER")
        dfCustomizerFieldDragImpl.newLayoutViewConfig = removedLayoutConfig
        val elementIdVsConstraints = dfCustomizerFieldDragImpl.dfCustomizer.dfConstraintLayoutPreview.constrainsHandler.setConstraints(
            removedLayoutConfig)
        dfCustomizerFieldDragImpl.newLayoutViewConfig?.elementIdVsConstraints = elementIdVsConstraints
        dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.undoLayoutConfig.add(dfCustomizerFieldDragImpl.newLayoutViewConfig!!)
        dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.onFieldRemoved(draggedFieldId,fieldType)
        // The placeholder config copies the text style of the customized layout and takes a fresh
        // empty-field id, so it matches the surrounding headings.
        val config = DisplayElementHeading.Config()
        updateConfigTextStyle(dfCustomizerFieldDragImpl.customizedLayoutViewConfig,config)
        val newFieldId = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.newEmptyFieldId
        config.id = newFieldId
        dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.inflateEmptySelectorItem(
            config,
            fieldType
        ).apply {
            // Records the placeholder with its row index so it can be placed into itemsHolder at
            // the parent's position.
            val itemHolderIndex = dfCustomizerFieldDragImpl.getItemHolderIndex(parentFieldId)
            dfCustomizerFieldDragImpl.newItemHolders.add(Pair(itemHolderIndex, this))
            findViewById<TextView>(R.id.item_field_element_name_text).visibility = View.GONE

            val existingItemHolder = dfCustomizerFieldDragImpl.dfCustomizer.customizerTable.itemsHolder.getChildAt(itemHolderIndex).findViewWithTag<View>(draggedFieldId)
            val existingTextViewAlpha = existingItemHolder.alpha
            dfCustomizerFieldDragImpl.hideAnimations.add(
                DFCustomizerTableAnimUtil.createAlphaAnimator(existingTextViewAlpha,0f) {
                    existingItemHolder.alpha = it
                }
            )
        }
    }

    /**
     * Returns the id that the dragged field displaced. For example, if the hovered heading holds
     * field "A" and "B" is dragged onto it, headingItem.id becomes "B", the tracker gets (B, A)
     * and "A" is returned. For an empty slot, the empty id itself is returned.
     */
    internal fun handleSwapInForTextItemHolder(hoveredOverItemHolder: View,headingCellId: String): String {
        val draggedFieldId = requireNotNull(dfCustomizerFieldDragImpl.draggedFieldId)
        var config: DisplayElementHeading.Config?
        var hoveredOverItemId = headingCellId
        var lastSelectedFieldId : String
        if (hoveredOverItemId.contains("!_EMPTY_FIELD")) {
            dfCustomizerFieldDragImpl.dfCustomizer.tracker?.onDFSettingsViewDragToSwapDone(
                draggedFieldId,hoveredOverItemId
            )
            // Builds a new heading cell config for the dragged field from the customized layout;
            // only the config half of the pair is used.
            config = CellIdHandler.getHeadingCellIdAndViewConfig(
                draggedFieldId,
                dfCustomizerFieldDragImpl.customizedLayoutViewConfig
            ).second
            dfCustomizerFieldDragImpl.setUpNewConfigForAddOnSwapIn(
                config,
                "DE_HEADER",
                hoveredOverItemId
            )
            // The new cell's id, not the dragged field id, is what the selector item is built for.
            lastSelectedFieldId = config.id
        } else {
            // Throws ClassCastException if the hovered cell's config is not a heading config.
            config = dfCustomizerFieldDragImpl.getFieldViewConfig(hoveredOverItemId) as DisplayElementHeading.Config
            val previousFieldId = config.headingItem.id
            config.headingItem.id = draggedFieldId
            dfCustomizerFieldDragImpl.dfCustomizer.tracker?.onDFSettingsViewDragToSwapDone(
                draggedFieldId,
                previousFieldId
            )
            dfCustomizerFieldDragImpl.setUpNewConfigForUpdateOnSwapIn(hoveredOverItemId,config)
            lastSelectedFieldId = config.id
            // Reassigned so the caller receives the field that was pushed out of the heading.
            hoveredOverItemId = previousFieldId
        }
        handleDragTableForSwapIn(lastSelectedFieldId,config,hoveredOverItemHolder)
        return hoveredOverItemId
    }

    internal fun handleSwapOutForTextItemHolder(swappedFieldId : String, draggedFieldType: String, itemIndex: Int) {
        // The preview config is computed before the table pass, which then reuses that config.
        handleDragTableInSwapOut(swappedFieldId, draggedFieldType,itemIndex,
            handlePreviewConfigInSwapOut(swappedFieldId)
        )
    }

}
