package com.zoho.displayfields.util.anim

import android.view.View
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementStatus

/**
 * Stateless helper: for the top or bottom edge it maps each view to collapse to its margin, using
 * only the given Config, removed ids and status info.
 */
internal object ShrinkUtil {


    /**
     * How a cell's edge reaches the parent layout.
     */
    internal enum class Connection {
        /**
         * The edge leads to a cell that is not removed, to a visible status, or to an id with no
         * constraints.
         */
        NOT_CONNECTED,
        /**
         * The edge is constrained to the parent id itself, or to a hidden status whose same edge
         * is the parent.
         */
        DIRECT_TO_LAYOUT,
        /**
         * The parent is reached only after passing at least one removed cell, with any hidden
         * status stepped over on the way.
         */
        CHAINED_TO_LAYOUT
    }

    /**
     * Retrieves the views and their corresponding bottom margins which are need to be collapsed  from the FieldLayout.
     *
     * @param dfLayout The FieldLayout instance.
     * @param removedCellIds The list of cell IDs which are removed.
     * @param fromViewConfig The Config of the cell to which removedItemsViews need be collapsed.
     * @return A map contains views and their corresponding margins bottom.
     */
    fun getViewsAndMarginBottom(
        dfLayout: DisplayElementConstraintLayout,
        removedCellIds: List<String>,
        fromViewConfig: DisplayElementConstraintLayout.Config,
        info: StatusInfo?
    ): Map<View, Int?> {
        // Computed before the removed views so the one unremoved cell whose bottom reaches the
        // parent through removed cells also gets its margin in the result.
        val pointToHandleStatusVisibilityChange =
            getUnRemovedChainedLastItemToBottomMargin(
                dfLayout,
                fromViewConfig,
                info,
                removedCellIds
            )
        val viewsAndMargins = findRemovedViewsAndBottomMargin(
            dfLayout, removedCellIds, fromViewConfig, info
        )
        if (pointToHandleStatusVisibilityChange != null) {
            // Put after the removed views, so this margin wins if the same view is already a key.
            viewsAndMargins[pointToHandleStatusVisibilityChange.first] = pointToHandleStatusVisibilityChange.second
        }
        // toMap copies, so callers never see later changes to the working map.
        return viewsAndMargins.toMap()
    }

    /**
     * Retrieves the views and their corresponding top margins which are need to be collapsed  from the FieldLayout.
     *
     * @param dfLayout The FieldLayout instance.
     * @param removedCellIds The list of cell IDs which are removed.
     * @param fromViewConfig The Config of the cell to which removedItemsViews need be collapsed.
     * @return A map contains views and their corresponding margins top.
     */
    fun getViewsAndMarginTop(
        dfLayout: DisplayElementConstraintLayout,
        removedCellIds: List<String>,
        fromViewConfig: DisplayElementConstraintLayout.Config,
        info: StatusInfo?
    ): Map<View, Int?> {
        // Top-edge mirror of getViewsAndMarginBottom: the chained cell is found first and added
        // last.
        val pointToHandleStatusVisibilityChange =
            getUnRemovedChainedLastItemToTopMargin(
                dfLayout,
                fromViewConfig,
                info,
                removedCellIds
            )
        val viewsAndMargins = findRemovedViewsAndTopMargin(
            dfLayout, removedCellIds, fromViewConfig, info
        )
        if (pointToHandleStatusVisibilityChange != null) {
            viewsAndMargins[pointToHandleStatusVisibilityChange.first] = pointToHandleStatusVisibilityChange.second
        }
        return viewsAndMargins.toMap()
    }

