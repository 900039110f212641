/*
 * Handles dragging a field in the display-field customizer. onStarted records the bounds of each
 * row in the items holder and finds the row and chip slot under the start point. onMoved maps each
 * pointer move to a row and runs the delete-area, chip-reorder and swap checks. onEnd commits a
 * remove, a swap or a chip reorder, onEndAnimate runs the hide animations and puts replacement
 * rows in place, and onEnded resets everything. Work for heading/text, chips and split-text rows
 * goes to three helper objects that get this instance and share its state: newLayoutViewConfig,
 * newItemHolders, the animator lists and the drop flags. Row views carry a Pair tag of field id
 * and field type, which most methods cast and read.
 */
package com.zoho.displayfields.table.draganddrop.callback

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.core.view.forEach
import androidx.core.view.get

import com.google.android.flexbox.FlexboxLayout
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.DisplayElementText
import com.zoho.displayfields.R
import com.zoho.displayfields.hideProfileOptionsButton
import com.zoho.displayfields.showProfileOptionsButton
import com.zoho.displayfields.table.draganddrop.DragInfo
import com.zoho.displayfields.table.draganddrop.util.DropAnimateFieldItemElement
import com.zoho.displayfields.util.MaxHeightScrollView
import com.zoho.displayfields.util.fontCustomization.updateConfigTextStyle

/**
 * Created with the removable flag, the id of the row the field came from and the dragged view.
 * onEnded sets isFieldRemovable to false and nulls parentFieldId and draggedFieldItem, so after
 * one drag the instance does not go back to its constructor values.
 */
internal class DFCustomizerFieldDragImpl(val dfCustomizer: DFCustomizer, private var isFieldRemovable: Boolean, internal var parentFieldId: String?, internal var draggedFieldItem: View?) : DFCustomizerFieldDragCallback {

    /**
     * Each row of the items holder paired with its bounds, with y moved into the same space as
     * touchPosY. It is rebuilt in onStarted, read on every move and cleared in onEnded. Rows that
     * move or resize during the drag keep the bounds they had at the start.
     */
    internal val fieldSelectorItemsHolder = mutableListOf<Pair<View, RectF>>()

    /**
     * Replacement row views, each paired with the child index it replaces in the items holder. The
     * getFieldSelectorItem* helpers fill it, and onEndAnimate swaps the views in, in insertion
     * order.
     */
    internal val newItemHolders = mutableListOf<Pair<Int, View>>()
    /**
     * Working copy of the layout after the latest edit in this drag. Null means nothing was
     * changed, so readers fall back to the preview's current config and onEndAnimate skips the
     * hide animations.
     */
    internal var newLayoutViewConfig: DisplayElementConstraintLayout.Config? = null
    /**
     * When true, handleOnEndAnimate does not call the drop callback at once. It stores
     * onNewItemHolderAttached instead, and the callback fires only when that lambda is invoked
     * with the new row's view.
     */
    internal var waitForNewItemHolderToAttach = false
    internal var onNewItemHolderAttached: ((View) -> Unit)? = null

    /**
     * Animators gathered while hovering. hideAnimations play together before the replacement rows
     * go in, and revealAnimations play together inside the drop callback's completion lambda.
     */
    internal var hideAnimations = mutableListOf<ValueAnimator>()
    internal var revealAnimations = mutableListOf<ValueAnimator>()
    /**
     * Tag of the dragged view, cast to String in onStarted. parentFieldId, by contrast, is the id
     * of the row that holds the dragged view.
     */
    internal var draggedFieldId: String? = null
    /**
     * In this class it becomes true only in the delete area for a removable field, or in onEnd
     * when the delete button is highlighted. Every invalid-location path sets it back to false.
     */
    internal var isValidDrop = false
    /**
     * Row last hovered as a drop target. onEnd swaps with it when the drop is valid and is not a
     * remove.
     */
    internal var hoveredOverItemHolder: View? = null
    private var hoveredOverRemove = false
    var dragInfo = DragInfo.COMPLETED
    /**
     * Tracks whether the delete button shows its highlight colours. Haptics and colour changes
     * then fire once per entry into the delete area and once per exit.
     */
    private var isDeleteButtonEnLarged = false
    private val deleteButton = dfCustomizer.findViewById<CardView>(R.id.elements_selector_action_remove_view)
    private val deleteButtonIcon = dfCustomizer.findViewById<ImageView>(R.id.elements_selector_action_remove_view_image)

    /**
     * Each helper gets this instance so it can read and write the shared drag state and animator
     * lists.
     */
    private val dfCustomizerFieldDragHeading = DFCustomizerFieldDragHeading(this)
    private val dfCustomizerFieldDragLabel = DFCustomizerFieldDragLabel(this)
    private val dfCustomizerFieldDragSplitText = DFCustomizerFieldDragSplitText(this)

