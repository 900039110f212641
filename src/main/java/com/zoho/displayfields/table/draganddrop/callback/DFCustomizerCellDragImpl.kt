/*
 * Drives drag-to-reorder of field rows in the customizer table and turns the final drop into a new
 * element order for the preview layout. onStarted snapshots the dragged row, its height and the
 * bounding rectangles of the real rows. Each onMoved maps the pointer into the same coordinates
 * and finds the row under it, and handleDragForMove with showDropHints moves the dragged view
 * inside the LinearLayout as a live hint. onEnd turns the last applied hint into a reordered
 * DisplayElementConstraintLayout.Config, adjusts the sync order and pushes it to the undo list.
 * onEnded posts the preview refresh and clears the per-drag state, so a drag needs onStarted
 * first, since it alone assigns the start index.
 */
package com.zoho.displayfields.table.draganddrop.callback

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.forEach
import androidx.core.view.iterator
import androidx.core.view.updateLayoutParams
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.R
import com.zoho.displayfields.util.MaxHeightScrollView
import com.zoho.displayfields.util.configMaker.SyncReorderHandler
import com.zoho.displayfields.util.profile.ProfilePossibility
import com.zoho.displayfields.util.profile.getProfilePossibility
import kotlin.properties.Delegates

/**
 * Implements the drag callback for one DFCustomizer; one instance's fields hold the state of a
 * single drag at a time, from onStarted until onEnded.
 */
internal class DFCustomizerCellDragImpl(val dfCustomizer: DFCustomizer): DFCustomizerCellDragCallback {

    //Preview View holding the drag item In the list
    private val fieldSelectorItemsHolder: MutableList<Pair<View, RectF>> = mutableListOf()
    //dummy Place Holder list for holding the field selector item temporarily
    private val dummyPlaceHoldersVsInitialHeight: MutableMap<View,Int> = mutableMapOf()

    /**
     * Placeholder rows carry this tag; every scan of itemsHolder skips them so they never count as
     * real rows or take part in index math.
     */
    private val dummyPlaceHolderTag = "dummyPlaceHolderTag"
    /**
     * Holds a pending end callback from onEndAnimate while itemsHolder is still animating;
     * showDropHints runs it after applying a hint.
     */
    private var endAnimate: (() -> Unit)? = null
    private var draggedItem: View?=null
    /**
     * Delegates.notNull throws IllegalStateException if read before assignment; onStarted only
     * assigns these when the dragged view is found among the scanned rows.
     */
    private var draggedItemIndex:Int by Delegates.notNull()
    private var droppedItemIndex:Int by Delegates.notNull()
    private var draggedItemOriginalHeight:Int=0
    private var dropBelowToItem: View?=null
    private var dropAboveToItem: View?=null
    /**
     * Targets of the last hint that showDropHints actually applied; onEnd reads these rather than
     * the live targets, which handleDragForMove may already have cleared.
     */
    private var dropBelowToItemExecuted: View?=null
    private var dropAboveToItemExecuted: View?=null
    private var isValidDrop=false
    private var newViewConfig: DisplayElementConstraintLayout.Config? = null

    /**
     * Refreshes each tracked placeholder's stored height to its current measured height before
     * showDropHints does its height arithmetic.
     */
    private fun calculateDummyPlaceHoldersHeight(){
        dummyPlaceHoldersVsInitialHeight.keys.forEach { placeholder ->
            dummyPlaceHoldersVsInitialHeight[placeholder] = placeholder.height
        }
    }

    /**
     * Rebuilds the row list with rectangles shifted down by the tops of itemsHolderParent and its
     * parent, so they share a coordinate space with the rawY that onMoved computes.
     */
    private fun calculateFieldSelectorItemHolderPositions() {
        val selectedFieldListY =
                (dfCustomizer.customizerTable.itemsHolderParent as View).top + (dfCustomizer.customizerTable.itemsHolderParent.parent as View).top
        fieldSelectorItemsHolder.clear()

        // Order follows the child order of itemsHolder, so a list index here is a row's position
        // with placeholders excluded.
        dfCustomizer.customizerTable.itemsHolder.forEach { view ->
            if (view.tag != dummyPlaceHolderTag) {
                fieldSelectorItemsHolder.add(
                        Pair(
                                view,
                                RectF(
                                        view.x,
                                        view.y + selectedFieldListY,
                                        view.x + view.width,
                                        view.y + view.height + selectedFieldListY
                                )
                        )

                )
            }
        }
    }


