package com.drararex.compose

import android.graphics.Paint

/**
 * State shared by the Compose renderers that draw on the native canvas.
 */
object ComposeRenderers {
    /**
     * One paint for all shapes; each renderer resets what the previous shape left on it.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
}