    /**
     * Determines the views and their corresponding bottom-margins of cells that are removed from the layout.
     * These views are collapsed and their bottom-margins are adjusted accordingly.
     *
     * @param dfLayout The [DisplayElementConstraintLayout] containing the cells.
     * @param removedCells The list of cell IDs being removed.
     * @param fromCellOfConfig The configuration for the cell from which collapsing starts.
     * @return MutableMap of collapsible views and their corresponding bottom-margins, cells whose bottom is
     * directly attached to the layout excluded.
     */
    private fun findRemovedViewsAndBottomMargin(
        dfLayout: DisplayElementConstraintLayout,
        removedCells: List<String>,
        fromCellOfConfig: DisplayElementConstraintLayout.Config,
        info: StatusInfo?
    ): MutableMap<View, Int?> {
        val removedCellAndBottomMargins = mutableMapOf<View, Int?>()

        // Ids with no view or no constraint entry are skipped. A duplicate id writes the same view
        // and margin twice and leaves one entry.
        for (i in removedCells) {
            val removedCell = dfLayout.getDisplayElement(i)?.getView()
            val cellConfig = fromCellOfConfig.elementIdVsConstraints[i]
            if (removedCell != null && cellConfig != null) {
                // Cells already attached to the parent, directly or through a hidden status, are
                // left out of the map.
                if (!isElementBottomDirectlyAttachedToLayout(info, cellConfig, fromCellOfConfig)) {
                    removedCellAndBottomMargins[removedCell] = cellConfig.marginBottom
                }
            }

        }
        return removedCellAndBottomMargins
    }

    /**
     * Determines the views and their corresponding top-margins of cells that are removed from the layout.
     * These views are collapsed and their top-margins are adjusted accordingly.
     *
     * @param dfLayout The [DisplayElementConstraintLayout] containing the cells.
     * @param removedCells The list of cell IDs being removed.
     * @param fromCellOfConfig The configuration for the cell from which collapsing starts.
     * @return MutableMap of collapsible views and their corresponding top-margins, cells whose top is
     * directly attached to the layout excluded.
     */
    private fun findRemovedViewsAndTopMargin(
        dfLayout: DisplayElementConstraintLayout,
        removedCells: List<String>,
        fromCellOfConfig: DisplayElementConstraintLayout.Config,
        info: StatusInfo?
    ): MutableMap<View, Int?> {
        // Keyed by view; values are top margins.
        val removedCellAndBottomMargins = mutableMapOf<View, Int?>()

        for (i in removedCells) {
            val removedCell = dfLayout.getDisplayElement(i)?.getView()
            val cellConfig = fromCellOfConfig.elementIdVsConstraints[i]
            if (removedCell != null && cellConfig != null) {
                // Cells whose top reaches the parent directly or through a hidden status are left
                // out.
                if (!isElementTopDirectlyAttachedToLayout(info, cellConfig, fromCellOfConfig)) {
                    removedCellAndBottomMargins[removedCell] = cellConfig.marginTop
                }
            }

        }
        return removedCellAndBottomMargins
    }

    /**
     * Checks if a cell's bottom end is directly attached to the layout.
     *
     * @param cellConfig The cell's configuration.
     * @param fromCellOfConfig The layout's configuration.
     * @return If the cell's bottom end is directly attached to the layout, then true, else return false
     */
    private fun isElementBottomDirectlyAttachedToLayout(info: StatusInfo?, cellConfig: DisplayElementConstraintLayout.ElementConstraints, fromCellOfConfig: DisplayElementConstraintLayout.Config): Boolean {
        // Example: a bottom constraint equal to fromCellOfConfig.id is direct.
        if (cellConfig.bottom == fromCellOfConfig.id) return true

        // Only one hop through a hidden status counts. Status bottom = parent is direct; status
        // bottom = another cell is not. A visible status never counts as direct.
        if (info != null && cellConfig.bottom == info.statusConfig.id && !info.isStatusVisible) {
            return info.statusConstraint.bottom == fromCellOfConfig.id
        }

        return false
    }

