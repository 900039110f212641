package com.zoho.mobile.aklist.gridlist.config

/**
 * @param itemsPerRow Number of items per row.
 * @param includeSpaceInHorizontalEdges If set to true, there will be space on the horizontal edges.
 * @param includeSpaceInVerticalEdges If set to true, there will be space on the vertical edges.
 */
data class AKALGridViewConfig(
    val itemsPerRow: Int = 4,
    val includeSpaceInHorizontalEdges: Boolean = false,
    val includeSpaceInVerticalEdges: Boolean = false,
    val customSpacingBetweenRowsInDp: Float? = null,
)
