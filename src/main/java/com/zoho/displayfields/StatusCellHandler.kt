/*
 * Hides and shows the status element of a holder layout and adjusts the margin of the neighbour it
 * is chained to, so the gap left behind matches the container edge. At construction it reads the
 * status element's constraints once. A top tied to the container makes it a TOP status whose
 * bottom neighbour is affected. A bottom tied to the container makes it BOTTOM with its top
 * neighbour affected. In any other layout, margins are left alone. hideStatus and showStatus then
 * switch that neighbour's margin between two configured values and toggle the status view's
 * visibility.
 */
package com.zoho.displayfields

import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import com.zoho.displayfields.parser.CellIdHandler
import com.zoho.displayfields.util.convertDpToPixel

internal class StatusCellHandler(private val holderItemLayout: DisplayElementHolderItemLayout) {
    private val config = holderItemLayout.config
    private val statusElementId = CellIdHandler.statusId
    private val statusElement = holderItemLayout.getDisplayElement(statusElementId)
    private val containerId = holderItemLayout.config.id
    /**
     * Top is checked first, so a status tied to the container on both sides counts as TOP.
     */
    private val statusElementPosition =
        if (holderItemLayout.config.elementIdVsConstraints[statusElementId]?.top == containerId) StatusPosition.TOP
        else if (holderItemLayout.config.elementIdVsConstraints[statusElementId]?.bottom == containerId) StatusPosition.BOTTOM
        else StatusPosition.OTHER

    /**
     * Used for setting margins between the status and associated display element
     */
    private val marginImpactElementIdToImpactPosition: Pair<String, ImpactPosition>? =
        when (statusElementPosition) {
            // The element below the status, which gets the adjusted top margin.
            StatusPosition.TOP -> holderItemLayout.config.elementIdVsConstraints[statusElementId]?.bottom?.let {
                Pair(
                    it,
                    ImpactPosition.TOP
                )
            }
            StatusPosition.BOTTOM -> holderItemLayout.config.elementIdVsConstraints[statusElementId]?.top?.let {
                Pair(
                    it,
                    ImpactPosition.BOTTOM
                )
            }
            // No neighbour is touched; hide and show only toggle visibility.
            StatusPosition.OTHER -> null
        }

    fun hideStatus() {
        // Example: status top → container, bottom → title; hiding sets title's top margin to the
        // status's own marginTop, or containerTopPadding when that is unset, because title now
        // meets the container edge.
        marginImpactElementIdToImpactPosition?.let { (impactingElementId, position) ->
            when (position) {
                ImpactPosition.TOP -> {
                    val impactingElement = holderItemLayout.getDisplayElement(impactingElementId)
                    val customMarginTop =
                        config.elementIdVsConstraints[statusElementId]?.marginTop
                            ?: config.containerTopPadding
                    // updateLayoutParams casts the existing params, so the neighbour view must
                    // already hold MarginLayoutParams; a missing element or view skips the change.
                    impactingElement?.getView()?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = customMarginTop.convertDpToPixel().toInt()
                    }
                }
                ImpactPosition.BOTTOM -> {
                    val impactingElement = holderItemLayout.getDisplayElement(impactingElementId)
                    val customMarginBottom =
                        config.elementIdVsConstraints[statusElementId]?.marginBottom
                            ?: config.containerTopPadding
                    impactingElement?.getView()?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = customMarginBottom.convertDpToPixel().toInt()
                    }
                }
            }
        }
        // Gone rather than invisible, so the status stops taking space.
        statusElement?.getView()?.isGone = true
    }

    fun showStatus() {
        // Undoes hideStatus: the neighbour gets its own configured margin, or
        // interElementsVerticalPadding when it has none, looked up under the neighbour's id rather
        // than the status's.
        marginImpactElementIdToImpactPosition?.let { (impactingElementId, position) ->
            when (position) {
                ImpactPosition.TOP -> {
                    val impactingElement = holderItemLayout.getDisplayElement(impactingElementId)
                    val customMarginTop = config.elementIdVsConstraints[impactingElementId]?.marginTop
                        ?: config.interElementsVerticalPadding
                    impactingElement?.getView()?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = customMarginTop.convertDpToPixel().toInt()
                    }
                }
                ImpactPosition.BOTTOM -> {
                    val impactingElement = holderItemLayout.getDisplayElement(impactingElementId)
                    val customMarginBottom =
                        config.elementIdVsConstraints[impactingElementId]?.marginBottom
                            ?: config.interElementsVerticalPadding
                    impactingElement?.getView()?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = customMarginBottom.convertDpToPixel().toInt()
                    }
                }
            }
        }
        statusElement?.getView()?.isVisible = true
    }

    private enum class ImpactPosition {
        TOP, BOTTOM
    }

    private enum class StatusPosition {
        TOP, BOTTOM, OTHER
    }
}
