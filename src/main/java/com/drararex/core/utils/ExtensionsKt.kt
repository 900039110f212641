@file:JvmName("ExtensionsKt")

package com.drararex.core.utils

import com.drararex.core.color.Color

val Color.argb: Int
    get() {
        // Alpha from 0 to 1 is scaled and rounded into the top byte, so alpha 0.5 gives 128.
        return (0.5f + alpha * 255).toInt() shl 24 or rgb
    }

/**
 * Same as [argb], in call form.
 */
@JvmName("argbOf")
fun Color.getArgb(): Int = argb