    /**
     * Finds a real field to anchor a drop whose target row is an empty field. It prefers the
     * nearest non-empty row above the target and returns it with true, so the dragged field goes
     * after it. If none lies above, it takes the first non-empty row below and returns it with
     * false, so the field goes before it, and it returns null if neither exists. For rows A,
     * EMPTY, B the result is (A, true), and for EMPTY, B it is (B, false).
     */
    private fun getNonEmptyReferenceFieldInfo(
            layoutField: String,
            selectedField: String
    ): Pair<String, Boolean>? {
        var mostClosestField: String? = null

        // stays true while the nearest non-empty field is searched above the layout field
        var isDraggedItemSameLayoutFieldDownHeight = true
        for (tableItem in dfCustomizer.customizerTable.itemsHolder) {
            if (tableItem.tag != dummyPlaceHolderTag) {
                // Every non-placeholder row must carry a Pair<String, String> tag of field id and
                // subform, otherwise this cast throws ClassCastException.
                val (field, subForm) = tableItem.tag as Pair<String, String>
                if (field != selectedField) {
                    if (field == layoutField) {
                        // Reaching the target row with a candidate already seen above ends the
                        // search, keeping the last one seen, which is the closest above.
                        if (mostClosestField != null) break
                        isDraggedItemSameLayoutFieldDownHeight = false
                    } else if (!field.contains("!_EMPTY_FIELD")) {
                        mostClosestField = field
                        // Once past the target row, the first non-empty field is the closest
                        // below, so the loop stops there.
                        if (!isDraggedItemSameLayoutFieldDownHeight) break
                    }
                }
            }
        }

        return if (mostClosestField != null)
            Pair(
                    mostClosestField,
                    isDraggedItemSameLayoutFieldDownHeight
            )
        else null
    }

    /**
     * Decides whether the pointer sits in the upper or lower half of the hovered row and sets the
     * matching pair of drop targets. A change of target triggers showDropHints, while hovering
     * nothing clears both targets.
     */
    private fun handleDragForMove(
            x: Float,
            y: Float,
            rawY: Float,
            finalViewItem: Pair<View, RectF>?,
            offsetIndex: Int
    ):Boolean {
        if(finalViewItem != null) {
            val item: View = finalViewItem.first
            val rectF: RectF = finalViewItem.second
            val itemTop = rectF.top
            val itemHieght: Int = item.height
            // Example: a row with top 300 and height 80 splits at 340, so rawY 320 means drop
            // above it and rawY 360 means drop below it.
            if (rawY < itemTop + itemHieght / 2) {
                // The pointer is still in the same half of the same row, so the method returns
                // early and the view shuffle and haptic are not repeated.
                if(dropAboveToItem == item){
                    isValidDrop = true
                    return true
                }
                dropAboveToItem= item
                // The row before the hovered one becomes the below-target, so both targets
                // describe the same gap between two rows.
                dropBelowToItem= fieldSelectorItemsHolder.getOrNull(offsetIndex - 1)?.first
            } else {
                if(dropBelowToItem == item ){
                    isValidDrop = true
                    return true
                }

                dropBelowToItem = item
                dropAboveToItem = fieldSelectorItemsHolder.getOrNull(offsetIndex + 1)?.first
            }
            // The list still contains the dragged row, so a neighbour equal to it means the chosen
            // gap is right next to where the row already sits, and nothing is moved.
            if ((dropBelowToItem==draggedItem || dropAboveToItem==draggedItem)
            ) {
                isValidDrop=false
                dropBelowToItem=null
                dropAboveToItem=null
            } else {

                isValidDrop = true
               showDropHints()
            }
            return true
        }else{
            isValidDrop=false
            dropBelowToItem=null
            dropAboveToItem=null
            return true
        }

    }

