/*
 * Converts colours between CSS-style "rgb(r, g, b)" strings and "#RRGGBB" hex strings through
 * Android's Color packing, logging each result via DebugUtil.
 */
package com.zoho.campaigns.util

import android.graphics.Color
import java.util.Locale

fun getHexFromRGB(selectedColor: String): String {
    return if (selectedColor.startsWith("#")) {
        selectedColor
    } else {
        val values = selectedColor.lowercase(Locale.getDefault())
            .replace("rgb(", "").replace("rgba(", "")
            .replace(")", "").replace(" ", "")
            .split(",")
        val color = Color.rgb(values[0].toInt(), values[1].toInt(), values[2].toInt())
        // Masking with 0xFFFFFF drops the alpha byte that Color.rgb sets, so "rgb(255, 0, 128)"
        // becomes "#FF0080"; a fourth rgba value is ignored.
        val hex = "#%06X".format(0xFFFFFF and color)
        DebugUtil.logD(hex)
        hex
    }
}

fun getRGBFromHex(hex: String): String {
    val color = Color.parseColor(hex)
    val rgb =
        "rgb(" + Color.red(color) + ", " + Color.green(color) + ", " + Color.blue(color) + ")"
    DebugUtil.logD(rgb)
    return rgb
}
