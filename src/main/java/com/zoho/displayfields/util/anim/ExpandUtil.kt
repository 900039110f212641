/*
 * Works out, for a target layout config, which views get a top or bottom margin and what that
 * margin is, keyed by View. Each public method merges two sources: added cells whose edge is not
 * pinned straight to the layout, and the first non-added element whose edge reaches the layout
 * only through added cells or a hidden status. The connection helpers walk constraint ids edge by
 * edge. They step over a hidden status by jumping to the status's own constraint, and they stop at
 * a visible one. The object holds no state, so calls can come in any order.
 */
package com.zoho.displayfields.util.anim

import android.view.View

import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementConstraintLayout.Config
import com.zoho.displayfields.DisplayElementConstraintLayout.ElementConstraints
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementStatus
import com.zoho.displayfields.util.anim.ShrinkUtil.Connection

internal object ExpandUtil {
    /**
     * Bottom-edge result: the marginBottom of added cells not pinned to the layout bottom, plus at
     * most one non-added element chained to the bottom through added cells.
     */
    fun getViewsAndMarginBottom(
        dfLayout: DisplayElementConstraintLayout,
        addedCellIds: List<String>,
        toViewConfig: DisplayElementConstraintLayout.Config,
        info: StatusInfo?
    ): Map<View, Int> {


        // This is null when no non-added element chains to the bottom, or when its display element
        // or constraints are missing.
        val chainedLastItemWithBottomMargin =
            getNonAddedChainedLastItemToBottomMargin(
                dfLayout,
                toViewConfig,
                info,
                addedCellIds
            )

        val views =
            findAddedViewsAndBottomMargin(dfLayout, addedCellIds, toViewConfig, info).toMutableMap()

        // The chained id never comes from addedCellIds, because filterNonAddedAndNonProfileIds
        // removes them, so this entry belongs to an element outside the added set.
        chainedLastItemWithBottomMargin?.let {
            views.put(
                it.first,
                it.second
            )
        }

        // The map is copied to a read-only one, so callers cannot change the merged result.
        return views.toMap()
    }

    /**
     * This mirrors getViewsAndMarginBottom but uses top constraints and marginTop.
     */
    fun getViewsAndMarginTop(
        dfLayout: DisplayElementConstraintLayout,
        addedCellIds: List<String>,
        toViewConfig: DisplayElementConstraintLayout.Config,
        info: StatusInfo?
    ): Map<View, Int> {
        val chainedLastItemWithTopMargin =
            getNonAddedChainedLastItemToTopMargin(
                dfLayout,
                toViewConfig,
                info,
                addedCellIds
            )

        val views =
            findAddedViewsAndTopMargin(dfLayout, addedCellIds, toViewConfig, info).toMutableMap()

        chainedLastItemWithTopMargin?.let {
            views.put(
                it.first,
                it.second
            )
        }

        return views.toMap()
    }

    /**
     * An element counts as directly attached when its top is the layout id, or when its top is a
     * hidden status whose own top is the layout. For example, element.top = S, S hidden, S.top =
     * layout gives true; if S is visible, the result is false.
     */
    private fun isElementTopDirectlyAttachedToLayout(
        info: StatusInfo?,
        constraints: ElementConstraints,
        toViewConfig: Config
    ): Boolean {

        if (constraints.top == toViewConfig.id) return true

        if (info != null) {
            if (constraints.top == info.statusConfig.id && !info.isStatusVisible) {
                if (info.statusConstraint.top == toViewConfig.id) return true
            }
        }
        return false
    }

    /**
     * This is the bottom-edge twin of isElementTopDirectlyAttachedToLayout.
     */
    private fun isElementBottomDirectlyAttachedToLayout(
        info: StatusInfo?,
        constraints: ElementConstraints,
        toViewConfig: Config
    ): Boolean {
        if (constraints.bottom == toViewConfig.id) return true
        if (info != null) {
            if (constraints.bottom == info.statusConfig.id && !info.isStatusVisible) {
                if (info.statusConstraint.bottom == toViewConfig.id) return true
            }
        }
        return false
    }

