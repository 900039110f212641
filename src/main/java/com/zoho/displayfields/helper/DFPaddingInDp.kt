package com.zoho.displayfields.helper

/**
 * Data class representing padding values in density-independent pixels (dp).
 *
 * @property top Padding at the top, in dp.
 * @property bottom Padding at the bottom, in dp.
 * @property left Padding at the left, in dp.
 * @property right Padding at the right, in dp.
 *
 * Example usage:
 * ```
 * // Add 16dp padding on all sides
 * val spacing = DFPaddingInDp(
 *     top = 16,
 *     bottom = 16,
 *     left = 16,
 *     right = 16
 * )
 * ```
 */

data class DFPaddingInDp(
    val top: Int,
    val bottom: Int,
    val left: Int,
    val right: Int,
)