    /**
     * Resolves the drop reference, reports the reorder to the tracker when one is set, and then
     * delegates the actual reordering to moveDisplayFieldDemo.
     */
    private fun moveDisplayField(
            field: String,
            referenceField: String,
            isBottom: Boolean = true,
            layoutField: String
    ): DisplayElementConstraintLayout.Config?{

        val dfConstraintLayoutConfig = dfCustomizer.dfConstraintLayoutPreview.dfConstraintLayout.config

        // A dragged empty field leaves the element order untouched, and the current config is
        // returned as is.
        if (field.contains("!_EMPTY_FIELD")) return dfConstraintLayoutConfig

        // An empty-field reference is swapped for a real neighbour from
        // getNonEmptyReferenceFieldInfo, falling back to the empty field and the caller's side
        // when no real row exists.
        var refrence = if (referenceField.contains("!_EMPTY_FIELD")) {
            getNonEmptyReferenceFieldInfo(referenceField, field) ?: Pair(
                    referenceField,
                    isBottom
            )
        } else {
            Pair(referenceField, isBottom)
        }

        // A reference that resolves to the dragged field itself makes the move a no-op.
        if (refrence.first == field)
            return dfConstraintLayoutConfig

        val fieldLayoutPositionChecker = dfCustomizer.tracker

        if (fieldLayoutPositionChecker != null) {
            // The tracker is told about the move before reordering, using the drop target's layout
            // id and the start and current filtered indices.
            fieldLayoutPositionChecker.onDFSettingsViewLayoutReorderDone(
                    layoutField,
                    draggedItemIndex,
                    droppedItemIndex
            )
        }

        return moveDisplayFieldDemo(dfConstraintLayoutConfig, field, refrence.first, refrence.second)
    }

    /**
     * Removes the dragged element from elementsConfig and reinserts it after (isBottom) or before
     * the reference element. It then stores the new list, recomputes the constraints and returns
     * the config, or null when the field id is absent. Example: for [A, B, C, D], moving A below C
     * gives [B, C, A, D], and moving it above C gives [B, A, C, D].
     */
    private fun moveDisplayFieldDemo(dfConstraintLayoutConfig: DisplayElementConstraintLayout.Config,
                                     field: String, referenceField: String,
                                     isBottom: Boolean = true): DisplayElementConstraintLayout.Config? {
        if (referenceField == field) {
            return dfConstraintLayoutConfig
        }

        val filterViewsList = dfConstraintLayoutConfig.elementsConfig.toMutableList()
        var fieldConfigPlaceIndex = -1

        var fieldConfig: DisplayElement.Config? = null

        // The loop does not break, so when an id repeats, the last matching element is the one
        // moved.
        for (config in dfConstraintLayoutConfig.elementsConfig.indices) {
            if (field == dfConstraintLayoutConfig.elementsConfig[config].id) {
                fieldConfig = dfConstraintLayoutConfig.elementsConfig[config]
                fieldConfigPlaceIndex = config
            }
        }

        if (fieldConfigPlaceIndex == -1) {
            return null
        }

        filterViewsList.removeAt(fieldConfigPlaceIndex)

        val orderedViews = mutableListOf<DisplayElement.Config>()
        var isReferenceFieldPositionFound = false

        for (frozenInfoOutdatedPosition in filterViewsList.indices) {
            if (isBottom) {
                orderedViews.add(filterViewsList[frozenInfoOutdatedPosition])
            }

            // Only the first element matching the reference id gets the dragged element next to
            // it; isBottom decides whether that happens after or before the reference itself is
            // added.
            if (!isReferenceFieldPositionFound && referenceField == filterViewsList[frozenInfoOutdatedPosition].id) {
                isReferenceFieldPositionFound = true
                fieldConfig?.let { orderedViews.add(it) }
            }

            if (!isBottom) {
                orderedViews.add(filterViewsList[frozenInfoOutdatedPosition])
            }
        }

        // When the reference is not found, the dragged element is appended at the end instead of
        // being lost.
        if (!isReferenceFieldPositionFound) {
            fieldConfig?.let { orderedViews.add(it) }
        }

        dfConstraintLayoutConfig.elementsConfig = orderedViews
        // Constraints depend on element order, so they are recomputed from the reordered config
        // every time.
        dfConstraintLayoutConfig.elementIdVsConstraints = dfCustomizer.dfConstraintLayoutPreview.constrainsHandler.setConstraints(dfConstraintLayoutConfig)
        return dfConstraintLayoutConfig



    }

