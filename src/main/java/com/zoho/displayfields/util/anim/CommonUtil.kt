/*
 * Collects on-screen views and their sizes from a DisplayElementConstraintLayout so that animation
 * code can work with them. Cell ids are resolved to views through getDisplayElement. The action
 * and profile cells each become a view/ProfileAnimInfo pair that carries the width, the height and
 * the alignment from the matching element config. All other cells are gathered into a map from
 * view to height. Sizes come from the views' current layout, so they are 0 until the views have
 * been laid out.
 */
package com.zoho.displayfields.util.anim

import android.view.View
import kotlin.Pair
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.parser.CellIdHandler

internal object CommonUtil {

    fun findViewAndActionInfo(
        dfLayout: DisplayElementConstraintLayout,
        removedCellIds: List<String>,
        fromViewConfig: DisplayElementConstraintLayout.Config
    ): Pair<View, ProfileAnimInfo>? {

        // Only the first action config in the list is used, and its alignment is paired with
        // whichever view the action cell id resolves to.
        val actionElementConfig =
            fromViewConfig.elementsConfig.filterIsInstance<DisplayElementAction.Config>()
                .firstOrNull()
        // The action view is looked up only when its id is among the removed cells, so an action
        // that stays in place leads to null.
        val viewId = removedCellIds.firstOrNull {
            it == CellIdHandler.actionId
        }
        var actionView = viewId?.let { dfLayout.getDisplayElement(it)?.getView() }
        val actionWidth = actionView?.width
        val actionHeight = actionView?.height
        val actionInViewAlignment = actionElementConfig?.alignment

        // Returns null when any piece is missing; width and height are nullable here only because
        // the view lookup may fail.
        return if (actionView == null || actionWidth == null || actionHeight == null || actionInViewAlignment == null) {
            null
        } else {

            val profileAnimInfo = ProfileAnimInfo(
                actionWidth,
                actionHeight,
                actionInViewAlignment
            )
            actionView to profileAnimInfo
        }
    }

    fun findViewAndHeight(
        dfLayout: DisplayElementConstraintLayout,
        cellIds: List<String>
    ): Map<View, Int> {

        // The map keeps insertion order, so iteration follows the order of cellIds; a view reached
        // twice keeps its first position but takes the later height.
        val hashMap = linkedMapOf<View, Int>()

        cellIds.forEach {
            // Profile and action cells are left out because each has its own lookup method.
            if (it != CellIdHandler.profileId && it != CellIdHandler.actionId) {
                val ele = dfLayout.getDisplayElement(it)?.getView()
                if (ele != null) {
                    ele.height?.let { it1 ->
                        hashMap[ele] = it1
                    }
                }
            }
        }
        return hashMap
    }

    fun findViewAndProfileInfo(
        dfLayout: DisplayElementConstraintLayout,
        cellIds: List<String>,
        viewConfig: DisplayElementConstraintLayout.Config
    ): Pair<View, ProfileAnimInfo>? {

        val profileElementConfig =
            viewConfig.elementsConfig.filterIsInstance<DisplayElementProfile.Config>()
                .firstOrNull()
        // Unlike the action lookup, this searches the full cellIds list rather than only the
        // removed ids.
        val viewId = cellIds.firstOrNull {
            it == CellIdHandler.profileId
        }
        var profileView = viewId?.let { dfLayout.getDisplayElement(it)?.getView() }
        val profileWidth = profileView?.width
        val profileHeight = profileView?.height
        val profileInViewAlignment = profileElementConfig?.alignment

        return if (profileView == null || profileWidth == null || profileHeight == null || profileInViewAlignment == null) {
            null
        } else {

            val profileAnimInfo = ProfileAnimInfo(
                profileWidth,
                profileHeight,
                profileInViewAlignment
            )
            profileView to profileAnimInfo
        }
    }
}
