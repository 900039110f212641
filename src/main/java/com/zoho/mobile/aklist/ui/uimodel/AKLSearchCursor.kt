/*
 * Describes a search cursor by a required width in dp and a required color, with no null defaults.
 */
package com.zoho.mobile.aklist.ui.uimodel

import com.zoho.mobile.aklist.model.AKLColor

data class AKLSearchCursor (
    val widthInDp : Float,
    val color: AKLColor,
)
