/*
 * Data for one toolbar action entry: an id, a label, optional icons and a text style.
 */
package com.zoho.displayfields.toolbar.primaryAction

import com.zoho.displayfields.helper.DFIcon
import com.zoho.displayfields.util.DFTextStyle

data class ActionItem(val id: String, val displayName: CharSequence, val startIcon: DFIcon? = null, val endIcon : DFIcon? = null, val customTextStyle: DFTextStyle? = null) {
} // startIcon is optional
