/*
 * Shows or hides the holder's status cells (ids starting with "STATUS_") and rewrites the margins
 * of nearby elements so the holder's edge spacing stays consistent. hideStatusCells and
 * showStatusCells form a small state machine. The first call of either one builds the status id
 * list and the margin table from holderItemLayout.config, and later calls reuse that table.
 * Separately, updateStatusCellVsVisibility records a visibility per cell, and
 * updateStatusVisibility then passes the container padding to the first or last visible edge cell
 * and applies those recorded visibilities. The edge cell lists are fixed once in init.
 */
package com.zoho.displayfields

import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.zoho.displayfields.DisplayElementConstraintLayout.ElementConstraints
import com.zoho.displayfields.util.convertDpToPixel

/**
 * Every lookup goes through holderItemLayout, by config or by element id. The handler holds no
 * views of its own, so each call reads the current views afresh.
 */
internal class StatusCellHandlerD(private val holderItemLayout: DisplayElementHolderItemLayout) {

    /**
     * Filled only by updateStatusCellVsVisibility and never cleared. A later report for the same
     * id overwrites the earlier one but keeps its first insertion position, and that position sets
     * the order in which updateStatusVisibility applies visibilities.
     */
    private val statusCellIdsVsVisibilityState = linkedMapOf<String, Boolean>()
    /**
     * Fixed in init: the leading status ids in constraint-map order, followed by the first
     * qualifying non-status id. updateStatusVisibility scans it in this order.
     */
    private val topMarginImpactCellIds: List<String>
    /**
     * Fixed in init by scanning the constraint map from its end, so the trailing status ids come
     * first.
     */
    private val bottomMarginImpactCellIds: List<String>
    /**
     * The cell that currently has containerTopPadding as its top margin. It is null when no cell
     * has been given the padding, or after that cell was reported hidden.
     */
    private var currentTopMarginImpactedCellId: String? = null
    /**
     * The bottom-edge counterpart of currentTopMarginImpactedCellId, used with
     * containerBottomPadding.
     */
    private var currentBottomMarginImpactedCellId: String? = null

    /**
     * Stores all the status field IDs within a holder.
     */
    private var statusCellIds = emptyList<String>()

    /**
     * Elements whose top or bottom margin is constrained to the holder and must be adjusted
     * when the status fields next to them are shown or hidden.
     */
    private var marginUpdatedElements = emptyList<UpdateElement>()

    /**
     * StatusCellVisibilityState determines the current state of the Visibility for the statusCellIds
     */
    private var statusCellVisibilityState = StatusCellVisibilityState.INITIAL

    /**
     * Gives the margins element id should take in each status state. A null inside CellMargin
     * means that side is left untouched.
     */
    internal data class UpdateElement(val id: String, val marginWhenVisible: CellMargin, val marginWhenGone: CellMargin)
    internal data class CellMargin(val marginTopInDp: Int? = null, val marginBottomInDp:Int? = null)
    /**
     * INITIAL means statusCellIds and marginUpdatedElements have not been built yet. The first
     * hide or show call builds them and moves to VISIBLE or GONE.
     */
    internal enum class StatusCellVisibilityState { INITIAL, VISIBLE, GONE }

