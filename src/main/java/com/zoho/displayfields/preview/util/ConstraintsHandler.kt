/*
 * Turns a constraint-layout config into anchors and paddings for each element. Actions and the
 * last profile are pinned to the parent on one side, and every other element becomes a cell in a
 * vertical chain, placed horizontally between them. setConstraints walks the element list twice:
 * first to find the last profile and a starting alignment, then to build one ElementConstraints
 * per element id. getConstraintsForProfile serves both profiles and actions, while
 * getConstraintsForCell rescans the whole list for each cell to find its horizontal neighbours. A
 * running profile alignment is carried through the second pass, so results depend on element
 * order.
 */
package com.zoho.displayfields.preview.util

import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementProfile

/**
 * layoutId is the parent's id; every anchor that is not another element points to it, and paddings
 * switch to the container values when an anchor equals it.
 */
open class ConstraintsHandler(private val layoutId: String) {
    /**
     * Vertical anchors come from the caller, while the start and end anchors are derived from the
     * last profile and last action in the whole config, so all cells of one layout share the same
     * horizontal neighbours for a given alignment.
     */
    private fun getConstraintsForCell(
        elementId: String?,
        topId: String,
        bottomId: String,
        parentId: String,
        displayElementConstraintLayout: DisplayElementConstraintLayout.Config,
        alignment: DisplayElementProfile.Companion.Alignment?
    ): DisplayElementConstraintLayout.ElementConstraints {
        var actionId: String? = null
        var profileId: String? = null

        var displayElement: DisplayElement.Config? = null
        // Later matches overwrite earlier ones, so with several profiles or actions only the last
        // of each counts; displayElement keeps the last action's config so its alignment can be
        // read below.
        displayElementConstraintLayout.elementsConfig.forEach {
            if (it is DisplayElementProfile.Config) {
                profileId = it.id
            } else if (it is DisplayElementAction.Config) {
                actionId = it.id
                displayElement = it
            }
        }

        // The cell's end is anchored to the profile or action element placed at the end, else to the parent
        val finalRightChildId = when {
            profileId == null && actionId != null -> {
                if ((displayElement as DisplayElementAction.Config?)?.alignment == DisplayElementProfile.Companion.Alignment.END) {
                    actionId
                } else {
                    parentId
                }
            }

            // With a profile present, the alignment argument is the profile's: a profile at END
            // takes the end, otherwise an action takes it. Example: a profile at START plus an
            // action gives end = action and start = profile.
            profileId != null && alignment == DisplayElementProfile.Companion.Alignment.END -> {
                profileId
            }

            profileId != null && actionId != null -> {
                actionId
            }

            else -> {
                parentId
            }
        }

        // The cell's start is anchored to the profile or action element placed at the start, else to the parent
        val finalLeftChildId = when {
            profileId == null && actionId != null -> {
                if ((displayElement as DisplayElementAction.Config?)?.alignment == DisplayElementProfile.Companion.Alignment.START) {
                    actionId
                } else {
                    parentId
                }
            }

            profileId != null && alignment == DisplayElementProfile.Companion.Alignment.START -> {
                profileId
            }

            // A profile not at START, including a null alignment, leaves the start to the action
            // if there is one, else to the parent.
            profileId != null -> {
                actionId ?: parentId
            }

            else -> {
                parentId
            }
        }

        // Edges on the parent take the container padding, and edges on a sibling take the
        // inter-element padding.
        val startPadding =
            if (finalLeftChildId == parentId) displayElementConstraintLayout.containerLeftPadding else {
                displayElementConstraintLayout.interElementsHorizontalPadding
            }

        // Both cells of a chained pair take half the vertical inter-element padding, so with 16
        // each side adds 8 and the gap between them totals 16.
        val topPadding =
            if (topId == parentId) displayElementConstraintLayout.containerTopPadding else {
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

        // Arguments run top, end, bottom, start, then four flags, then the four paddings in the
        // same order; a cell sets all four flags.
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
     * Pins the element to the parent on all four sides with container padding. Only the flag on
     * the side named by alignment is set: START sets the start flag, END sets the end flag, and
     * null sets neither.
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
     * Returns a map from element id to constraints; a repeated id overwrites its earlier entry.
     * Example: [profile P at START, action A at START, cell C1, cell C2] gives P the start flag
     * and A the end flag, flipped from P. C1 has its top on the parent and its bottom on C2, C2
     * has its top on C1 and its bottom on the parent, and both cells have start = P and end = A.
     */
    fun setConstraints(newLayoutViewConfig: DisplayElementConstraintLayout.Config): Map<String, DisplayElementConstraintLayout.ElementConstraints> {
        val elementsConfig = newLayoutViewConfig.elementsConfig
        var profileAlignment: DisplayElementProfile.Companion.Alignment? =
            DisplayElementProfile.Companion.Alignment.START
        var profileElementId: String? = null
        // First pass: the last profile wins, and the start alignment is the opposite of the last
        // action's alignment. With no action, it is the last profile's alignment, else START.
        for (i in 0 until newLayoutViewConfig.elementsConfig.size) {
            if (newLayoutViewConfig.elementsConfig[i] is DisplayElementProfile.Config) {
                profileElementId =
                    newLayoutViewConfig.elementsConfig[i].id
            }
            if (newLayoutViewConfig.elementsConfig[i] is DisplayElementAction.Config) {
                profileAlignment =
                    if ((newLayoutViewConfig.elementsConfig[i] as DisplayElementAction.Config).alignment == DisplayElementProfile.Companion.Alignment.START) DisplayElementProfile.Companion.Alignment.END else DisplayElementProfile.Companion.Alignment.START
            }
        }
        // With no action at all, the profile's own alignment replaces the first-pass value; this
        // matters for cells listed before the profile.
        if (profileElementId != null && elementsConfig.none { it is DisplayElementAction.Config }) {
            profileAlignment =
                (elementsConfig.last { it is DisplayElementProfile.Config } as DisplayElementProfile.Config).alignment
        }
        val map: MutableMap<String, DisplayElementConstraintLayout.ElementConstraints> =
            mutableMapOf()
        for (i in elementsConfig.indices) {
            // Reaching the profile resets the running alignment to the profile's own. Actions and
            // cells after it in the list use that value, while those before it used the first-pass
            // value.
            if (elementsConfig[i].id == profileElementId) {
                profileAlignment =
                    (newLayoutViewConfig.elementsConfig[i] as DisplayElementProfile.Config).alignment
                map[elementsConfig[i].id] =
                    getConstraintsForProfile(
                        elementsConfig[i].id,
                        layoutId,
                        layoutId,
                        layoutId,
                        newLayoutViewConfig,
                        profileAlignment
                    )
            } else if (elementsConfig[i] is DisplayElementAction.Config) {
                // With a profile present, the action's own alignment is ignored and the action is
                // placed opposite the running alignment.
                if (profileElementId != null) {
                    map[elementsConfig[i].id] =
                        getConstraintsForProfile(
                            elementsConfig[i].id,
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
                    // Without a profile, the action keeps its own alignment.
                    map[elementsConfig[i].id] =
                        getConstraintsForProfile(
                            elementsConfig[i].id,
                            layoutId,
                            layoutId,
                            layoutId,
                            newLayoutViewConfig,
                            (elementsConfig[i] as DisplayElementAction.Config).alignment
                        )
                }
            } else {
                // Cells form a vertical chain. The first cell's top sits on the parent, and its
                // bottom goes to the next element when that is another cell.
                if (i == 0) {
                    // The next element continues the chain only when it is neither the last
                    // profile nor an action; otherwise, or when this is the only element, both
                    // vertical anchors go to the parent.
                    if (i + 1 < elementsConfig.size && elementsConfig[i + 1].id != profileElementId && elementsConfig[i + 1] !is DisplayElementAction.Config) {
                        map[elementsConfig[i].id] =
                            getConstraintsForCell(
                                elementsConfig[i].id,
                                layoutId,
                                elementsConfig[i + 1].id,
                                layoutId,
                                newLayoutViewConfig,
                                profileAlignment
                            )
                    } else {
                        map[elementsConfig[i].id] =
                            getConstraintsForCell(
                                elementsConfig[i].id,
                                layoutId,
                                layoutId,
                                layoutId,
                                newLayoutViewConfig,
                                profileAlignment
                            )
                    }
                } else if (i == elementsConfig.size - 1) {
                    // The last element links up to the previous one only when that one is a cell;
                    // its bottom always sits on the parent.
                    if (elementsConfig[i - 1].id != profileElementId && elementsConfig[i - 1] !is DisplayElementAction.Config) {
                        map[elementsConfig[i].id] = getConstraintsForCell(
                            elementsConfig[i].id,
                            elementsConfig[i - 1].id,
                            layoutId,
                            layoutId,
                            newLayoutViewConfig,
                            profileAlignment
                        )
                    } else {
                        map[elementsConfig[i].id] =
                            getConstraintsForCell(
                                elementsConfig[i].id,
                                layoutId,
                                layoutId,
                                layoutId,
                                newLayoutViewConfig,
                                profileAlignment
                            )
                    }
                } else {
                    // A middle cell next to the profile or an action gets at most one sibling
                    // anchor: the previous cell if there is one, else the next cell, else the
                    // parent on both sides.
                    if (elementsConfig[i - 1].id == profileElementId || elementsConfig[i + 1].id == profileElementId || elementsConfig[i - 1] is DisplayElementAction.Config || elementsConfig[i + 1] is DisplayElementAction.Config) {
                        if (elementsConfig[i - 1].id != profileElementId && elementsConfig[i - 1] !is DisplayElementAction.Config) {
                            map[elementsConfig[i].id] =
                                getConstraintsForCell(
                                    elementsConfig[i].id,
                                    elementsConfig[i - 1].id,
                                    layoutId,
                                    layoutId,
                                    newLayoutViewConfig,
                                    profileAlignment
                                )
                        } else {
                            if (elementsConfig[i + 1].id != profileElementId && elementsConfig[i + 1] !is DisplayElementAction.Config) {
                                map[elementsConfig[i].id] =
                                    getConstraintsForCell(
                                        elementsConfig[i].id,
                                        layoutId,
                                        elementsConfig[i + 1].id,
                                        layoutId,
                                        newLayoutViewConfig,
                                        profileAlignment
                                    )
                            } else {
                                map[elementsConfig[i].id] =
                                    getConstraintsForCell(
                                        elementsConfig[i].id,
                                        layoutId,
                                        layoutId,
                                        layoutId,
                                        newLayoutViewConfig,
                                        profileAlignment
                                    )
                            }
                        }
                    } else {
                        // Both neighbours are cells, so this cell hangs between them.
                        map[elementsConfig[i].id] =
                            getConstraintsForCell(
                                elementsConfig[i].id,
                                elementsConfig[i - 1].id,
                                elementsConfig[i + 1].id,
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
