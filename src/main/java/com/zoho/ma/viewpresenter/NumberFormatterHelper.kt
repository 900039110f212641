package com.zoho.ma.viewpresenter

import android.icu.text.CompactDecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object NumberFormatterHelper {
    
    /**
     * Formats a value as currency with exactly two fraction digits.
     * @param value The amount to format
     * @param currencyCode ISO currency code to use; ignored when empty or invalid
     * @param locale The locale for formatting (default: system locale)
     * @return Formatted currency string
     */
    fun formatCurrency(value: Double,currencyCode : String?, locale: Locale=Locale.getDefault()): String {
        val format = NumberFormat.getCurrencyInstance(locale).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            // An unknown code makes Currency.getInstance throw; the exception is swallowed and the
            // locale's currency is kept.
            if (!currencyCode.isNullOrEmpty()) {
                try {
                    currency = Currency.getInstance(currencyCode)
                } catch (_: Exception) {
                }
            }
        }
        return format.format(value)
    }
    fun formatStringBasedOnLocale(locale: Locale, number: Double) : String{
        // SHORT style abbreviates large numbers, e.g. 1500 in US English gives "1.5K".
        val format = CompactDecimalFormat.getInstance(locale, CompactDecimalFormat.CompactStyle.SHORT)
        return format.format(number)

    }
}