    /**
     * The result is DIRECT_TO_LAYOUT when the element is directly attached. It is
     * CHAINED_TO_LAYOUT when following tops through added cells or a hidden status ends at the
     * layout id. Every other case gives NOT_CONNECTED.
     */
    private fun findElementTopConnectionToLayout(
        info: StatusInfo?,
        constraints: ElementConstraints,
        toViewConfig: Config,
        addedCellIds: List<String>
    ): Connection {

        if (isElementTopDirectlyAttachedToLayout(info, constraints, toViewConfig))
            return Connection.DIRECT_TO_LAYOUT

        // The first hop accepts only an added cell or the status. A top pointing at any other
        // non-added element leaves topId null, and the walk is skipped.
        var topId: String? = addedCellIds.firstOrNull { constraints.top == it }

        val statusId =
            if (info != null && constraints.top == info.statusConfig.id) info.statusConfig.id else null

        if (topId == null) topId = statusId

        // Follow the top chain through added cells and a hidden status until it reaches the layout
        while (topId != null && (addedCellIds.any { topId == it } || topId == info?.statusConfig?.id || topId == toViewConfig.id)) {
            if(topId == toViewConfig.id){
                return Connection.CHAINED_TO_LAYOUT
            }else if (info != null && topId == info.statusConfig.id) {

                // A visible status sits between the element and the layout, so the chain is broken
                // there.
                if (info.isStatusVisible) {
                    return Connection.NOT_CONNECTED
                } else {
                    topId = info.statusConstraint.top
                }

            } else {
                // For an added cell, the walk follows its top in the target config. Missing
                // constraints yield null and end the loop. For example, A.top = added B and B.top
                // = layout: B is added, so topId becomes the layout, and the next pass returns
                // CHAINED.
                topId = toViewConfig.elementIdVsConstraints[topId]?.top
            }
        }

        return Connection.NOT_CONNECTED
    }

    /**
     * This is the bottom-edge twin of findElementTopConnectionToLayout, with the same rules
     * applied to bottom ids.
     */
    private fun findElementBottomConnectionToLayout(
        info: StatusInfo?,
        constraints: ElementConstraints,
        toViewConfig: Config,
        addedCellIds: List<String>
    ): Connection {

        if (isElementBottomDirectlyAttachedToLayout(info, constraints, toViewConfig))
            return Connection.DIRECT_TO_LAYOUT

        var bottomId: String? = addedCellIds.firstOrNull { constraints.bottom == it }

        val statusId =
            if (info != null && constraints.bottom == info.statusConfig.id) info.statusConfig.id else null

        if (bottomId == null) bottomId = statusId

        // Follow the bottom chain through added cells and a hidden status until it reaches the layout
        while (bottomId != null && (addedCellIds.any { bottomId == it } || bottomId == info?.statusConfig?.id || bottomId == toViewConfig.id)) {
            if(bottomId == toViewConfig.id){
                return Connection.CHAINED_TO_LAYOUT
            }else if (info != null && bottomId == info.statusConfig.id) {

                if (info.isStatusVisible) {
                    return Connection.NOT_CONNECTED
                } else {
                    // A hidden status is stepped over by continuing from its own bottom
                    // constraint.
                    bottomId = info.statusConstraint.bottom
                }

            } else {
                bottomId = toViewConfig.elementIdVsConstraints[bottomId]?.bottom
            }
        }

        return Connection.NOT_CONNECTED
    }

    /**
     * Added cells are skipped when they lack a view or target constraints, or when their top is
     * directly attached to the layout. That last case includes a hidden status whose top is the
     * layout.
     */
    private fun findAddedViewsAndTopMargin(
        layout: DisplayElementConstraintLayout,
        addedCellIds: List<String>,
        toViewConfig: Config,
        info: StatusInfo?,
    ): Map<View, Int> = addedCellIds.mapNotNull {
        // An id with no display element in the layout yields null here, so that cell is dropped.
        val view = layout.getDisplayElement(it)?.getView()
        val constraints = toViewConfig.elementIdVsConstraints[it]

        if (view != null && constraints != null && !isElementTopDirectlyAttachedToLayout(
                info,
                constraints,
                toViewConfig
            )
        ) view to constraints.marginTop else null

    }.toMap()

