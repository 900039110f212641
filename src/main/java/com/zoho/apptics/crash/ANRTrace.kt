/*
 * Holds a thread string and its stack trace text as one value.
 */
package com.zoho.apptics.crash

data class ANRTrace(val thread: String, val stackTrace: String)
