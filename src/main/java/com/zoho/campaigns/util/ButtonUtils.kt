/*
 * Splits the screen width, less the dp30 margin, equally among a toggle group's buttons by setting
 * each child's layout width; a 1080 px screen, a 90 px margin and three buttons give 330 px each.
 */
package com.zoho.campaigns.util

import com.google.android.material.button.MaterialButtonToggleGroup
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R

fun makeButtonGroupFullWidth(buttonToggleGroup: MaterialButtonToggleGroup) {
    val buttonLayoutParam =
        (ViewUtils.getScreenWidth(BaseApplication.baseApplication) - BaseApplication.baseApplication.resources.getDimensionPixelSize(
            R.dimen.dp30
        )) / buttonToggleGroup.childCount
    for (buttonIndex in 0 until buttonToggleGroup.childCount) {
        val button = buttonToggleGroup.getChildAt(buttonIndex)
        val params = button.layoutParams
        params.width = buttonLayoutParam
        button.layoutParams = params
    }
}
