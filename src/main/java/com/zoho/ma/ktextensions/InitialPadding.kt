package com.zoho.ma.ktextensions

/**
 * A view's padding as it was before window insets were applied, so inset handlers can add the
 * insets to the original padding each time instead of accumulating them.
 */
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
