/*
 * Converts a core color into a Compose color, scaling alpha by 255.
 */
package com.drararex.compose

import androidx.compose.ui.graphics.Color as ComposeColor
import com.drararex.core.color.Color

/**
 * An alpha of 0.5 gives 127, because toInt truncates 127.5.
 */
fun Color.getComposeColor() = ComposeColor(this.r, this.g, this.b, (this.alpha * 255).toInt())