    /**
     * Applies the current targets to the real view list: it swaps the dragged view for a
     * same-height placeholder at its old index, then reinserts the view at the target index.
     */
    private fun showDropHints(){
        dropBelowToItemExecuted = dropBelowToItem
        dropAboveToItemExecuted = dropAboveToItem
        dfCustomizer.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        dfCustomizer.customizerTable.itemsHolder.clearAnimation()
        calculateDummyPlaceHoldersHeight()

        val fieldItemSelectorHoldar = dfCustomizer.customizerTable.itemsHolder
        val ref = requireNotNull(draggedItem)
        // The old index is taken before any removal, so the placeholder lands exactly where the
        // dragged view was.
        val originalIndex = fieldItemSelectorHoldar.indexOfChild(ref)
        val newHeight=ref.height
        val placeHolderView = LayoutInflater.from(dfCustomizer.context)
            .inflate(R.layout.view_display_field_selector_placeholder_item, dfCustomizer.customizerTable.itemsHolder, false)
        placeHolderView.tag= dummyPlaceHolderTag
        placeHolderView.layoutParams.height = newHeight
        dummyPlaceHoldersVsInitialHeight[placeHolderView] = newHeight
        dfCustomizer.customizerTable.itemsHolder.removeView(ref)
        dfCustomizer.customizerTable.itemsHolder.addView(placeHolderView,originalIndex)
        // Indices are read after the placeholder insert and the dragged view's removal. A
        // below-target means the slot after it, an above-target means its own slot, and with
        // neither the view is appended.
        val newIndex = when {
            dropBelowToItem != null -> {
                dfCustomizer.customizerTable.itemsHolder.indexOfChild(dropBelowToItem) + 1
            }

            dropAboveToItem != null -> {
                dfCustomizer.customizerTable.itemsHolder.indexOfChild(dropAboveToItem)
            }

            else -> {
                dfCustomizer.customizerTable.itemsHolder.childCount
            }
        }

        // Add the item at the new position with zero height
        ref.updateLayoutParams { height = 0 }
        (dfCustomizer.customizerTable.itemsHolder).addView(ref, newIndex)

        // reset the draged item intial height
        val originalHeight = draggedItemOriginalHeight


        // Only the first placeholder is adjusted, by subtracting the drag-start height from its
        // stored height. For 96 and 96 the result is 0, so it is removed at once.
        if (dummyPlaceHoldersVsInitialHeight.isNotEmpty())
        {
            // take just next dummy place holders view
            val currentPlaceHolder= dummyPlaceHoldersVsInitialHeight.keys.first()

            // get frozen dummy place holder height
            var frozenHeight =  dummyPlaceHoldersVsInitialHeight.getValue(currentPlaceHolder)

            // calculate height of current dummy place holder
            frozenHeight -= originalHeight

            if (frozenHeight > 0){
                currentPlaceHolder.updateLayoutParams { height = frozenHeight }

            }else{
                currentPlaceHolder.updateLayoutParams { height = 0 }
                dfCustomizer.customizerTable.itemsHolder.removeView(currentPlaceHolder)
                dummyPlaceHoldersVsInitialHeight .remove(currentPlaceHolder)
            }
        }

        // The dragged view gets back the height it had in onStarted, ending the zero-height
        // insert.
        ref.updateLayoutParams { height = originalHeight }

        // Any placeholder still tracked is removed here as well, so no placeholder outlives this
        // method.
        dummyPlaceHoldersVsInitialHeight.keys.forEach{
            dfCustomizer.customizerTable.itemsHolder.removeView(it)
        }
        dummyPlaceHoldersVsInitialHeight.clear()

        // Tracks the dragged row's filtered index after the hint has moved it.
        calculateFieldSelectorItemHolderPositions()
        // Rescanning is needed because the view moved; the new filtered index is what onEnd and
        // the tracker receive as the drop position.
        droppedItemIndex = fieldSelectorItemsHolder.indexOfFirst { it.first == ref }

        if(endAnimate !=null) {
            (endAnimate as () -> Unit).invoke()
        }

    }

