/*
 * Image shape settings, enabled by default, with a 50 percent default corner radius and optional
 * custom shape icons.
 */
package com.zoho.displayfields.profileselection.initializer

data class DFImageOptionShapeControl(
    val imageShapeEnabled: Boolean = true,
    val defaultCornerRadiusPercent: Int = 50,
    val customShapeUI: DFImageOptionShapeUI? = null
)