    /**
     * Checks if a cell's top end is directly attached to the layout.
     *
     * @param cellConfig The cell's configuration.
     * @param fromCellOfConfig The layout's configuration.
     * @return If the cell's top end is directly attached to the layout, then true, else return false
     */
    private fun isElementTopDirectlyAttachedToLayout(info: StatusInfo?, cellConfig: DisplayElementConstraintLayout.ElementConstraints, fromCellOfConfig: DisplayElementConstraintLayout.Config): Boolean {
        if (cellConfig.top == fromCellOfConfig.id) return true

        // Same single hidden-status hop as the bottom check, using the status's top constraint.
        if (info != null && cellConfig.top == info.statusConfig.id && !info.isStatusVisible) {
            return info.statusConstraint.top == fromCellOfConfig.id
        }

        return false
    }

    /**
     * Retrieves a chained last item's View and Margin of an unRemoved cell from the FieldLayout.
     *
     * @param dfLayout The FieldLayout instance.
     * @param fromViewConfig The Config of the item of the item from which that chained last item can be found.
     * @param info The StatusInfo instance
     * @param removedCellIds List of the unused cell Ids.
     * @return The Pair having unRemoved chained last item View and Margin, or null if the unRemoved chained last item can't be found.
     */
    private fun getUnRemovedChainedLastItemToBottomMargin(
        dfLayout: DisplayElementConstraintLayout,
        fromViewConfig: DisplayElementConstraintLayout.Config,
        info: StatusInfo?,
        removedCellIds: List<String>
    ): Pair<View, Int>? {
        // Only the first match in elementsConfig order is used; any later chained cells are
        // ignored.
        val unRemovedChainedLastItemId = findBottomChainedElementToLayout(info, fromViewConfig, removedCellIds)
        // These are the cell's constraints, not a view id; a null id finds none.
        val unRemovedChainedLastCellViewId = fromViewConfig.elementIdVsConstraints[unRemovedChainedLastItemId]

        val unRemovedChainedLastCell = unRemovedChainedLastItemId?.let {
            dfLayout.getDisplayElement(
                it
            )
        }
        val marginBottom = unRemovedChainedLastCellViewId?.marginBottom

        // Null when no chained cell exists, its display element is missing, or it has no bottom
        // margin.
        return if (unRemovedChainedLastCell != null && marginBottom != null) {
            Pair(unRemovedChainedLastCell.getView(), marginBottom)
        } else null
    }

    /**
     * Retrieves a chained last item's View and Margin of an unRemoved cell from the FieldLayout.
     *
     * @param dfLayout The FieldLayout instance.
     * @param fromViewConfig The Config of the item of the item from which that chained last item can be found.
     * @param info The StatusInfo instance
     * @param removedCellIds List of the unused cell Ids.
     * @return The Pair having unRemoved chained last item's View and Margin, or null if the unRemoved chained last item can't be found.
     */
    private fun getUnRemovedChainedLastItemToTopMargin(
        dfLayout: DisplayElementConstraintLayout,
        fromViewConfig: DisplayElementConstraintLayout.Config,
        info: StatusInfo?,
        removedCellIds: List<String>
    ): Pair<View, Int>? {
        val unRemovedChainedLastItemId = findTopChainedElementToLayout(info, fromViewConfig, removedCellIds)
        val unRemovedChainedLastCellViewId = fromViewConfig.elementIdVsConstraints[unRemovedChainedLastItemId]

        val unRemovedChainedLastCell = unRemovedChainedLastItemId?.let {
            dfLayout.getDisplayElement(
                it
            )
        }
        val marginTop = unRemovedChainedLastCellViewId?.marginTop

        // Null when no chained cell exists, its display element is missing, or it has no top
        // margin.
        return if (unRemovedChainedLastCell != null && marginTop != null) {
            Pair(unRemovedChainedLastCell.getView(), marginTop)
        } else null
    }