    /**
     * Marks the table as dragging, stores the dragged view and its height, and records its
     * filtered index as both start and current position before notifying the tracker.
     */
    override fun onStarted(draggedItem: View) {
        dfCustomizer.customizerTable.dragInProgress = true
        this.draggedItem = draggedItem
        this.draggedItemOriginalHeight = (draggedItem).height
        calculateFieldSelectorItemHolderPositions()

        fieldSelectorItemsHolder.forEachIndexed { index, pair ->
            if (pair.first == draggedItem) {
                draggedItemIndex = index
                droppedItemIndex = index
            }
        }

        val fieldLayoutPositionChecker = dfCustomizer.tracker
        if (fieldLayoutPositionChecker != null) {
            fieldLayoutPositionChecker.onDFSettingsViewLayoutReorderInitiated(
                    (draggedItem.tag as Pair<String, String>).second,
                    draggedItemIndex
            )
        }
    }

    override fun onMoved(x: Float, y: Float) {

        calculateFieldSelectorItemHolderPositions()

        // Converts the touch y into the coordinate space of the stored row rectangles by adding
        // both scroll offsets and subtracting the outer scroll view's top and the selector
        // holder's top. The two itemsHolderParent top terms cancel each other.
        val rawY =
                y + dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).scrollY + dfCustomizer.customizerTable.itemsHolderParent.scrollY - (dfCustomizer.customizerTable.itemsHolderParent as View).top - dfCustomizer.findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).top + (dfCustomizer.customizerTable.itemsHolderParent as View).top - dfCustomizer.findViewById<LinearLayout>(R.id.elements_selector_items_holder).top

        var finalViewItem: Pair<View, RectF>? = null
        var offsetIndex = -1
        run {
            // Scans rows top to bottom and stops at the first one strictly containing rawY. On the
            // way, droppedItemIndex is kept at the dragged row's index when that row comes
            // earlier.
            fieldSelectorItemsHolder.forEachIndexed { index, pair ->

                if (pair.first == draggedItem)
                    droppedItemIndex = index
                val boundingRect = pair.second
                if (rawY > boundingRect.top && rawY < boundingRect.bottom) {
                    // Hovering the dragged row itself leaves finalViewItem null, which makes
                    // handleDragForMove clear the targets; a pointer in a gap or outside every row
                    // has the same effect.
                    if (pair.first != draggedItem) {
                        offsetIndex = index
                        finalViewItem = pair
                    }
                    return@run
                }
            }
        }

        handleDragForMove(x, y, rawY, finalViewItem, offsetIndex)
        return
    }

    override fun onMovedOutside() {
        return
    }

    /**
     * Commits the drop from the last applied hint, with a below-target taking precedence over an
     * above-target. It returns true when a new config was produced, and with no applied hint it
     * reports a cancel to the tracker and returns false.
     */
    override fun onEnd(): Boolean {
        if(dropBelowToItemExecuted!=null || dropAboveToItemExecuted!=null) {
            val selectedViewInfo = requireNotNull(draggedItem).tag as Pair<String, String>

            val field: String = selectedViewInfo.first
            var referenceField: String
            var isBottom: Boolean
            var layoutField: String

            if (dropBelowToItemExecuted != null) {
                isBottom=true
                referenceField = (requireNotNull(dropBelowToItemExecuted).tag as Pair<String, String>).first
                layoutField = (requireNotNull(dropBelowToItemExecuted).tag as Pair<String, String>).second

                newViewConfig = moveDisplayField(field,referenceField,isBottom,layoutField)

                if (newViewConfig != null) {
                    if (dfCustomizer.customizerTable.onlyCellDragWithLayoutOrder) {
                        // The count given to getChangedOrder is elementsConfig.size minus 2 for
                        // PROFILE_AND_ACTION, minus 1 for PROFILE_OR_ACTION and the full size
                        // otherwise, so 7 elements give 5, 6 or 7.
                        when (newViewConfig!!.getProfilePossibility()) {
                            ProfilePossibility.PROFILE_AND_ACTION -> {
                                newViewConfig!!.syncWebLayoutOrder = SyncReorderHandler.getChangedOrder(
                                        newViewConfig!!.syncWebLayoutOrder,
                                        newViewConfig!!.elementsConfig.size - 2,
                                        draggedItemIndex,
                                        droppedItemIndex
                                )
                            }
                            ProfilePossibility.PROFILE_OR_ACTION -> {
                                newViewConfig!!.syncWebLayoutOrder = SyncReorderHandler.getChangedOrder(
                                        newViewConfig!!.syncWebLayoutOrder,
                                        newViewConfig!!.elementsConfig.size - 1,
                                        draggedItemIndex,
                                        droppedItemIndex
                                )
                            }
                            else -> {
                                newViewConfig!!.syncWebLayoutOrder = SyncReorderHandler.getChangedOrder(
                                        newViewConfig!!.syncWebLayoutOrder,
                                        newViewConfig!!.elementsConfig.size,
                                        draggedItemIndex,
                                        droppedItemIndex
                                )
                            }
                        }
                    }
                    // The resulting config is appended to the table's undo list after any
                    // sync-order change.
                    dfCustomizer.customizerTable.undoLayoutConfig.add(newViewConfig!!)
                }
            } else if (dropAboveToItemExecuted != null) {
                // Mirrors the below-target branch, placing the dragged field before the reference
                // instead of after it.
                isBottom=false

                referenceField = (requireNotNull(dropAboveToItemExecuted).tag as Pair<String, String>).first
                layoutField = (requireNotNull(dropAboveToItemExecuted).tag as Pair<String, String>).second

                newViewConfig = moveDisplayField(field,referenceField,isBottom,layoutField)
                if (newViewConfig != null) {
                    if (dfCustomizer.customizerTable.onlyCellDragWithLayoutOrder) {

                        when(newViewConfig!!.getProfilePossibility()) {
                            ProfilePossibility.PROFILE_AND_ACTION ->{
                                newViewConfig!!.syncWebLayoutOrder = SyncReorderHandler.getChangedOrder(
                                        newViewConfig!!.syncWebLayoutOrder,
                                        newViewConfig!!.elementsConfig.size - 2,
                                        draggedItemIndex,
                                        droppedItemIndex
                                )
                            }
                            ProfilePossibility.PROFILE_OR_ACTION -> {
                                newViewConfig!!.syncWebLayoutOrder = SyncReorderHandler.getChangedOrder(
                                        newViewConfig!!.syncWebLayoutOrder,
                                        newViewConfig!!.elementsConfig.size - 1,
                                        draggedItemIndex,
                                        droppedItemIndex
                                )
                            }
                            else -> {
                                newViewConfig!!.syncWebLayoutOrder = SyncReorderHandler.getChangedOrder(
                                        newViewConfig!!.syncWebLayoutOrder,
                                        newViewConfig!!.elementsConfig.size,
                                        draggedItemIndex,
                                        droppedItemIndex
                                )
                            }
                        }
                    }
                    dfCustomizer.customizerTable.undoLayoutConfig.add(newViewConfig!!)

                }
            }

        } else {
            // Without any applied hint, the drag is reported as a cancel with the starting
            // filtered index.
            dfCustomizer.tracker?.onDFSettingsViewRowReorderCanceled((requireNotNull(draggedItem).tag as Pair<String, String>).second, draggedItemIndex)
        }
        return newViewConfig!=null
    }

    /**
     * Calls the callback with null at once when itemsHolder has no running animation or it has
     * ended; otherwise it parks the call in endAnimate for the next showDropHints.
     */
    override fun onEndAnimate(callback: (Pair<Float, Float>?) -> Unit) {
        val animate: () -> Unit = {
            callback.invoke(null)
        }
        if ((dfCustomizer.customizerTable.itemsHolder).animation == null || (dfCustomizer.customizerTable.itemsHolder).animation?.hasEnded()==true ) {
            endAnimate=null
            (animate)()
        }else{
            endAnimate=animate
        }
    }

    /**
     * Posts the preview update 100 ms later with the config captured here, which stays valid even
     * though newViewConfig is set to null below. It also resets every per-drag field and clears
     * the table's drag flag.
     */
    override fun onEnded() {

        (newViewConfig)?.let {
            dfCustomizer.postDelayed({
                dfCustomizer.dfConstraintLayoutPreview.updatePreviewLayout(it)
            },100)
        }
        fieldSelectorItemsHolder.clear()
        dummyPlaceHoldersVsInitialHeight.clear()
        endAnimate = null
        draggedItem = null
        dropBelowToItem = null
        dropAboveToItem = null
        dropBelowToItemExecuted = null
        dropAboveToItemExecuted = null
        newViewConfig = null
        draggedItemOriginalHeight = 0
        isValidDrop = false
        dfCustomizer.customizerTable.dragInProgress = false

    }




}