    // -2 means no chip position has been found
    private var initialReorderPosition = -2
    /**
     * Last chip slot a reorder moved to. onStarted measures initialReorderPosition only while this
     * is still -2, and onEnded does not reset it.
     */
    private var updatedShiftPosition = -2
    /**
     * Last slot accepted by executeReorder. A new slot exactly one away from it is ignored.
     */
    private var repeatedIndexNo = -2
    private var isFirstReorder = true
    /**
     * Chips config captured by reorderChips. onEnd re-inflates reOrderCell from it.
     */
    var labelItemConfig: DisplayElementLabel.Config? = null
    var reOrderCell: View? = null
    /**
     * First is true once a chip reorder has started in this drag, and second holds the chips row
     * id where it started. onEnd reports a reorder only when that id still equals parentFieldId.
     */
    private var isReorderVsParentId: Pair<Boolean, String?> = Pair(false, null)
    var adjustedList = ArrayList<Float>()
    var adjustedIndex: Int = 0
    /**
     * Index the dragged chip was last inserted at. onEnd reports it to the tracker.
     */
    var reOrderedIndex = 0
    /**
     * View currently dimmed as the drop target by dimAlphaForDrop. clearAlpha restores it unless
     * its tag string equals the dragged view's tag string.
     */
    var dropedItem:View?= null
    /**
     * Runs on each move only while the table's chipDrag flag is set; otherwise moves do nothing.
     * The delete-area check runs before reorder and swap. Once the delete button is highlighted,
     * setSwap returns early and leaves that state alone. API 23 is required because the delete
     * path calls Context.getColor(int).
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun setDragAndDrop(
        eventX: Float,
        eventY: Float,
        touchPosY: Float,
        item: Pair<View, RectF>?
    ) {
        if(dfCustomizer.customizerTable.chipDrag){
            handleDragOutsideHolder(eventX, eventY)
            handleDragInsideDeleteArea(
                eventX,
                eventY
            )
            setReorderWithDelete(
                eventX, eventY, touchPosY
            )
            setSwap(
                eventX, eventY, item
            )

        }

    }

    /**
     * handleDragForItemHolder returns true whenever a row is given. So the state is cleared here
     * only when the pointer is inside the rows area but between rows, with no item found.
     */
    private fun setSwap(eventX: Float, eventY: Float, item: Pair<View, RectF>?) {
        if (handleDragOutsideHolder(eventX, eventY) ||
            handleDragForItemHolder(eventX, eventY, item?.first)
        ) {
            return
        }
        handleInvalidDropLocation()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun setReorderWithDelete(
        eventX: Float, eventY: Float, touchPosY: Float
    ) {
        // Stops at the first row whose vertical band contains touchPosY. A reorder happens only
        // when that row is the dragged chip's own CHIPS_ row, so chips move within their row and
        // never across rows.
        clearAlpha()
        fieldSelectorItemsHolder.forEach { item ->
            val itemBounds = item.second
            val currentItemHolder = item.first
            if (touchPosY > itemBounds.top && touchPosY < itemBounds.bottom) {
                // An untagged row is skipped and the search goes on to the next rows.
                if (currentItemHolder.tag == null) return@forEach
                val itemHolderTagFieldId =
                    (currentItemHolder.tag as Pair<String, String>).first
                if (itemHolderTagFieldId == parentFieldId) {
                    if (parentFieldId != null && parentFieldId!!.startsWith("CHIPS_")) {

                        // Kept so onEnd can re-inflate this row with the new chip order.
                        reOrderCell = item.first

                        // Recorded only on the first reorder step; later steps keep the original
                        // row id.
                        if (!(isReorderVsParentId?.first!!)) {
                            isReorderVsParentId = Pair(true, parentFieldId)
                        }

                        // The dragged chip must sit directly in a FlexboxLayout, or the cast
                        // throws.
                        executeReorder(
                            (draggedFieldItem?.parent) as FlexboxLayout,
                            draggedFieldItem!!,
                            eventX, touchPosY,parentFieldId
                        )

                        return
                    }
                }
                // Any other row under the pointer ends the search without a reorder.
                return
            }
        }
    }
    /**
     * Finds the chip slot under the pointer and moves the dragged chip there. If the last accepted
     * slot was 3, slots 2 and 4 are ignored, while 3, 5 or 0 are handled. A miss (-2) still
     * updates repeatedIndexNo but moves nothing.
     */
    private fun executeReorder(
        cell: FlexboxLayout,
        chip: View,
        eventX: Float,
        touchPosY: Float, parentFieldId: String?
    ) {
        val shiftPosition = findShiftPosition(cell, eventX, touchPosY)
        if (repeatedIndexNo != shiftPosition -1 && repeatedIndexNo != shiftPosition +1) {
            repeatedIndexNo = shiftPosition

            if (shiftPosition != -2) {
                // When the pointer is back over the chip's starting slot, the start hint is logged
                // and dragInfo is then forced to REORDER.
                if (shiftPosition == initialReorderPosition) {
                    infoBarStartDrag()
                    dragInfo = DragInfo.REORDER
                }
                // The hint is logged before updatedShiftPosition changes, so a repeat of the last
                // slot is not logged again.
                infoBarTextReorder(shiftPosition)
                updatedShiftPosition = shiftPosition
                reorderChips(cell, chip, shiftPosition,parentFieldId)
            }
        }

    }
    /**
     * Returns the child index of the TextView chip whose hit rect, moved into touchPosY space,
     * contains the point with eventX in the chip's left half, or -2 when none does. Other children
     * are skipped but still count in the index. With cell.left 10 and a chip at x 0..80, the rect
     * becomes 10..90: eventX 40 matches (past 10, under 90-40=50), but 60 does not.
     */
    private fun findShiftPosition(
        cell: FlexboxLayout,
        eventX: Float,
        touchPosY: Float
    ): Int {
        val myRect = Rect()
        val left = cell.left
        val fpLayOut = dfCustomizer.findViewById<View>(R.id.display_element_customizer_layout_outer_scroll).top
        val heightSelectview =dfCustomizer.customizerTable.itemsHolderParent.top
        val itemsHolderTop = dfCustomizer.findViewById<View>(R.id.linearLayout).top
        val itemsHolderTopParent = dfCustomizer.customizerTable.itemsHolder.top
        // Adds the tops of the item holder parent, the outer scroll view, linearLayout, the items
        // holder and the cell's parent. This is the row offset from onStarted plus the parent
        // row's top.
        val flowTop = heightSelectview+fpLayOut+itemsHolderTop+itemsHolderTopParent+ (cell.parent as View).top
        val flOwlTop = cell.top
        val childCount = cell.childCount
        for (i in 0 until childCount) {
            val child: View = cell.getChildAt(i)
            if (child is TextView) {
                child.getHitRect(myRect)
                // Horizontally only the cell's own left is added. Vertically both the row offset
                // and the cell's top are added.
                myRect.left += left
                val rightEnd = myRect.left
                myRect.right += left
                val leftEnd = myRect.right
                myRect.top += (flowTop + flOwlTop)
                myRect.bottom += (flowTop + flOwlTop)
                if ((eventX > rightEnd && eventX < (leftEnd - (myRect.width() / 2))) && myRect.contains(
                        eventX.toInt(),
                        touchPosY.toInt()
                    )
                ) {
                    return i
                }
            }
        }
        return -2
    }

    /**
     * Moves the chip view to the new index, then rewrites the matching chips config from the
     * preview's current config (not newLayoutViewConfig). Chip tags must be Strings. The edited
     * config becomes newLayoutViewConfig and is pushed to the undo list on every move, so one drag
     * can add several undo entries.
     */
    private fun reorderChips(
        cell: View,
        chip: View,
        reOrderedIndex: Int,
        parentFieldId: String?
    ) {
        if (cell is FlexboxLayout) {
            cell.removeView(chip)
            cell.addView(chip, reOrderedIndex)
            val layoutConfig = dfCustomizer.dfConstraintLayoutPreview.dfConstraintLayout.getConfig()
            for (index in 0 until layoutConfig.elementsConfig.size) {
                if (layoutConfig.elementsConfig[index] is DisplayElementLabel.Config) {
                    if ((layoutConfig.elementsConfig[index] as DisplayElementLabel.Config).id == parentFieldId) {
                        // Label item ids follow the new order of the chips
                        for (chipIndex in 0 until (layoutConfig.elementsConfig[index] as DisplayElementLabel.Config).labelItemsConfig.size) {
                            val labelItem = (layoutConfig.elementsConfig[index] as DisplayElementLabel.Config).labelItemsConfig[chipIndex]
                            // cell[chipIndex] is the child at that index. The cell needs at least
                            // as many children as there are label items, or the get throws.
                            labelItem.id = cell[chipIndex].tag as String
                        }
                        labelItemConfig = layoutConfig.elementsConfig[index] as DisplayElementLabel.Config
                    }
                }
            }
            newLayoutViewConfig = layoutConfig
            dfCustomizer.customizerTable.undoLayoutConfig.add(newLayoutViewConfig!!)
            this.reOrderedIndex = reOrderedIndex
        }
    }

    /**
     * The delete area is everything below the top of advance_option_area, measured in raw eventY.
     * Entering it with a removable field highlights the button, vibrates and marks a valid remove
     * drop. Leaving it restores the button and clears the drop state. A non-removable field in the
     * area only clears the drop state.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun handleDragInsideDeleteArea(
        eventX: Float,
        eventY: Float
    ) {
        clearAlpha()

        val toolbarHeight = dfCustomizer.findViewById<View>(R.id.advance_option_area).top


        if (eventY > toolbarHeight) {
            hoveredOverItemHolder = null
            if (isFieldRemovable.not()) {
                handleInvalidDropLocation()
                return
            }
            // Logged on every move inside the area. The colour change, the haptic and the flags
            // below happen only on the first move into it.
            infoBarTextDelete()
            if (isDeleteButtonEnLarged.not()) {
                isDeleteButtonEnLarged = true
                enLargeDeleteButton()
                val delBtn =
                    dfCustomizer.findViewById<CardView>(R.id.elements_selector_action_remove_view)
                if (hoveredOverRemove.not()) {
                    // With FLAG_IGNORE_GLOBAL_SETTING, the vibration plays even when haptic
                    // feedback is turned off in system settings.
                    delBtn.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                }
                isValidDrop = true
                hoveredOverRemove = true
                return
            }
        } else if (isDeleteButtonEnLarged) {
            // The pointer left the area after it was highlighted.
            isDeleteButtonEnLarged = false
            handleInvalidDropLocation()
            normalizeDeleteButton()
        }
    }

    /**
     * Sends a hovered row to the helper for the row's type, read from the tag's second element.
     * Returns false only when no row is under the pointer. A row whose tag id equals
     * draggedFieldId is not a target. Unknown types do nothing but still return true.
     */
    private fun handleDragForItemHolder(
        eventX: Float,
        eventY: Float,
        view: View?
    ): Boolean {
        clearAlpha()
        if (view == null) return false
        // The row tag must be a Pair of field id and type, or the cast fails.
        val itemHolderTagFieldId = (view.tag as Pair<String, String>).first
        val itemHolderTagType = (view.tag as Pair<String, String>).second

        if (itemHolderTagFieldId == draggedFieldId) {
            handleInvalidDropLocation()
            return true
        }

        // Heading and plain text rows share one helper, which gets the type to tell them apart.
        when (itemHolderTagType) {
            "DE_SUBHEADER" -> dfCustomizerFieldDragSplitText.handleDragForSplitTextItemHolder(
                eventX,
                eventY,
                view,
                itemHolderTagFieldId!!,
                itemHolderTagType
            )
            "DE_HEADER" -> dfCustomizerFieldDragHeading.handleDragForTextItemHolder(
                eventX,
                eventY,
                view,
                itemHolderTagFieldId!!,
                itemHolderTagType
            )
            "DE_CHIPS" -> dfCustomizerFieldDragLabel.handleDragForLabelItemHolder(
                eventX,
                eventY,
                view,
                itemHolderTagFieldId!!,
                itemHolderTagType
            )
            "DE_TEXT" -> dfCustomizerFieldDragHeading.handleDragForTextItemHolder(
                eventX,
                eventY,
                view,
                itemHolderTagFieldId!!,
                itemHolderTagType
            )
        }
        return true
    }

    /**
     * Moves eventY into the items holder's space by subtracting the tops of linearLayout, the
     * outer scroll view, the item holder parent and the items holder. Scroll offsets are not
     * added. For example, eventY 900 with tops 100, 50, 20 and 0 gives 730, which is below a
     * parent bottom of 700. Returns true below the rows or while the delete button is highlighted.
     */
    private fun handleDragOutsideHolder(eventX: Float, eventY: Float): Boolean {
        clearAlpha()

        val toolbarHeight = dfCustomizer.findViewById<View>(R.id.linearLayout).top
        val heightSelectview =dfCustomizer.customizerTable.itemsHolderParent.top
        val fpLayOut = dfCustomizer.findViewById<View>(R.id.display_element_customizer_layout_outer_scroll).top
        val addedHeight = eventY -toolbarHeight -fpLayOut-heightSelectview

        val positionInList =
            addedHeight - dfCustomizer.customizerTable.itemsHolder.top

        if (positionInList > dfCustomizer.customizerTable.itemsHolderParent.bottom) {
            hoveredOverItemHolder = null
            // Below the rows, a removable field keeps its drop state so the delete handling still
            // applies. A non-removable field loses its target.
            if (isFieldRemovable.not()) {
                handleInvalidDropLocation()
            }
            return true
        } else if (isDeleteButtonEnLarged) {
            return true
        }

        return false
    }



    /**
     * Clears the hovered row, the remove flag and the validity together, so onEnd does nothing for
     * this location, and resets the hint.
     */
    internal fun handleInvalidDropLocation() {
        hoveredOverItemHolder = null
        hoveredOverRemove = false
        isValidDrop = false
        infoBarStartDrag()
    }
    /**
     * Scans every child with no early exit. Returns the index of the last row whose tag id
     * matches, or -1 if none does. Every child must carry a Pair tag.
     */
    internal fun getItemHolderIndex(itemHolderTagFieldId: String): Int {
        var itemHolderIndex = -1
        var index = 0
        dfCustomizer.customizerTable.itemsHolder.forEach { item ->
            val itemHolderTagFieldIdForChip =
                (item.tag as Pair<String, String>).first

            if (itemHolderTagFieldIdForChip == itemHolderTagFieldId) {
                itemHolderIndex = index
            }
            index++
        }
        return itemHolderIndex
    }

    /**
     * When an earlier step in this drag already edited the layout, edits build on
     * newLayoutViewConfig, so a swap-out and a swap-in combine. Otherwise they start from the
     * preview's config.
     */
    internal fun addDisplayField(
        fieldViewConfig: DisplayElement.Config,
        fieldType: String,
        index: String? = null
    ): DisplayElementConstraintLayout.Config {
        val newConfig = newLayoutViewConfig
            ?: dfCustomizer.dfConstraintLayoutPreview.dfConstraintLayout.getConfig()
        return dfCustomizer.dfConstraintLayoutPreview.addDisplayField(
            newConfig,
            fieldViewConfig,
            fieldType,
            index
        )
    }

    /**
     * Passes the removal to the preview, using the same choice of base config as addDisplayField.
     */
    internal fun removeDisplayField(
        fieldIdToRemove: String,
        fieldType: String
    ): DisplayElementConstraintLayout.Config {
        val newConfig = newLayoutViewConfig
            ?: dfCustomizer.dfConstraintLayoutPreview.dfConstraintLayout.getConfig()
        return dfCustomizer.dfConstraintLayoutPreview.removeDisplayField(
            newConfig,
            fieldIdToRemove,
            fieldType
        )
    }

    /**
     * Passes the update to the preview, using the same choice of base config as addDisplayField.
     */
    internal fun getUpdatedDisplayFieldConfig(
        oldFieldId: String,
        fieldViewConfig: DisplayElement.Config
    ): DisplayElementConstraintLayout.Config {
        val config = newLayoutViewConfig
            ?: dfCustomizer.dfConstraintLayoutPreview.dfConstraintLayout.getConfig()
        return dfCustomizer.dfConstraintLayoutPreview.getUpdatedDisplayFieldConfig(
            config,
            oldFieldId,
            fieldViewConfig
        )
    }

    /**
     * Prepares a drag: dims the source view, records its tag, shows the delete option for
     * removable fields and records the row bounds. It then finds the row under the start point to
     * set parentFieldId and, for chips rows, the starting slot. If no row contains the point,
     * parentFieldId keeps its constructor value.
     */
    override fun onStarted(draggedItem: View, draggedItemStartLocX: Float, draggedItemStartLocY: Float) {
        adjustedList.clear()
        dfCustomizer.customizerTable.dragInProgress = true
        // onEnded sets the alpha back to 1.
        draggedFieldItem?.alpha = 0.5f
        draggedFieldId = draggedItem.tag as String
        isFirstReorder = true
        if (isFieldRemovable) {
            hideProfileFieldSelectorAndShowDeleteOption(isFieldRemovable) {
            }
        }
        val fpLayOut = dfCustomizer.findViewById<View>(R.id.display_element_customizer_layout_outer_scroll).top
        val heightSelectview =dfCustomizer.customizerTable.itemsHolderParent.top
        val itemsHolderTop = dfCustomizer.findViewById<View>(R.id.linearLayout).top
        val itemsHolderTopParent = dfCustomizer.customizerTable.itemsHolder.top
        // Same offset sum as findShiftPosition, minus the cell's parent. It puts row y values in
        // the space where touch y plus scroll offsets is measured.
        val flowTop = heightSelectview+fpLayOut+itemsHolderTop+itemsHolderTopParent

        fieldSelectorItemsHolder.clear()

        dfCustomizer.customizerTable.itemsHolder.forEach { view ->
            val rect = RectF(
                view.x,
                view.y + flowTop,
                view.x + view.width,
                view.y + view.height + flowTop
            )
            fieldSelectorItemsHolder.add(Pair(view, rect))
        }

        // Start y plus both scroll offsets, the same conversion onMoved applies to each move.
        val touchPosY = draggedItemStartLocY +
                dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).scrollY + dfCustomizer.customizerTable.itemsHolderParent.scrollY

        for (item in fieldSelectorItemsHolder) {
            val itemBounds = item.second
            if (touchPosY > itemBounds.top && touchPosY < itemBounds.bottom) {

                val currentItemHolder = item.first
                parentFieldId = (currentItemHolder.tag as Pair<String, String>).first

                // The starting slot is measured only for chips rows, and only while no reorder
                // slot has been recorded.
                if (parentFieldId != null && parentFieldId!!.startsWith("CHIPS_") && updatedShiftPosition == -2) {

                    initialReorderPosition = findShiftPosition(
                        (draggedFieldItem?.parent) as FlexboxLayout,
                        draggedItemStartLocX, touchPosY
                    )
                }
                break
            }
        }

        infoBarStartDrag()

    }
    /**
     * Chips rows log on every call and leave dragInfo unchanged. Other rows, or no row, set
     * DRAGGING once, so repeated calls do not log again.
     */
    fun infoBarStartDrag() {
        if (parentFieldId != null) {
            if (parentFieldId!!.startsWith("CHIPS_")) {
                Log.d("DRAG_AND_DROP", "Drag to Reorder or Swap or Move")
            } else if (dragInfo != DragInfo.DRAGGING) {
                Log.d("DRAG_AND_DROP", "Drag to Swap or Move")
                dragInfo = DragInfo.DRAGGING
            }
        } else if (dragInfo != DragInfo.DRAGGING) {
            Log.d("DRAG_AND_DROP", "Drag to Swap or Move")
            dragInfo = DragInfo.DRAGGING
        }
    }

