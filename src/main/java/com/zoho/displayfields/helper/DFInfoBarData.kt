package com.zoho.displayfields.helper

import android.graphics.drawable.Drawable

/**
 * Data class representing the information displayed in the info bar of the customizer screen.
 *
 * The info bar can contain:
 * - A starter image/icon
 * - Text content (plain or styled text)
 *
 * @property starterImageDrawable Optional drawable to display as a starter image/icon in the info bar.
 *                                Pass null if no image is needed.
 * @property infoText The text content to display in the info bar, as any CharSequence
 *                    (plain string or Spanned text with styling).
 *
 * Example usage:
 * ```
 * DFInfoBarData(
 *     starterImageDrawable = ContextCompat.getDrawable(context, R.drawable.ic_info),
 *     infoText = HtmlCompat.fromHtml(
 *         "<b>Note:</b> Changes will reflect after syncing",
 *         HtmlCompat.FROM_HTML_MODE_LEGACY
 *     )
 * )
 * ```
 */
data class DFInfoBarData(
    val starterImageDrawable: Drawable?,
    val infoText: CharSequence,
)
