package com.zoho.mobile.components.akswipelibrary.uimodel

import android.graphics.Typeface
import android.view.Gravity

/**
 * A data class that encapsulates the properties of a text to be displayed.
 *
 * @param text The text to display.
 * @param textSizeInSp The size of the text in scaled pixels. Defaults to null.
 * @param textColor The color of the text. Can be an [AKSColorInt] or [AKSColorRes].
 * Defaults to null.
 * @param textStyle The style of the text (e.g., [Typeface.NORMAL], [Typeface.BOLD]). Defaults to [Typeface.NORMAL].
 * @param typeface The custom [Typeface] to be used. If null, the system default typeface is used.
 * @param supportsDynamicFontSize Whether the text should adjust its size based on system accessibility settings.
 * @param gravity The alignment of the text. Defaults to [Gravity.START].
 */
data class AKSText(
    val text: String,
    val textSizeInSp: Float? = null,
    val textColor: AKSColor? = null,
    val textStyle: Int? = Typeface.NORMAL,
    val typeface: Typeface? = null,
    val supportsDynamicFontSize: Boolean = true,
    val gravity: Int = Gravity.START,
)