    /**
     * This is the bottom counterpart of findAddedViewsAndTopMargin and reads marginBottom.
     */
    private fun findAddedViewsAndBottomMargin(
        layout: DisplayElementConstraintLayout,
        addedCellIds: List<String>,
        toViewConfig: Config,
        info: StatusInfo?,
    ): Map<View, Int> = addedCellIds.mapNotNull {
        val view = layout.getDisplayElement(it)?.getView()
        val constraints = toViewConfig.elementIdVsConstraints[it]

        if (view != null && constraints != null && !isElementBottomDirectlyAttachedToLayout(
                info,
                constraints,
                toViewConfig
            )
        ) view to constraints.marginBottom else null

    }.toMap()

    /**
     * The view of the first non-added element chained to the layout top is paired with its target
     * marginTop.
     */
    private fun getNonAddedChainedLastItemToTopMargin(
        layout: DisplayElementConstraintLayout,
        toViewConfig: Config,
        info: StatusInfo?,
        addedCellIds: List<String>
    ): Pair<View, Int>? {
        val id =
            findTopChainedElementToLayout(info, toViewConfig, addedCellIds)
        val constraints = id?.let { toViewConfig.elementIdVsConstraints[it] }
        val displayElement = id?.let { layout.getDisplayElement(it) }

        val marginTop = constraints?.marginTop
        return if (displayElement != null && marginTop != null) {
            Pair(
                displayElement.getView(),
                marginTop
            )
        } else {
            null
        }
    }

    /**
     * This is the bottom counterpart of getNonAddedChainedLastItemToTopMargin and reads
     * marginBottom.
     */
    private fun getNonAddedChainedLastItemToBottomMargin(
        layout: DisplayElementConstraintLayout,
        toViewConfig: Config,
        info: StatusInfo?,
        addedCellIds: List<String>
    ): Pair<View, Int>? {
        val id =
            findBottomChainedElementToLayout(info, toViewConfig, addedCellIds)
        val constraints = id?.let { toViewConfig.elementIdVsConstraints[it] }
        val displayElement = id?.let { layout.getDisplayElement(it) }

        val marginBottom = constraints?.marginBottom
        return if (displayElement != null && marginBottom != null) {
            Pair(
                displayElement.getView(),
                marginBottom
            )
        } else {
            null
        }
    }

    // Ids of elements that were not added, skipping profile, action and a status that is not visible
    private fun filterNonAddedAndNonProfileIds(
        toViewConfig: Config,
        addedCellIds: List<String>,
        info: StatusInfo?
    ): List<String> = toViewConfig.elementsConfig.filter {
        // A null info counts as a status that is not visible, so the status config is then
        // excluded.
        !(it is DisplayElementStatus.Config && info?.isStatusVisible != true) &&
                it !is DisplayElementProfile.Config &&
                it !is DisplayElementAction.Config &&
                !addedCellIds.any { cellId -> cellId == it.id }
    }.map {
        it.id
    }

    /**
     * Candidates are checked in elementsConfig order, and the first match wins. A directly
     * attached element does not qualify.
     */
    private fun findTopChainedElementToLayout(
        info: StatusInfo?,
        toViewConfig: Config,
        addedCellIds: List<String>
    ): String? = filterNonAddedAndNonProfileIds(toViewConfig, addedCellIds, info).firstOrNull { id ->

        val constraints =
            toViewConfig.elementIdVsConstraints[id]

        constraints?.let {

            val topConnection = findElementTopConnectionToLayout(
                info,
                it,
                toViewConfig,
                addedCellIds
            )

            // Only a chain through added cells or a hidden status counts here; DIRECT_TO_LAYOUT
            // and NOT_CONNECTED are both rejected.
            topConnection == Connection.CHAINED_TO_LAYOUT

        } ?: false
    }

    private fun findBottomChainedElementToLayout(
        info: StatusInfo?,
        toViewConfig: Config,
        addedCellIds: List<String>
    ): String? = filterNonAddedAndNonProfileIds(toViewConfig, addedCellIds, info).firstOrNull { id ->
        val constraints =
            toViewConfig.elementIdVsConstraints[id]

        // An id with no constraints in the target config evaluates to false and is passed over.
        constraints?.let {

            val bottomConnection = findElementBottomConnectionToLayout(
                info,
                it,
                toViewConfig,
                addedCellIds
            )
            bottomConnection == Connection.CHAINED_TO_LAYOUT

        } ?: false
    }
}
