/*
 * Pairs the circle and square icons that supply a custom shape UI.
 */
package com.zoho.displayfields.profileselection.initializer

data class DFImageOptionShapeUI(
    val circleIcon: DFImageIcon,
    val squareIcon: DFImageIcon
)
