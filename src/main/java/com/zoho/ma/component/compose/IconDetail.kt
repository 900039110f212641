/*
 * Describes an icon by resource id, with optional tint, size and description, plus a flag and
 * modifier for an enclosing composable.
 */
package com.zoho.ma.component.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

data class IconDetail(
    val icon: Int,
    val tintColor: Int? = null,
    val size: Dp? = null,
    val contentDescription: Int? = null,

    val requireEnclosingComposable: Boolean = false,
    val enclosingComposeModifier: Modifier = Modifier
)
