/*
 * Formats numbers with grouping for LocaleHelper.appLocale, and that locale is read once, when the
 * object is first used.
 */
package com.zoho.campaigns.util

import java.text.NumberFormat

object NumberFormatUtil {

    private val numberFormat = NumberFormat.getNumberInstance(LocaleHelper.appLocale)

    fun format(value:Long): String {
        return numberFormat.format(value)
    }
    fun format(value:Int): String {
        return numberFormat.format(value.toLong())
    }
    fun format(value:String): String {
        // Text that parses as a BigDecimal is formatted, and anything else is returned unchanged,
        // so "abc" stays "abc".
        return value.toBigDecimalOrNull()?.let { numberFormat.format(it) } ?: value
    }
}
