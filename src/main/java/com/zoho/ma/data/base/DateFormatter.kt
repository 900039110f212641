/*
 * Forwards date formatting to a Contract implementation resolved from Koin. Callers who omit the
 * patterns get ISO input and day-month-year output by default.
 */
package com.zoho.ma.data.base

import org.koin.mp.KoinPlatform

object DateFormatter {

    interface Contract {
        fun format(rawString: String, inputFormat: String, outputFormat: String): String
        fun formatFromMillis(millis: Long, outputFormat: String): String
    }

    /**
     * Resolved when the object is first accessed, so a Contract binding must already be registered
     * in Koin before any formatting call.
     */
    val contract: Contract = KoinPlatform.getKoin().get<Contract>()

    fun format(
        rawString: String,
        inputFormat: String = ISO_FORMAT,
        outputFormat: String = DD_MMM_YYYY
    ): String = contract.format(rawString, inputFormat, outputFormat)

    fun formatFromMillis(millis: Long, outputFormat: String): String =
        contract.formatFromMillis(millis, outputFormat)

    const val ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    const val ISO_FORMAT_TZ = "yyyy-MM-dd'T'HH:mm:ssXXX"
    const val DD_MMM_YYYY = "dd MMM yyyy"
}
