/*
 * Snackbar durations in milliseconds, ten and twenty seconds.
 */
package com.zoho.campaigns.util

object SnackBarDuration {
    const val TEN_SECONDS = 10000
    const val TWENTY_SECONDS = 20000
}
