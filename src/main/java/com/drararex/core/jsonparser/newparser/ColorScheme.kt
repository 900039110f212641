package com.drararex.core.jsonparser.newparser

import com.drararex.core.color.Color
import com.drararex.core.color.getCol

/**
 * Color palettes that series take their colors from.
 */
object ColorScheme {
    /** Fifteen colours from green through orange, pink and violet to blue. */
    val greenColorPallet: List<Color> = listOf(
        getCol("#11A8AB"), getCol("#80BE8A"), getCol("#AAC469"), getCol("#EBCB65"),
        getCol("#FFAC5D"), getCol("#E97F5D"), getCol("#CD5A54"), getCol("#DF7A9C"),
        getCol("#F5A0C8"), getCol("#C97DC1"), getCol("#9B6CD4"), getCol("#6656CF"),
        getCol("#3C89D3"), getCol("#1EB7F0"), getCol("#65DFE2")
    )

    /** Shades of light blue, from light to dark. */
    val monoChromaticLightBlue: List<Color> = listOf(
        getCol("#E3F2FD"), getCol("#BBDEFB"), getCol("#90CAF9"), getCol("#64B5F6"),
        getCol("#42A5F5"), getCol("#2196F3")
    )
}
