package com.zoho.displayfields.preview.util

import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementProfile

/**
 * Builds constraints for one layout; layoutId is the parent anchor for every side not chained to a
 * sibling.
 */
open class ConstraintsHandler(private val layoutId: String) {
    /**
     * Horizontal anchors come from where the profile and action elements sit; the caller supplies
     * the vertical neighbours.
     */
    private fun getConstraintsForCell(
        elementId: String?,
        topId: String,
        bottomId: String,
        parentId: String,
        displayElementConstraintLayout: DisplayElementConstraintLayout.Config,
        alignment: DisplayElementProfile.Companion.Alignment?
    ): DisplayElementConstraintLayout.ElementConstraints {
        var vevvNext: String? = null
        var vevvPrevious: String? = null

        var displayElement: DisplayElement.Config? = null
        // Only the last profile and the last action in the list are kept; earlier ones are ignored
        // here.
        displayElementConstraintLayout.elementsConfig.forEach {
            if (it is DisplayElementProfile.Config) {
                vevvPrevious = it.id
            } else if (it is DisplayElementAction.Config) {
                vevvNext = it.id
                displayElement = it
            }
        }

        // The cell's end is anchored to the profile or action element placed at the end, else to the parent
        val finalRightChildId = when {
            vevvPrevious == null && vevvNext != null -> {
                if ((displayElement as DisplayElementAction.Config?)?.alignment == DisplayElementProfile.Companion.Alignment.END) {
                    vevvNext
                } else {
                    parentId
                }
            }

            vevvPrevious != null && alignment == DisplayElementProfile.Companion.Alignment.END -> {
                vevvPrevious
            }

            vevvPrevious != null && vevvNext != null -> {
                vevvNext
            }

            else -> {
                parentId
            }
        }

        // The cell's start is anchored to the profile or action element placed at the start, else to the parent
        val finalLeftChildId = when {
            vevvPrevious == null && vevvNext != null -> {
                if ((displayElement as DisplayElementAction.Config?)?.alignment == DisplayElementProfile.Companion.Alignment.START) {
                    vevvNext
                } else {
                    parentId
                }
            }

            vevvPrevious != null && alignment == DisplayElementProfile.Companion.Alignment.START -> {
                vevvPrevious
            }

            vevvPrevious != null -> {
                vevvNext ?: parentId
            }

            else -> {
                parentId
            }
        }

        // A side anchored to the parent uses the container padding; a side anchored to a sibling
        // uses the inter-element padding.
        val startPadding =
            if (finalLeftChildId == parentId) displayElementConstraintLayout.containerLeftPadding else {
                displayElementConstraintLayout.interElementsHorizontalPadding
            }

        val topPadding =
            if (topId == parentId) displayElementConstraintLayout.containerTopPadding else {
                // Each chained side takes half the vertical gap. With interElementsVerticalPadding
                // 16, the cell above adds 8 at its bottom and this cell adds 8 at its top, 16 in
                // total.
                displayElementConstraintLayout.interElementsVerticalPadding / 2
            }

        val endPadding =
            if (finalRightChildId == parentId) displayElementConstraintLayout.containerRightPadding else {
                displayElementConstraintLayout.interElementsHorizontalPadding
            }

        val bottomPadding =
            if (bottomId == parentId) displayElementConstraintLayout.containerBottomPadding else {
                displayElementConstraintLayout.interElementsVerticalPadding / 2
            }

        // The order is top, end, bottom, start, then four flags and four paddings in that same
        // order.
        return DisplayElementConstraintLayout.ElementConstraints(
            topId,
            finalRightChildId,
            bottomId,
            finalLeftChildId,
            true,
            true,
            true,
            true,
            topPadding,
            endPadding,
            bottomPadding,
            startPadding
        )
    }


    /**
     * Profile and action elements pin all four sides to the parent with container padding. Only
     * the flag on the side matching the alignment is set, and a null alignment sets neither.
     */
    private fun getConstraintsForProfile(
        elementId: String?,
        topId: String,
        bottomId: String,
        parentId: String,
        displayElementConstraintLayout: DisplayElementConstraintLayout.Config,
        alignment: DisplayElementProfile.Companion.Alignment?
    ): DisplayElementConstraintLayout.ElementConstraints {
        val topPadding = displayElementConstraintLayout.containerTopPadding
        val endPadding = displayElementConstraintLayout.containerRightPadding
        val bottomPadding = displayElementConstraintLayout.containerBottomPadding
        val startPadding = displayElementConstraintLayout.containerLeftPadding
        return DisplayElementConstraintLayout.ElementConstraints(
            parentId,
            parentId,
            parentId,
            parentId,
            false,
            alignment == DisplayElementProfile.Companion.Alignment.END,
            false,
            alignment == DisplayElementProfile.Companion.Alignment.START,
            topPadding,
            endPadding,
            bottomPadding,
            startPadding
        )
    }