    /**
     * Applies marginWhenGone to each listed element. An id with no display element, or an element
     * with no view, is skipped.
     */
    private fun adjustMarginsForStatusHide(updateElements: List<UpdateElement>) {
        updateElements.forEach { updateElement ->
            val displayElement = holderItemLayout.getDisplayElement(updateElement.id)
            val topMarginInDp = updateElement.marginWhenGone.marginTopInDp
            val bottomMarginInDp = updateElement.marginWhenGone.marginBottomInDp

            // The cast requires the view's layoutParams to be MarginLayoutParams; any other type
            // throws ClassCastException here.
            if (topMarginInDp != null) displayElement?.getView()?.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                // The result of convertDpToPixel is truncated by toInt, so a value of 13.9 becomes
                // 13 pixels, not 14.
                params.topMargin = convertDpToPixel(topMarginInDp).toInt()
                // Assigning layoutParams back through the setter requests a new layout. Changing
                // params in place alone would not trigger one.
                layoutParams = params
            }
            if (bottomMarginInDp != null) displayElement?.getView()?.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = convertDpToPixel(bottomMarginInDp).toInt()
                layoutParams = params
            }

        }
    }

    /**
     * Mirror of adjustMarginsForStatusHide that applies marginWhenVisible, putting back each
     * element's own configured margins.
     */
    private fun adjustMarginsForStatusShow(updateElements: List<UpdateElement>) {
        updateElements.forEach { updateElement ->
            val displayElement = holderItemLayout.getDisplayElement(updateElement.id)
            val topMarginInDp = updateElement.marginWhenVisible.marginTopInDp
            val bottomMarginInDp = updateElement.marginWhenVisible.marginBottomInDp

            if (topMarginInDp != null) displayElement?.getView()?.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = convertDpToPixel(topMarginInDp).toInt()
                layoutParams = params
            }
            if (bottomMarginInDp != null) displayElement?.getView()?.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = convertDpToPixel(bottomMarginInDp).toInt()
                layoutParams = params
            }
        }
    }

    /**
     * Builds the margin table from status fields anchored to the holder's top or bottom edge. From
     * each anchored field it walks the chain of status fields away from that edge until it reaches
     * the element below or above the chain. That element gets the anchored field's edge margin
     * while statuses are gone, and its own margin while they are visible.
     */
    private fun initMarginUpdatedElements(): List<UpdateElement> {
        val config = holderItemLayout.config

        val elementIdVsConstraints = config.elementIdVsConstraints
        // collect the constraints of every status field
        val constraintsHavingStatusFieldAsTopBottomConstraint = linkedMapOf<String, ElementConstraints>()
        // Keeps only status ids, in constraint-map order, so the chain walk below can look up each
        // status field's constraints.
        elementIdVsConstraints.forEach { (id, constraints) ->
            if (id.startsWith("STATUS_")) {
                constraintsHavingStatusFieldAsTopBottomConstraint[id] = constraints
            }
        }

        val statusFieldIdVsConstraints = linkedMapOf<String, ElementConstraints>()
        // Keeps only the status fields whose top or bottom constraint points at the holder itself
        // (config.id).
        constraintsHavingStatusFieldAsTopBottomConstraint.forEach { (id, constraints) ->
            if (constraints.top == config.id || constraints.bottom == config.id) {
                statusFieldIdVsConstraints[id] = constraints
            }
        }

        // Copies statusCellIds, so statusCellIds must already be assigned before this runs. Each
        // id is removed once it is visited, which stops the walk from revisiting a status field.
        val statusIds = statusCellIds.toMutableList()
        val updateElements = mutableListOf<UpdateElement>()

        statusFieldIdVsConstraints.forEach { (id, constraints) ->
            var bFound = false
            statusIds.remove(id)
            if (constraints.top == config.id) {
                var bottom = constraints.bottom
                // Follows bottom links through status fields. The walk ends when the next id is
                // not a remaining status id, for example a title view.
                while (statusIds.isNotEmpty() && bottom != null && statusIds.contains(bottom)) {
                    statusIds.remove(bottom)
                    // If a status id has no constraints entry, bottom does not change. Since that
                    // id was just removed from statusIds, the loop then exits with bottom still
                    // set to that status id.
                    constraintsHavingStatusFieldAsTopBottomConstraint[bottom]?.let {
                        if (it.bottom != null) {
                            bottom = it.bottom
                        } else {
                            // The status field ends the chain with no bottom link, so the loop
                            // stops with bottom still naming that status field.
                            bFound = true
                            return@let
                        }
                    }

                    if (bFound) {
                        // bottom cannot be null at this point because the loop condition checked
                        // it, so this keeps the last status id as it is.
                        bottom = bottom ?: ""
                        break
                    }
                }

                // A null bottom means the anchored field links to nothing below it, so no element
                // needs a margin swap.
                if (bottom == null) return@forEach
                // Example: STATUS_A has top = holder and marginTop 8, and its bottom chain ends at
                // TITLE, whose marginTop is 4. This yields UpdateElement(TITLE, visible top 4,
                // gone top 8), so TITLE moves up into the status field's spacing from the holder
                // edge.
                val marginWhenTopElementHidden = CellMargin(marginTopInDp = constraints.marginTop)
                val marginWhenTopElementVisible =
                    CellMargin(marginTopInDp = elementIdVsConstraints[bottom]?.marginTop)
                updateElements.add(
                    UpdateElement(
                        id = bottom!!,
                        marginWhenVisible = marginWhenTopElementVisible,
                        marginWhenGone = marginWhenTopElementHidden
                    )
                )
                return@forEach
            }

            // Mirror case for a status field anchored to the holder's bottom edge. It walks top
            // links upward and swaps bottom margins.
            if (constraints.bottom == config.id) {
                var top = constraints.top
                while (statusIds.isNotEmpty() && top != null && statusIds.contains(top)) {
                    statusIds.remove(top)
                    constraintsHavingStatusFieldAsTopBottomConstraint[top]?.let {
                        if (it.top != null) {
                            top = it.top
                        } else {
                            bFound = true
                            return@let
                        }
                    }

                    if (bFound) {
                        top = top ?: ""
                        break
                    }
                }

                if (top == null) return@forEach
                val marginWhenBottomElementHidden = CellMargin(marginBottomInDp = constraints.marginBottom)
                val marginWhenBottomElementVisible =
                    CellMargin(marginBottomInDp = elementIdVsConstraints[top]?.marginBottom)
                updateElements.add(
                    UpdateElement(
                        id = top!!,
                        marginWhenVisible = marginWhenBottomElementVisible,
                        marginWhenGone = marginWhenBottomElementHidden
                    )
                )
                return@forEach
            }
        }

        return updateElements
    }

    /**
     * Returns the status ids in elementsConfig order. It reads elementsConfig, not the constraint
     * map, so an id with no constraints is still included.
     */
    private fun initStatusCellIds(): List<String> {
        val elementsConfig = holderItemLayout.config.elementsConfig
        return elementsConfig.filter { it.id.startsWith("STATUS_") }.map { it.id }
    }

    /**
     * Only the visibility changes here. The neighbours' margins are handled separately by
     * adjustMarginsForStatusHide.
     */
    private fun modifyVisibilityForStatusHide(statusFieldIds: List<String>) {
        statusFieldIds.forEach { id ->
            holderItemLayout.getDisplayElement(id)?.getView()?.visibility = View.GONE
        }
    }

    private fun modifyVisibilityForStatusShow(statusFieldIds: List<String>) {
        statusFieldIds.forEach { id ->
            holderItemLayout.getDisplayElement(id)?.getView()?.visibility = View.VISIBLE
        }
    }

    /**
     * Hides every status cell and applies the gone margins. Calling it while already GONE does
     * nothing.
     */
    fun hideStatusCells() {
        when (statusCellVisibilityState) {
            StatusCellVisibilityState.INITIAL -> {
                // statusCellIds has to be set before initMarginUpdatedElements, because that
                // method copies it.
                statusCellIds = initStatusCellIds()
                marginUpdatedElements = initMarginUpdatedElements()
                modifyVisibilityForStatusHide(statusCellIds)
                adjustMarginsForStatusHide(marginUpdatedElements)

                statusCellVisibilityState = StatusCellVisibilityState.GONE
            }

            StatusCellVisibilityState.VISIBLE -> {
                modifyVisibilityForStatusHide(statusCellIds)
                adjustMarginsForStatusHide(marginUpdatedElements)

                statusCellVisibilityState = StatusCellVisibilityState.GONE
            }

            StatusCellVisibilityState.GONE -> {

            }
        }
    }

    /**
     * Shows every status cell and restores the visible margins. In the INITIAL state it first
     * builds the same tables that hideStatusCells would build.
     */
    fun showStatusCells() {
        when (statusCellVisibilityState) {
            StatusCellVisibilityState.INITIAL -> {
                statusCellIds = initStatusCellIds()
                marginUpdatedElements = initMarginUpdatedElements()
                modifyVisibilityForStatusShow(statusCellIds)
                adjustMarginsForStatusShow(marginUpdatedElements)

                statusCellVisibilityState = StatusCellVisibilityState.VISIBLE
            }

            StatusCellVisibilityState.VISIBLE -> {}

            StatusCellVisibilityState.GONE -> {
                modifyVisibilityForStatusShow(statusCellIds)
                adjustMarginsForStatusShow(marginUpdatedElements)

                statusCellVisibilityState = StatusCellVisibilityState.VISIBLE
            }
        }
    }

    /**
     * Only records the value. No view changes until updateStatusVisibility runs.
     */
    fun updateStatusCellVsVisibility(statusElementId: String, statusElementVisibility: Boolean) {
        statusCellIdsVsVisibilityState[statusElementId] = statusElementVisibility
    }

    /**
     * Moves containerTopPadding to the first visible cell in topMarginImpactCellIds and
     * containerBottomPadding to the first visible cell in bottomMarginImpactCellIds, then applies
     * each recorded visibility. Example: with the top list [STATUS_A, STATUS_B, TITLE], STATUS_A
     * reported false and STATUS_B reported true, STATUS_B receives the top padding and the scan
     * stops there.
     */
    fun updateStatusVisibility() {
        for (id in topMarginImpactCellIds) {
            // Only an explicit true stops the scan. Cells with no reported state are handled below
            // without a break, so a later reported-visible cell can still take over the padding.
            if (statusCellIdsVsVisibilityState[id] == true) {
                // the first visible cell takes the container top padding
                if (currentTopMarginImpactedCellId == null) {
                    currentTopMarginImpactedCellId = id
                    val displayElement = holderItemLayout.getDisplayElement(id)
                    val topMargin = holderItemLayout.config.containerTopPadding
                    displayElement?.getView()?.apply {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = convertDpToPixel(topMargin).toInt()
                        layoutParams = params
                    }
                } else if (currentTopMarginImpactedCellId != id) {
                    // restore the previous cell's own top margin
                    val displayElement = holderItemLayout.getDisplayElement(currentTopMarginImpactedCellId!!)
                    // The previous holder gets its configured marginTop back, or 0 when no
                    // constraint or margin is configured.
                    val prevMargin = holderItemLayout.config.elementIdVsConstraints[currentTopMarginImpactedCellId!!]?.marginTop ?: 0
                    displayElement?.getView()?.apply {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = convertDpToPixel(prevMargin).toInt()
                        layoutParams = params
                    }

                    // change the state for current cell
                    currentTopMarginImpactedCellId = id
                    val displayElementNew = holderItemLayout.getDisplayElement(id)
                    val topMargin = holderItemLayout.config.containerTopPadding
                    displayElementNew?.getView()?.apply {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = convertDpToPixel(topMargin).toInt()
                        layoutParams = params
                    }
                }
                // Cells after the first visible one are not examined in this pass.
                break
            } else if (statusCellIdsVsVisibilityState[id] == false) {
                // a hidden cell no longer carries the container padding
                if (currentTopMarginImpactedCellId == id) {
                    // The hidden cell's margin is left unchanged here. The final loop sets its
                    // view to GONE, so the old margin does not show.
                    currentTopMarginImpactedCellId = null
                }
            } else if (id !in statusCellIdsVsVisibilityState) {
                // cell without a reported visibility state
                if (currentTopMarginImpactedCellId == null) {
                    // A cell with no report is treated as visible and takes the padding while no
                    // holder is set. A later visible cell in the list then moves the padding away
                    // from it.
                    currentTopMarginImpactedCellId = id
                    val displayElement = holderItemLayout.getDisplayElement(id)
                    val topMargin = holderItemLayout.config.containerTopPadding
                    displayElement?.getView()?.apply {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = convertDpToPixel(topMargin).toInt()
                        layoutParams = params
                    }
                } else if (currentTopMarginImpactedCellId == id) {
                    // make it margin top same as card padding
                    val displayElement = holderItemLayout.getDisplayElement(currentTopMarginImpactedCellId!!)
                    val topMargin = holderItemLayout.config.containerTopPadding
                    displayElement?.getView()?.apply {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = convertDpToPixel(topMargin).toInt()
                        layoutParams = params
                    }
                }
            }
        }

        // same check for bottom
        for (id in bottomMarginImpactCellIds) {
            // Same rules as the top scan, using marginBottom and containerBottomPadding over the
            // bottom-edge list.
            if (statusCellIdsVsVisibilityState[id] == true) {
                // the last visible cell takes the container bottom padding
                if (currentBottomMarginImpactedCellId == null) {
                    currentBottomMarginImpactedCellId = id
                    val displayElement = holderItemLayout.getDisplayElement(id)
                    val bottomMargin = holderItemLayout.config.containerBottomPadding
                    displayElement?.getView()?.apply {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.bottomMargin = convertDpToPixel(bottomMargin).toInt()
                        layoutParams = params
                    }
                } else if (currentBottomMarginImpactedCellId != id) {
                    // restore the previous cell's own bottom margin
                    val displayElement = holderItemLayout.getDisplayElement(currentBottomMarginImpactedCellId!!)
                    // The previous holder gets its configured marginBottom back, or 0 when none is
                    // configured.
                    val prevMargin = holderItemLayout.config.elementIdVsConstraints[currentBottomMarginImpactedCellId!!]?.marginBottom ?: 0
                    displayElement?.getView()?.apply {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.bottomMargin = convertDpToPixel(prevMargin).toInt()
                        layoutParams = params
                    }

                    //change the state for current cell
                    currentBottomMarginImpactedCellId = id
                    val displayElementNew = holderItemLayout.getDisplayElement(id)
                    val bottomMargin = holderItemLayout.config.containerBottomPadding
                    displayElementNew?.getView()?.apply {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.bottomMargin = convertDpToPixel(bottomMargin).toInt()
                        layoutParams = params
                    }
                }
                break
            } else if (statusCellIdsVsVisibilityState[id] == false) {
                // a hidden cell no longer carries the container padding
                if (currentBottomMarginImpactedCellId == id) {
                    currentBottomMarginImpactedCellId = null
                }
            } else if (id !in statusCellIdsVsVisibilityState) {
                // cell without a reported visibility state
                if (currentBottomMarginImpactedCellId == null) {
                    currentBottomMarginImpactedCellId = id
                    val displayElement = holderItemLayout.getDisplayElement(id)
                    val bottomMargin = holderItemLayout.config.containerBottomPadding
                    displayElement?.getView()?.apply {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.bottomMargin = convertDpToPixel(bottomMargin).toInt()
                        layoutParams = params
                    }
                } else if (currentBottomMarginImpactedCellId == id) {
                    // make it margin bottom same as card padding
                    val displayElement = holderItemLayout.getDisplayElement(currentBottomMarginImpactedCellId!!)
                    val bottomMargin = holderItemLayout.config.containerBottomPadding
                    displayElement?.getView()?.apply {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.bottomMargin = convertDpToPixel(bottomMargin).toInt()
                        layoutParams = params
                    }
                }
            }
        }

        // Runs after both margin passes and touches only reported ids. Cells never reported keep
        // whatever visibility hideStatusCells or showStatusCells last gave them.
        statusCellIdsVsVisibilityState.forEach { (id, visibility) ->
            val displayElement = holderItemLayout.getDisplayElement(id)
            if (visibility) {
                displayElement?.getView()?.visibility = View.VISIBLE
            } else {
                displayElement?.getView()?.visibility = View.GONE
            }
        }
    }

    /**
     * Builds both edge lists from the order of the constraint map. Ids starting with PROFILE_ or
     * ACTION_ are never included.
     */
    init {
        val config = holderItemLayout.config
        val ownerCellId = config.id
        var isFound = true

        val topMarginImpact = mutableListOf<String>()
        config.elementIdVsConstraints.forEach { (id, constraints) ->
            if (id.startsWith("PROFILE_") || id.startsWith("ACTION_")) return@forEach
            // A non-status element anchored to the holder's top is skipped, and the scan continues
            // past it.
            if (constraints.top == ownerCellId && !id.startsWith("STATUS_")) return@forEach
            // isFound stays true through the leading status ids. It turns false after the first
            // other id is added, so that id is the last one collected.
            if (isFound) {
                topMarginImpact.add(id)
                if (id.startsWith("STATUS_")) return@forEach
                isFound = false
            }
        }

        this.topMarginImpactCellIds = topMarginImpact

        isFound = true
        val bottomMarginImpact = mutableListOf<String>()
        // Walks the keys from last to first. Example: keys [STATUS_A, TITLE, SUBTITLE, STATUS_Z]
        // give [STATUS_Z, SUBTITLE].
        for (index in config.elementIdVsConstraints.keys.size -1 downTo 0) {
            val cellId = config.elementIdVsConstraints.keys.elementAt(index)
            val cellConstraints = config.elementIdVsConstraints[cellId] ?: continue
            if (cellId.startsWith("PROFILE_") || cellId.startsWith("ACTION_")) continue
            // Unlike the top pass, a non-status element anchored to the holder's bottom ends the
            // scan completely.
            if (cellConstraints.bottom == ownerCellId && !cellId.startsWith("STATUS_")) break
            if (isFound) {
                bottomMarginImpact.add(cellId)
                if (cellId.startsWith("STATUS_")) continue
                isFound = false
            }
        }

        this.bottomMarginImpactCellIds = bottomMarginImpact
        // Logs both computed lists at debug level under the CHECK_INTERVAL tag.
        Log.d("CHECK_INTERVAL", "topMarginImpactCellIds =  $topMarginImpactCellIds")
        Log.d("CHECK_INTERVAL", "bottomMarginImpactCellIds =  $bottomMarginImpactCellIds")


    }

}
