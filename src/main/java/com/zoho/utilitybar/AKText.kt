/*
 * Holds chip text as either a string resource or a literal string.
 */
package com.zoho.utilitybar

import android.content.Context
import androidx.annotation.StringRes

data class AKText(
    @StringRes
    val textResource: Int?,
    val textChar: String = ""
){
    /**
     * A non-null textResource wins and textChar is ignored; AKText(null, "Hi") returns "Hi".
     */
    internal fun getText(context: Context): String {
        return textResource?.let {
            context.getString(it)
        } ?: textChar
    }
}
