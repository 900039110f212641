/*
 * Provides the content drawn for ColorFullCardContent's right_arrow placeholder: a right-arrow
 * icon tinted in the primary content colour.
 */
package com.zoho.ma.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.zoho.ma.R

val rightArrowInlineContent: @Composable (String) -> Unit = { it -> rightArrowContent(it) }

@Composable
private fun rightArrowContent(it: String) {
    val rightArrowic = painterResource(R.drawable.right_arrow_24)
    val tint = colorResource(R.color.sys_content_primary)
    // SrcIn keeps the icon's alpha and fills it with the tint; the null description leaves it out
    // of accessibility.
    Image(
        rightArrowic,
        null,
        colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn),
    )
}
