package com.zoho.displayfields.toolbar

import com.zoho.displayfields.helper.DFIcon

/**
 * The tool bar configuration details will be hold in this data class
 *
 * @property closeIcon custom icon for close action
 * @property doneIcon custom icon for done action
 * @property titleDisplayName custom display name for title
 * @property titleAlignment alignment of the title [ToolBarTitleAlignment]
 */
data class DFToolBarConfig(
    val closeIcon: DFIcon? = null,
    val doneIcon: DFIcon? = null,
    val titleDisplayName: String? = null,
    val titleAlignment: ToolBarTitleAlignment = ToolBarTitleAlignment.CENTER
)