    /**
     * Finds the ID of the first unRemoved item whose bottom is chained to the parent layout, excluding the removed cells.
     * The chained item must reach the layout through removed cells or a hidden status, not directly, and remain unRemoved.
     *
     * @param fromCellOfConfig The Config of the item representing the parent layout.
     * @param info The StatusInfo instance
     * @param removedCellIds List of the unused cell Ids.
     * @return The chained item ID attached to the layout, or null if it cant found.
     */
    private fun findBottomChainedElementToLayout(
        info: StatusInfo?,
        fromCellOfConfig: DisplayElementConstraintLayout.Config,
        removedCellIds: List<String>
    ): String? {
        // Candidates are cells that are not removed and are neither profile nor action cells.
        // Status is included only when it is visible.
        for (i in filterUnRemovedNonProfileIds(fromCellOfConfig, removedCellIds, info)) {
            // A candidate without a constraint entry cannot be traced, so it is skipped.
            val cellConfig = fromCellOfConfig.elementIdVsConstraints[i] ?: continue
            val connection = findElementBottomConnectionToLayout(info, cellConfig, fromCellOfConfig, removedCellIds)
            // Only CHAINED_TO_LAYOUT is returned. Directly attached cells and unconnected cells
            // are both passed over.
            when (connection) {
                Connection.CHAINED_TO_LAYOUT -> return i
                Connection.DIRECT_TO_LAYOUT -> continue
                else -> continue
            }
        }
        return null
    }

    /**
     * Finds the ID of the first unRemoved item whose top is chained to the parent layout, excluding the removed cells.
     * The chained item must reach the layout through removed cells or a hidden status, not directly, and remain unRemoved.
     *
     * @param fromViewConfig The Config of the item representing the parent layout.
     * @param info The StatusInfo instance
     * @param removedCellIds List of the unused cell Ids.
     * @return The chained item ID attached to the layout, or null if it cant found.
     */
    private fun findTopChainedElementToLayout(
        info: StatusInfo?,
        fromViewConfig: DisplayElementConstraintLayout.Config,
        removedCellIds: List<String>
    ): String? {
        // Same candidates and order as the bottom search.
        for (i in filterUnRemovedNonProfileIds(fromViewConfig, removedCellIds, info)) {
            val cellConfig = fromViewConfig.elementIdVsConstraints[i] ?: continue
            val connection = findElementTopConnectionToLayout(info, cellConfig, fromViewConfig, removedCellIds)
            when (connection) {
                Connection.CHAINED_TO_LAYOUT -> return i
                Connection.DIRECT_TO_LAYOUT -> continue
                else -> continue
            }
        }
        return null
    }

    /**
     * Object of [Connection] enum representing how the bottom of the current cell reaches the parent.
     *
     * @param info The StatusInfo instance
     * @param constraints The constraints of the current cell of which directly attached to the parent can be find.
     * @param fromCellOfConfig The parent Config
     * @param removedCellIds List of the unused cell ids.
     * @return `DIRECT_TO_LAYOUT` if the current cell is directly attached to the parent (or through a hidden status),
     * `CHAINED_TO_LAYOUT` if the parent is reached by following removed cells or a hidden status, and
     * `NOT_CONNECTED` otherwise.
     */
    private fun findElementBottomConnectionToLayout(
        info: StatusInfo?,
        constraints: DisplayElementConstraintLayout.ElementConstraints,
        fromCellOfConfig: DisplayElementConstraintLayout.Config,
        removedCellIds: List<String>
    ): Connection {
        // Checked first, so the walk below never starts at the parent id.
        if (isElementBottomDirectlyAttachedToLayout(info, constraints, fromCellOfConfig)) {
            return Connection.DIRECT_TO_LAYOUT
        }
        // The first hop must be a removed cell or the status cell. Any other neighbour leaves
        // currentId null and gives NOT_CONNECTED.
        var currentId = removedCellIds.firstOrNull { it == constraints.bottom } ?:
        if (info != null && constraints.bottom == info.statusConfig.id) info.statusConfig.id else null

        // Example: C.bottom = R1, R1.bottom = R2, R2.bottom = parent gives the walk R1, R2,
        // parent, so the result is CHAINED. If R2.bottom were an unremoved cell D, the walk stops
        // there and gives NOT_CONNECTED.
        while (currentId != null) {
            // The walk goes on only while it stands on a removed cell, the status cell or the
            // parent. Any other id ends it.
            if (removedCellIds.any { it == currentId } || currentId == info?.statusConfig?.id || currentId == fromCellOfConfig.id) {

                if (currentId == fromCellOfConfig.id) {
                    return Connection.CHAINED_TO_LAYOUT
                }

                if (info != null && currentId == info.statusConfig.id) {
                    // A visible status keeps its space, so nothing below it is chained through it.
                    if (info.isStatusVisible) {
                        return Connection.NOT_CONNECTED
                    }
                    // A hidden status is stepped over by following its own bottom constraint from
                    // statusConstraint.
                    currentId = info.statusConstraint.bottom
                    continue
                }

                // A removed cell with no constraint entry gives null and ends the walk as
                // NOT_CONNECTED.
                currentId = fromCellOfConfig.elementIdVsConstraints[currentId]?.bottom
            } else {
                break
            }
        }
        return Connection.NOT_CONNECTED
    }