    /**
     * Only a TextView source with a non-null heading changes dragInfo.
     */
    fun infoBarSwap(cellHeading: String?) {
        if (draggedFieldItem is TextView && cellHeading != null) {
            dragInfo = DragInfo.SWAP
            Log.d("DRAG_AND_DROP", "Swap ${(draggedFieldItem as TextView).text}  with  $cellHeading")
        }
    }

    /**
     * Only a TextView source sets dragInfo to ADD.
     */
    fun infoBarTextAdd(cellHeading: String) {
        if (draggedFieldItem is TextView) {
            Log.d("DRAG_AND_DROP", "Move ${(draggedFieldItem as TextView).text} to $cellHeading")
            dragInfo = DragInfo.ADD
        }
    }

    /**
     * Takes the first row whose band strictly contains touchPosY. A point exactly on a boundary
     * matches no row. item is nulled on each miss, so it is non-null only after a break.
     */
    override fun onMoved(eventX: Float, eventY: Float) {
        val touchPosY =
            eventY +   dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).scrollY + dfCustomizer.customizerTable.itemsHolderParent.scrollY

        var item: Pair<View, RectF>? = null
        for (index in 0 until fieldSelectorItemsHolder.size) {
            item = fieldSelectorItemsHolder[index]
            val itemBounds = item.second
            if (touchPosY > itemBounds.top && touchPosY < itemBounds.bottom) {
                break
            } else {
                item=null
            }
        }
        setDragAndDrop(eventX, eventY, touchPosY, item)
    }


    /**
     * For a valid drop with an edited layout, the hide animators run together first, and the
     * replacement rows go in only once they end. Otherwise the rows go in at once. Each
     * replacement removes and adds at the same index, so the child count stays the same.
     */
    override fun onEndAnimate(callback: (DropAnimateFieldItemElement, Pair<Float, Float>?, ((Float) -> Unit)?) -> Unit) {
        if (isValidDrop && newLayoutViewConfig != null) {
            val anims = AnimatorSet()
            anims.playTogether(hideAnimations.toList())
            anims.addListener(object : Animator.AnimatorListener {

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    newItemHolders.forEach { item ->
                        val index = item.first
                        val itemHolder = item.second
                        dfCustomizer.customizerTable.itemsHolder.removeViewAt(index)
                        dfCustomizer.customizerTable.itemsHolder.addView(itemHolder, index)
                    }

                    handleOnEndAnimate(callback)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
            // Started after the listener is added: an empty set ends inside start().
            anims.start()
        } else {
            // Without a valid edited drop, any replacement rows collected are still put in place.
            newItemHolders.forEach { item ->
                val index = item.first
                val itemHolder = item.second
                dfCustomizer.customizerTable.itemsHolder.removeViewAt(index)
                dfCustomizer.customizerTable.itemsHolder.addView(itemHolder, index)
            }
            handleOnEndAnimate(callback)
        }
    }



    /**
     * Chooses how the dragged view finishes. An invalid drop with an attached source moves back to
     * that source. A remove, or a change with no new row to wait for, fades and then reveals. A
     * change that waits for a new row does a move-shrink-fade once the row attaches. Anything else
     * is a plain move with no target.
     */
    private fun handleOnEndAnimate(callback: (DropAnimateFieldItemElement, Pair<Float, Float>?, ((Float) -> Unit)?) -> Unit) {
        if (isValidDrop.not() && draggedFieldItem != null && draggedFieldItem!!.isAttachedToWindow) {
            val dragView = requireNotNull(draggedFieldItem)

            val startLoc = intArrayOf(0, 0)
            dragView.getLocationOnScreen(startLoc)
            val dragDisplayLayouLoc = intArrayOf(0, 0)
            dfCustomizer.dragViewDisplayLayout.getLocationOnScreen(dragDisplayLayouLoc)

            // Offsets are the view's screen position minus the drag display layout's. A source at
            // (300, 800) with the layout at (0, 200) gives (300, 600).
            callback(
                DropAnimateFieldItemElement.MOVE,
                Pair(
                    (startLoc[0] - dragDisplayLayouLoc[0]).toFloat(),
                    (startLoc[1] - dragDisplayLayouLoc[1]).toFloat()
                ),
                null
            )
        } else if (isValidDrop && hoveredOverRemove && newLayoutViewConfig != null) {
            callback(
                DropAnimateFieldItemElement.FADE,
                null,
                {
                    val anims = AnimatorSet()
                    anims.playTogether(revealAnimations.toList())
                    anims.start()
                }
            )
            }
        else if (isValidDrop && newLayoutViewConfig != null) {
            // No new row needs to attach first, so fade and reveal run at once.
            if (waitForNewItemHolderToAttach.not()) {
                callback(
                    DropAnimateFieldItemElement.FADE,
                    null,
                    {
                        val anims = AnimatorSet()
                        anims.playTogether(revealAnimations.toList())
                        anims.start()
                    }
                )
            } else {
                // Deferred: the callback runs only when this lambda is invoked with the new row's
                // view.
                onNewItemHolderAttached = { newFieldTextView ->
                    val startLoc = intArrayOf(0, 0)
                    newFieldTextView.getLocationOnScreen(startLoc)
                    val dragDisplayLayouLoc = intArrayOf(0, 0)
                    dfCustomizer.dragViewDisplayLayout.getLocationOnScreen(dragDisplayLayouLoc)

                    callback(
                        DropAnimateFieldItemElement.MOVE_SHRINK_FADE,
                        Pair(
                            (startLoc[0] - dragDisplayLayouLoc[0]).toFloat(),
                            (startLoc[1] - dragDisplayLayouLoc[1]).toFloat()
                        ),
                        {
                            val anims = AnimatorSet()
                            anims.playTogether(revealAnimations.toList())
                            anims.start()
                        }
                    )
                }
            }
        } else {
            // Covers an invalid drop whose source is null or detached, and a valid drop with no
            // edited layout.
            callback(DropAnimateFieldItemElement.MOVE, null, null)
        }
    }

    /**
     * Clears the target and validity, but leaves hoveredOverRemove and the delete button colours
     * as they are.
     */
    override fun onMovedOutside() {
        hoveredOverItemHolder = null
        isValidDrop = false
    }

    /**
     * Commits the drop. A chip reorder is reported and its row re-inflated first. A valid drop
     * then either removes the field or swaps with the hovered row. A cancel is reported only when
     * there was neither a valid drop nor a reorder. Always returns true.
     */
    override fun onEnd(): Boolean {
        // Dropping while the delete button is highlighted counts as a remove, even if a later step
        // such as onMovedOutside cleared the validity.
        if (!isDeleteButtonEnLarged.not()) {
            isValidDrop = true
            hoveredOverRemove = true
        }

        var isReordered = false
        // A reorder counts only if it started in the row parentFieldId still names, and both a
        // chips config and a row were captured.
        if (isReorderVsParentId.first && parentFieldId == isReorderVsParentId.second && labelItemConfig != null && reOrderCell != null) {
            if (draggedFieldId != null) {
                dfCustomizer.tracker?.onDFSettingsViewReorderingDone(draggedFieldId!!, reOrderedIndex)
            }

                dfCustomizer.customizerTable.inflateFieldSelectorItem(
                    labelItemConfig!!.id,
                    "DE_CHIPS",
                    labelItemConfig!!,
                    true, reOrderCell
                )
            isReordered = true
        }

        if (isValidDrop) {
            // A valid drop over delete with a non-removable field and no hovered row does nothing.
            if (isFieldRemovable && hoveredOverRemove) {
                handleDropForRemove()
                if (draggedFieldId != null) {
                    dfCustomizer.tracker?.onDFSettingsViewDropToRemoveField(draggedFieldId!!)
                }
            } else if (hoveredOverItemHolder != null) {
                val itemHolderTagFieldId =
                    (hoveredOverItemHolder!!.tag as Pair<String, String>).first

                // Dropping back on the source row is an internal swap.
                if (itemHolderTagFieldId == parentFieldId) {
                    handleSwapInternalForItemHolder(hoveredOverItemHolder!!)
                } else {
                    handleSwapForItemHolder(hoveredOverItemHolder!!)
                }
            }
        } else if (!isReordered) {
            if (draggedFieldId != null) {
                dfCustomizer.tracker?.onDFSettingsViewDragFieldCanceled(draggedFieldId!!)
            }
        }
        return true
    }
    /**
     * Only split-text rows support a swap within the row; other types are ignored.
     */
    private fun handleSwapInternalForItemHolder(itemHolder: View) {
        val itemHolderTagFieldId = (itemHolder.tag as Pair<String, String>).first
        val itemHolderTagType = (itemHolder.tag as Pair<String, String>).second
        if (itemHolderTagType == "DE_SUBHEADER") {
            dfCustomizerFieldDragSplitText.handleSwapInternalForSplitTextItemHolder(
                itemHolder,
                itemHolderTagFieldId
            )
        }
    }

    /**
     * Looks up the config of the row the field came from: parentFieldId, or the field's own id
     * when that is null. The helper for its type then removes fieldId. requireNotNull throws when
     * an id or the config is missing, and other config types do nothing.
     */
    private fun handleDropForRemove() {
        val fieldId = requireNotNull(draggedFieldId)
        val parentId = parentFieldId ?: fieldId
        val fieldViewConfig = requireNotNull(getFieldViewConfig(parentId))
        when (fieldViewConfig) {
            is DisplayElementHeading.Config -> {
                dfCustomizerFieldDragHeading.handleRemoveForHeadingAndTextField(
                    fieldId,
                    "DE_HEADER"
                )
            }
            is DisplayElementText.Config -> {
                dfCustomizerFieldDragHeading.handleRemoveForHeadingAndTextField(
                    fieldId,
                    "DE_TEXT"
                )
            }
            is DisplayElementLabel.Config -> {
                dfCustomizerFieldDragLabel.handleRemoveForLabelItem(fieldId)
            }
            is DisplayElementSplitText.Config -> {
                dfCustomizerFieldDragSplitText.handleRemoveForSplitTextItem(fieldId)
            }
        }
    }

    /**
     * Swaps in two phases. First the helper for the target row's type takes in the dragged field
     * and returns a config. Then the source row, found by id, gets that config through the helper
     * for its own type. The index is found before the swap-in, and the child at it is read after.
     * Unknown target types throw; unknown source types stop after the swap-in.
     */
    private fun handleSwapForItemHolder(itemHolder: View) {
        val fieldId = requireNotNull(parentFieldId ?: draggedFieldId)
        val index = getItemHolderIndex(fieldId)
        val newConfig = when ((itemHolder.tag as Pair<String, String>).second) {

            "DE_HEADER" -> {
                val itemHolderTagFieldId = (itemHolder.tag as Pair<String, String>).first
                dfCustomizerFieldDragHeading.handleSwapInForTextItemHolder(
                    itemHolder,
                    itemHolderTagFieldId
                )
            }

            "DE_SUBHEADER" -> {
                val itemHolderTagFieldId = (itemHolder.tag as Pair<String, String>).first
                dfCustomizerFieldDragSplitText.handleSwapInForSplitTextItemHolder(
                    itemHolder,
                    itemHolderTagFieldId
                )
            }
            "DE_TEXT" -> {
                val itemHolderTagFieldId = (itemHolder.tag as Pair<String, String>).first
                dfCustomizerFieldDragHeading.handleSwapInForTextItemHolder(
                    itemHolder,
                    itemHolderTagFieldId
                )
            }
            "DE_CHIPS" -> {
                val itemHolderTagFieldId = (itemHolder.tag as Pair<String, String>).first
                dfCustomizerFieldDragLabel.handleSwapInForLabelItemHolder(
                    itemHolder,
                    itemHolderTagFieldId
                )
            }
            else -> throw Exception("Unknown Field Type")
        }
        // If the index is -1, getChildAt returns null and reading the tag throws.
        val currentItemHolder = dfCustomizer.customizerTable.itemsHolder.getChildAt(index)
        val currentItemHolderType = (currentItemHolder.tag as Pair<String, String>).second

        when (currentItemHolderType) {

            "DE_HEADER" -> dfCustomizerFieldDragHeading.handleSwapOutForTextItemHolder(
                newConfig,
                currentItemHolderType,
                index
            )

            "DE_SUBHEADER" -> dfCustomizerFieldDragSplitText.handleSwapOutForSplitTextItemHolder(
                newConfig,
                index
            )
            "DE_TEXT" -> dfCustomizerFieldDragHeading.handleSwapOutForTextItemHolder(
                newConfig,
                currentItemHolderType,
                index
            )
            "DE_CHIPS" -> dfCustomizerFieldDragLabel.handleSwapOutForLabelItemHolder(
                newConfig,
                index
            )

            else -> return
        }
    }
    /**
     * First element with that id in the working or preview config; null when nothing matches.
     */
    internal fun getFieldViewConfig(fieldId: String): DisplayElement.Config? {
        val layoutConfig = newLayoutViewConfig
            ?: dfCustomizer.dfConstraintLayoutPreview.dfConstraintLayout.getConfig()
        return layoutConfig.elementsConfig.firstOrNull { it.id == fieldId }
    }

    /**
     * Logs the slot counted from 1, so slot 0 shows as 1. Skipped for the start slot and for the
     * last accepted slot.
     */
    fun infoBarTextReorder(shiftPosition: Int) {
        if (shiftPosition != initialReorderPosition && shiftPosition != updatedShiftPosition) {
            Log.d("DRAG_AND_DROP", "Reorder ${(draggedFieldItem as TextView?)?.text} to ${shiftPosition +1}")
            dragInfo = DragInfo.REORDER
        }

    }
    private fun infoBarTextDelete() {
        Log.d("DRAG_AND_DROP", "Drop To Delete ${(draggedFieldItem as TextView?)?.text}")
        dragInfo = DragInfo.DELETE
    }

    /**
     * Builds a new config of the given type, copies the text style from the working layout, gives
     * it the table's empty-field id and inflates a placeholder row queued at index. Returns null
     * when no edit has been made yet, so remove handlers must set newLayoutViewConfig first.
     */
    fun getEmptyFieldSelectorItemAfterRemove(
        fieldType: String,
        index: Int
    ): View? {
        val newConfig = newLayoutViewConfig?.let {
            val config = getNewConfigForFieldType(fieldType)
            updateConfigTextStyle(it, config)
            config.id = dfCustomizer.customizerTable.newEmptyFieldId
            config
        } ?: return null
        val view = dfCustomizer.customizerTable.inflateEmptySelectorItem(newConfig, fieldType)
        newItemHolders.add(Pair(index, view))
        return view
    }

    /**
     * Inflates the source row with its config after the swap and queues it at index. Returns null
     * when there is no working config or parentFieldId is null.
     */
    fun getFieldSelectorItemAfterSwapOut(fieldType: String, fieldViewConfig: DisplayElement.Config, index: Int): View? {
        val view = newLayoutViewConfig?.let {
            parentFieldId?.let { dfCustomizer.customizerTable.inflateFieldSelectorItem(it, fieldType, fieldViewConfig) }
        }
        if (view != null) {
            newItemHolders.add(Pair(index, view))
        }
        return view
    }
    /**
     * Inflates the target row with its new config and queues it at the current row view's index.
     * That index is -1 if currentCellView is not a child of the items holder.
     */
    fun getFieldSelectorItemAfterSwapIn(
        cellId: String,
        newCellConfig: DisplayElement.Config,
        currentCellView: View,
        cellType: String
    ): View? {
        val view = newLayoutViewConfig?.let {
            dfCustomizer.customizerTable.inflateFieldSelectorItem(cellId, cellType, newCellConfig)
        } ?: return null


        val index = dfCustomizer.customizerTable.itemsHolder.indexOfChild(currentCellView)
        newItemHolders.add(Pair(index, view))
        return view
    }

    /**
     * Adds the field to the working config, recomputes the constraints for the result and pushes
     * it to the undo list. The other setUpNewConfig methods follow the same three steps with a
     * different edit.
     */
    fun setUpNewConfigForAddOnSwapIn(
        newViewConfig: DisplayElement.Config,
        fieldType: String,
        parentId: String?
    ) {
        newLayoutViewConfig = addDisplayField(newViewConfig, fieldType, parentId)

        newLayoutViewConfig!!.elementIdVsConstraints =
            dfCustomizer.dfConstraintLayoutPreview.constrainsHandler.setConstraints(
                newLayoutViewConfig!!
            )
        dfCustomizer.customizerTable.undoLayoutConfig.add(newLayoutViewConfig!!)
    }

    /**
     * Only the colours change: the card fills with delete_button_color and the icon turns white.
     * normalizeDeleteButton reverses this.
     */
    private fun enLargeDeleteButton() {
        deleteButton.setCardBackgroundColor(
            deleteButton.context.getColor(R.color.delete_button_color)
        )
        deleteButtonIcon.setColorFilter(deleteButton.context.getColor(R.color.ak_df_color_white))
    }
    private fun normalizeDeleteButton() {
        deleteButton.setCardBackgroundColor(
            deleteButton.context.getColor(R.color.ak_df_color_transparent)
        )
        deleteButtonIcon.setColorFilter(deleteButton.context.getColor(R.color.delete_button_color))
    }
    /**
     * Makes the remove-button container visible, then fades it out over 150 ms. The end step hides
     * the container and shows the profile element layout and the options button again.
     */
    private fun hideDeleteButton() {
        if(dfCustomizer.findViewById<FrameLayout>(R.id.elements_selector_action_remove_view_container).visibility != View.VISIBLE) {
            dfCustomizer.findViewById<FrameLayout>(R.id.elements_selector_action_remove_view_container).visibility = View.VISIBLE
        }

        dfCustomizer.findViewById<View>(R.id.ak_delete_button_gradient_view).visibility = View.GONE
        dfCustomizer.findViewById<CardView>(R.id.elements_selector_action_remove_view)
            .findViewById<ImageView>(R.id.elements_selector_action_remove_view_image)
            .setImageResource(R.drawable.delete)
        dfCustomizer.findViewById<CardView>(R.id.elements_selector_action_remove_view).clearAnimation()

        val anims = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                if (dfCustomizer.findViewById<FrameLayout>(R.id.elements_selector_action_remove_view_container).visibility == View.VISIBLE) {
                    dfCustomizer.findViewById<FrameLayout>(R.id.elements_selector_action_remove_view_container).alpha =
                        1 - interpolatedTime
                }
                if (hasEnded()) {
                    dfCustomizer.findViewById<FrameLayout>(R.id.elements_selector_action_remove_view_container).visibility = View.GONE
                    dfCustomizer.findViewById<View>(R.id.item_profile_element_layout).visibility = View.VISIBLE
                    dfCustomizer.showProfileOptionsButton()
                }
            }
        }
        anims.duration = 150
        dfCustomizer.findViewById<FrameLayout>(R.id.elements_selector_action_remove_view_container)
            .startAnimation(anims)
    }
    /**
     * Shows the container at alpha 0, then over 250 ms raises its alpha with the interpolated
     * time, but only when showRemoveButton is true. The callback runs from the transformation once
     * the animation reports it has ended.
     */
    private fun showDeleteButton(showRemoveButton: Boolean, callback: () -> Unit) {

        dfCustomizer.findViewById<FrameLayout>(R.id.elements_selector_action_remove_view_container).visibility = View.VISIBLE
        dfCustomizer.findViewById<FrameLayout>(R.id.elements_selector_action_remove_view_container).alpha =0F


        val anims = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                if (showRemoveButton) {
                    dfCustomizer.findViewById<FrameLayout>(R.id.elements_selector_action_remove_view_container).alpha =
                        interpolatedTime
                }
                if (hasEnded()) {
                    callback()
                }
            }
        }
        anims.duration = 250
        dfCustomizer.findViewById<FrameLayout>(R.id.elements_selector_action_remove_view_container).startAnimation(anims)
    }
    /**
     * Puts the bottom area into delete mode: hides the profile options, clears the area
     * background, shows the delete gradient in place of the table gradient and fades the button
     * in.
     */
    private fun hideProfileFieldSelectorAndShowDeleteOption(
        shouldfade: Boolean, f: () -> Unit
    ) {
        dfCustomizer.hideProfileOptionsButton()
        dfCustomizer.findViewById<View>(R.id.advance_option_area).setBackgroundColor(Color.TRANSPARENT)
        dfCustomizer.findViewById<View>(R.id.ak_delete_button_gradient_view).visibility =
            View.VISIBLE
        dfCustomizer.findViewById<View>(R.id.table_bottom_gradient).visibility = View.GONE

        showDeleteButton(shouldfade, f)
    }
    /**
     * Unknown types fall back to a text config.
     */
    private fun getNewConfigForFieldType(fieldType: String): DisplayElement.Config {
        return when (fieldType) {
            "DE_HEADER" -> DisplayElementHeading.Config()
            "DE_SUBHEADER" -> DisplayElementSplitText.Config()
            "DE_TEXT" -> DisplayElementText.Config()
            "DE_CHIPS" -> DisplayElementLabel.Config()

            else -> DisplayElementText.Config()
        }
    }
    /**
     * Chips with fewer than two items count as empty: 1 item returns true, 2 return false. Any
     * heading counts as empty. A split text is empty when either half's id starts with
     * !_EMPTY_FIELD, matched case-sensitively. Text and other types never count as empty.
     */
    internal fun isCellEmptyAfterDrag(config: DisplayElement.Config?) : Boolean{

        when (config) {
            is DisplayElementLabel.Config -> {
                return if (config.labelItemsConfig.size >= 2 ) {
                    false
                } else {
                    true
                }
            }
            is DisplayElementSplitText.Config -> {
                return if (!config.textItemsConfig.first.id.startsWith("!_EMPTY_FIELD",false) && !config.textItemsConfig.second.id.startsWith("!_EMPTY_FIELD",false)) {
                    false
                } else {
                    true
                }
            }
            is DisplayElementHeading.Config -> {
                return true
            }
            else -> return false
        }
    }
    /**
     * Only hides the delete button. The profile element layout comes back in hideDeleteButton's
     * end step.
     */
    private fun showProfileFieldSelectorAndHideDeleteButton() {
        hideDeleteButton()
    }

    /**
     * Restores the dimmed drop target to full alpha. When the target is the dragged view itself
     * (tags compared as strings), it keeps its 0.5 alpha. dropedItem stays set afterwards.
     */
    internal fun clearAlpha() {
        if(dropedItem?.tag != null){
            if(draggedFieldItem?.tag.toString() != dropedItem?.tag.toString()) {
                dropedItem!!.alpha = 1f
            }
        }
    }
    /**
     * Restores the previous target the same way, then dims the new one to 0.6.
     */
    internal fun dimAlphaForDrop(view: View) {
        if(dropedItem?.tag != null) {
            if (draggedFieldItem?.tag.toString() != dropedItem?.tag.toString()) {
                dropedItem!!.alpha = 1f
            }
        }
        dropedItem=view
        view.alpha = 0.60f
    }
    /**
     * The working layout if this drag edited it, otherwise the preview's current config.
     */
    val customizedLayoutViewConfig: DisplayElementConstraintLayout.Config
        get() = newLayoutViewConfig ?: dfCustomizer.dfConstraintLayoutPreview.dfConstraintLayout.getConfig()


    /**
     * Removes the source row's field from the working config. parentFieldId must be set; otherwise
     * the result is null and the !! below throws.
     */
    fun setUpNewConfigForRemoveOnSwapOut(fieldType: String) {
        newLayoutViewConfig = parentFieldId?.let { it1 ->
            removeDisplayField(
                it1, fieldType
            )
        }

        newLayoutViewConfig!!.elementIdVsConstraints =
            dfCustomizer.dfConstraintLayoutPreview.constrainsHandler.setConstraints(
                newLayoutViewConfig!!
            )
        dfCustomizer.customizerTable.undoLayoutConfig.add(newLayoutViewConfig!!)
    }

    /**
     * Replaces the source row's element with fieldViewConfig. parentFieldId must be set, as in the
     * remove variant.
     */
    fun setUpNewConfigForUpdateOnSwapOut(fieldViewConfig: DisplayElement.Config) {
        newLayoutViewConfig = this.parentFieldId?.let { it1 ->
            getUpdatedDisplayFieldConfig(
                it1, fieldViewConfig
            )
        }

        newLayoutViewConfig!!.elementIdVsConstraints =
            dfCustomizer.dfConstraintLayoutPreview.constrainsHandler.setConstraints(
                newLayoutViewConfig!!
            )
        dfCustomizer.customizerTable.undoLayoutConfig.add(newLayoutViewConfig!!)

    }

    /**
     * Same as the swap-out update, but for the target row named by oldFieldId.
     */
    fun setUpNewConfigForUpdateOnSwapIn(
        oldFieldId: String,
        fieldViewConfig: DisplayElement.Config
    ) {
        newLayoutViewConfig = getUpdatedDisplayFieldConfig(
            oldFieldId, fieldViewConfig
        )

        newLayoutViewConfig!!.elementIdVsConstraints =
            dfCustomizer.dfConstraintLayoutPreview.constrainsHandler.setConstraints(
                newLayoutViewConfig!!
            )
        dfCustomizer.customizerTable.undoLayoutConfig.add(newLayoutViewConfig!!)
    }

    /**
     * Ends the drag: restores alphas and the delete button, applies the edited layout to the
     * preview after 100 ms, and resets the shared state and collections. updatedShiftPosition and
     * repeatedIndexNo are not reset here.
     */
    override fun onEnded() {
        clearAlpha()

        if (isFieldRemovable) {
            showProfileFieldSelectorAndHideDeleteButton()
        }

        draggedFieldItem?.alpha = 1f


        // The lambda keeps its own reference to the layout, so clearing newLayoutViewConfig below
        // does not affect the delayed update.
        newLayoutViewConfig?.let {
            dfCustomizer.postDelayed({
                dfCustomizer.dfConstraintLayoutPreview.updatePreviewLayout(it)
            }, 100)
        }

        isReorderVsParentId = Pair(false, null)
        labelItemConfig = null
        reOrderCell = null

        isDeleteButtonEnLarged = false
        normalizeDeleteButton()
        fieldSelectorItemsHolder.clear()

        newItemHolders.clear()
        hideAnimations.clear()
        revealAnimations.clear()
        onNewItemHolderAttached = null
        draggedFieldItem = null
        hoveredOverItemHolder = null
        newLayoutViewConfig = null
        draggedFieldId = null
        parentFieldId = null
        hoveredOverRemove = false
        // From here on this instance treats the field as non-removable, and isFieldRemovable is
        // private with no setter.
        isFieldRemovable = false
        isValidDrop = false
        initialReorderPosition = -2

        waitForNewItemHolderToAttach = false
        dfCustomizer.customizerTable.dragInProgress = false
    }


}
