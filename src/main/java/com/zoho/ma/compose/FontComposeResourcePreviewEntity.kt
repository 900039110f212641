package com.zoho.ma.compose

import androidx.compose.ui.text.TextStyle

/**
 * Data class holding a [TextStyle] together with its associated font enum name.
 *
 * @param textStyle The [TextStyle] to preview.
 * @param enumName  Name of the font enum for the style.
 */
data class FontComposeResourcePreviewEntity(
    val textStyle: TextStyle,
    val enumName: String
)