    /**
     * Object of [Connection] enum representing how the top of the current cell reaches the parent.
     *
     * @param info The StatusInfo instance
     * @param constraints The constraints of the current cell of which directly attached to the parent can be find.
     * @param fromCellOfConfig The parent Config
     * @param removedCellIds List of the unused cell ids.
     * @return `DIRECT_TO_LAYOUT` if the current cell is directly attached to the parent (or through a hidden status),
     * `CHAINED_TO_LAYOUT` if the parent is reached by following removed cells or a hidden status, and
     * `NOT_CONNECTED` otherwise.
     */
    private fun findElementTopConnectionToLayout(
        info: StatusInfo?,
        constraints: DisplayElementConstraintLayout.ElementConstraints,
        fromCellOfConfig: DisplayElementConstraintLayout.Config,
        removedCellIds: List<String>
    ): Connection {
        // Top-edge mirror of the bottom walk: the same rules, following top constraints.
        if (isElementTopDirectlyAttachedToLayout(info, constraints, fromCellOfConfig)) {
            return Connection.DIRECT_TO_LAYOUT
        }
        var currentId = removedCellIds.firstOrNull { it == constraints.top } ?:
        if (info != null && constraints.top == info.statusConfig.id) info.statusConfig.id else null

        while (currentId != null) {
            if (removedCellIds.any { it == currentId } || currentId == info?.statusConfig?.id || currentId == fromCellOfConfig.id) {

                if (currentId == fromCellOfConfig.id) {
                    return Connection.CHAINED_TO_LAYOUT
                }

                if (info != null && currentId == info.statusConfig.id) {
                    // A visible status stops the top chain just as it stops the bottom one.
                    if (info.isStatusVisible) {
                        return Connection.NOT_CONNECTED
                    }
                    // A hidden status is stepped over through its top constraint.
                    currentId = info.statusConstraint.top
                    continue
                }

                currentId = fromCellOfConfig.elementIdVsConstraints[currentId]?.top
            } else {
                break
            }
        }
        return Connection.NOT_CONNECTED
    }

    /**
     * Collects the ids of the parent's cells that are not removed, skipping profile and action cells
     * and the status cell unless it is visible.
     *
     * @param fromCellOfConfig The parent's Config.
     * @param removedCellIds List of the removed cell Ids.
     * @param info The StatusInfo instance
     * @return A filtered list of unRemoved non-profile cell ids.
     */
    private fun filterUnRemovedNonProfileIds(fromCellOfConfig: DisplayElementConstraintLayout.Config, removedCellIds: List<String>, info: StatusInfo?): List<String> {
        // filterNot keeps elementsConfig order, which decides which chained cell is found first.
        // When info is null, the status cell is always dropped.
        return fromCellOfConfig.elementsConfig.filterNot {
            (it is DisplayElementStatus.Config && (info == null || !info.isStatusVisible))
                    || it is DisplayElementProfile.Config
                    || it is DisplayElementAction.Config
                    || removedCellIds.any { j -> j == it.id }
        }.map { it.id }
    }
}
