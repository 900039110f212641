package com.zoho.mobile.aklist.ui.uimodel

import android.graphics.Typeface
import android.text.TextUtils
import com.zoho.mobile.aklist.model.AKLColor

/**
 * UIModel for text.
 *
 * @param textSizeInSp The text size in scaled pixels (sp).
 * @param textColor The color of the text.
 * @param textStyle The style of the text. E.g., [android.graphics.Typeface.BOLD].
 * @param typeface The typeface of the text.
 * @param maxLines The maximum number of lines for the text.
 * @param textPaddingInDp The padding for the text in the text view.
 * @param supportsDynamicFontSize Whether the text supports dynamic font size.
 * @param gravity The text alignment of the text view.
 * @param truncateAt The truncate at of the text view.
 */
data class AKLTextUIModel(
    val textSizeInSp: Float? = null,
    val textColor: AKLColor? = null,
    val textStyle: Int? = null,
    val typeface: Typeface? = null,
    val maxLines: Int? = null,
    val textPaddingInDp: AKLPaddingInDp? = null,
    val supportsDynamicFontSize: Boolean? = null,
    val gravity: Int? = null,
    val truncateAt:TextUtils.TruncateAt? = null,
    val isSelectable: Boolean? = null,
    val isEditableTextArea: Boolean? = null
)
