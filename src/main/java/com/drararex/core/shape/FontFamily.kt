package com.drararex.core.shape

/**
 * Generic font families of a text shape; the name is passed to Typeface.create.
 */
enum class FontFamily {
    SANS_SERIF,
    SERIF,
    MONOSPACE
}