    /**
     * Keys the result by element id, so a repeated id keeps only its last entry. An empty config
     * gives an empty map.
     */
    fun setConstraints(newLayoutViewConfig: DisplayElementConstraintLayout.Config): Map<String, DisplayElementConstraintLayout.ElementConstraints> {
        val vevv = newLayoutViewConfig.elementsConfig
        var profileAlignment: DisplayElementProfile.Companion.Alignment? =
            DisplayElementProfile.Companion.Alignment.START
        var vevvPreviousElementId: String? = null
        // First pass: the last profile wins, and the start alignment is the opposite of the last
        // action's alignment. With no action, it is the last profile's alignment, else START.
        for (i in 0 until newLayoutViewConfig.elementsConfig.size) {
            if (newLayoutViewConfig.elementsConfig[i] is DisplayElementProfile.Config) {
                vevvPreviousElementId =
                    (newLayoutViewConfig.elementsConfig[i] as DisplayElement.Config).id
            }
            if (newLayoutViewConfig.elementsConfig[i] is DisplayElementAction.Config) {
                profileAlignment =
                    if ((newLayoutViewConfig.elementsConfig[i] as DisplayElementAction.Config).alignment == DisplayElementProfile.Companion.Alignment.START) DisplayElementProfile.Companion.Alignment.END else DisplayElementProfile.Companion.Alignment.START
            }
        }
        if (vevvPreviousElementId != null && vevv.none { it is DisplayElementAction.Config }) {
            profileAlignment =
                (vevv.last { it is DisplayElementProfile.Config } as DisplayElementProfile.Config).alignment
        }
        val map: MutableMap<String, DisplayElementConstraintLayout.ElementConstraints> =
            mutableMapOf()
        for (i in vevv.indices) {
            if (vevv[i].id == vevvPreviousElementId) {
                // This overwrites profileAlignment mid-loop. Elements before the profile use the
                // first-pass value, and elements after it use the profile's own alignment.
                profileAlignment =
                    (newLayoutViewConfig.elementsConfig[i] as DisplayElementProfile.Config).alignment
                map[vevv[i].id] =
                    getConstraintsForProfile(
                        vevv[i].id,
                        layoutId,
                        layoutId,
                        layoutId,
                        newLayoutViewConfig,
                        profileAlignment
                    )
            } else if (vevv[i] is DisplayElementAction.Config) {
                // With a profile present, the action takes the side opposite the current
                // profileAlignment. A null profileAlignment sends it to END.
                if (vevvPreviousElementId != null) {
                    map[vevv[i].id] =
                        getConstraintsForProfile(
                            vevv[i].id,
                            layoutId,
                            layoutId,
                            layoutId,
                            newLayoutViewConfig,
                            if (profileAlignment == DisplayElementProfile.Companion.Alignment.START) {
                                DisplayElementProfile.Companion.Alignment.END
                            } else
                                DisplayElementProfile.Companion.Alignment.START
                        )
                } else {
                    map[vevv[i].id] =
                        getConstraintsForProfile(
                            vevv[i].id,
                            layoutId,
                            layoutId,
                            layoutId,
                            newLayoutViewConfig,
                            (vevv[i] as DisplayElementAction.Config).alignment
                        )
                }
            } else {
                // Cells form a vertical chain. The first cell's top sits on the parent, and its
                // bottom goes to the next element when that is another cell.
                if (i == 0) {
                    if (i + 1 < vevv.size && vevv[i + 1].id != vevvPreviousElementId && vevv[i + 1] !is DisplayElementAction.Config) {
                        map[vevv[i].id] =
                            getConstraintsForCell(
                                vevv[i].id,
                                layoutId,
                                vevv[i + 1].id,
                                layoutId,
                                newLayoutViewConfig,
                                profileAlignment
                            )
                    } else {
                        map[vevv[i].id] =
                            getConstraintsForCell(
                                vevv[i].id,
                                layoutId,
                                layoutId,
                                layoutId,
                                newLayoutViewConfig,
                                profileAlignment
                            )
                    }
                } else if (i == vevv.size - 1) {
                    // The profile and action are left out of the chain, so the last cell joins its
                    // predecessor only when that is another cell.
                    if (vevv[i - 1].id != vevvPreviousElementId && vevv[i - 1] !is DisplayElementAction.Config) {
                        map[vevv[i].id] = getConstraintsForCell(
                            vevv[i].id,
                            vevv[i - 1].id,
                            layoutId,
                            layoutId,
                            newLayoutViewConfig,
                            profileAlignment
                        )
                    } else {
                        map[vevv[i].id] =
                            getConstraintsForCell(
                                vevv[i].id,
                                layoutId,
                                layoutId,
                                layoutId,
                                newLayoutViewConfig,
                                profileAlignment
                            )
                    }
                } else {
                    // Next to a profile or action, the cell chains only toward a cell neighbour
                    // and pins the other side to the parent. With no cell neighbour, it pins both
                    // sides to the parent.
                    if (vevv[i - 1].id == vevvPreviousElementId || vevv[i + 1].id == vevvPreviousElementId || vevv[i - 1] is DisplayElementAction.Config || vevv[i + 1] is DisplayElementAction.Config) {
                        if (vevv[i - 1].id != vevvPreviousElementId && vevv[i - 1] !is DisplayElementAction.Config) {
                            map[vevv[i].id] =
                                getConstraintsForCell(
                                    vevv[i].id,
                                    vevv[i - 1].id,
                                    layoutId,
                                    layoutId,
                                    newLayoutViewConfig,
                                    profileAlignment
                                )
                        } else {
                            if (vevv[i + 1].id != vevvPreviousElementId && vevv[i + 1] !is DisplayElementAction.Config) {
                                map[vevv[i].id] =
                                    getConstraintsForCell(
                                        vevv[i].id,
                                        layoutId,
                                        vevv[i + 1].id,
                                        layoutId,
                                        newLayoutViewConfig,
                                        profileAlignment
                                    )
                            } else {
                                map[vevv[i].id] =
                                    getConstraintsForCell(
                                        vevv[i].id,
                                        layoutId,
                                        layoutId,
                                        layoutId,
                                        newLayoutViewConfig,
                                        profileAlignment
                                    )
                            }
                        }
                    } else {
                        map[vevv[i].id] =
                            getConstraintsForCell(
                                vevv[i].id,
                                vevv[i - 1].id,
                                vevv[i + 1].id,
                                layoutId,
                                newLayoutViewConfig,
                                profileAlignment
                            )
                    }
                }
            }
        }
        return map
    }
}
