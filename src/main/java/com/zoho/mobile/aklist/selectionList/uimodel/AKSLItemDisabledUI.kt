package com.zoho.mobile.aklist.selectionList.uimodel

import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.model.AKLColor

/**
 * [AKSLItemDisabledUI] is the data class for the UI of the disabled [AKSLItem] in the recycler view.
 */
data class AKSLItemDisabledUI (
    val checkBoxIconColor: AKLColor,
    val startIconColor: AKLColor,
    val displayTextColor: AKLColor,
    val dividerColor: AKLColor,
    val background: AKLBackground? = null,
    val alpha: Float? = null,
)
