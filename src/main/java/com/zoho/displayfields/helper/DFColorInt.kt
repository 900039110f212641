/*
 * A color int with an optional separate color for night mode.
 */
package com.zoho.displayfields.helper

data class DFColorInt(val color: Int, val nightModeColor: Int? = null) : DFColor()
