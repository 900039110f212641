/*
 * String helpers for null-or-"null" checks, special character detection, capitalising, trimming a
 * ".0" suffix and shrinking a trailing percent sign.
 */
package com.zoho.campaigns.ktextensions

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import java.util.regex.Pattern

/**
 * Also treats the literal text "null" as empty, so "null" gives false.
 */
fun String?.isNotNullOrEmpty() = this?.isNotEmpty() == true && this != "null"

fun String?.isNullOrEmpty() = this == null || this.isEmpty() || this == "null"

fun String.containSpecialCharacters() = Pattern.compile("[&;\\\\#|<>^\\[\\]{}!`]").matcher(this).find()

fun String?.makeFirstCharToUpperCase(): String? {

    if (this == null || this.isEmpty()) return this

    return this!![0].uppercaseChar() + this.substring(1)
}

/**
 * For example, "12.0" becomes "12", while "12.05" is unchanged.
 */
fun String.checkAndRemoveDotZeroSuffix() = this.removeSuffix(".0")

fun String.addSmallPercentageSymbolAtEnd(proportion: Float = 0.66f): SpannableString {
    val mRatio: RelativeSizeSpan = RelativeSizeSpan(
            proportion
    )
    val percentageString = this+"%"
    val percentage = SpannableString(percentageString)
    // The span covers only the last character, the added %, and shrinks it to proportion of the
    // normal size.
    percentage.setSpan(
            mRatio, percentageString.length-1, percentageString.length, 0
    )
    return percentage
}

fun String.returnValueIfNotNull(): String? {
    return if(this.isEmpty()) null else this
}
