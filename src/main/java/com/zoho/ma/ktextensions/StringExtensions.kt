/*
 * Extension and top-level helpers that format numbers with a locale saved in default shared
 * preferences, null-check and convert strings, reformat date strings through DateTimeUtil, and
 * build SpannableStrings. The span helpers find a substring case-insensitively with
 * getStartAndEndForSpannableString and then apply size, typeface or colour spans over the returned
 * range. When no match is found, the failure is reported to the non-fatal contract resolved from
 * Koin, and the range comes back empty. The @JvmName wrappers give Java callers plain-function
 * forms of the extensions.
 */
package com.zoho.ma.ktextensions

import android.content.Context
import android.icu.text.NumberFormat
import android.preference.PreferenceManager
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import com.zoho.ma.kmp.common.AppticsNonFatalContract
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.util.ViewUtils
import com.zoho.zohomarketingfocas.GardetiaFontStyle
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import java.util.Locale
import java.util.regex.Pattern
import org.koin.mp.KoinPlatform

/**
 * The span covers only the appended "%"; for example "42" becomes "42%", and range 2..3 is shrunk
 * to 0.66 of the surrounding size.
 */
fun String.addSmallPercentageSymbolAtEnd(scale: Float = 0.66f): SpannableString {
    val oldValue = this
    val newValue = this.plus("%")
    val spannableString = SpannableString(newValue)
    spannableString.setSpan(RelativeSizeSpan(scale), oldValue.length, newValue.length, 0)
    return spannableString
}

fun Int.getFormattedString(context: Context): String {
    return formatNumber(context, this.toDouble())
}

fun String.getFormattedString(context: Context): String {
    // Text that does not parse as a number is returned unchanged.
    return this.toDoubleOrNull()?.let { formatNumber(context, it) } ?: this
}
@JvmName("getFormattedStringOf") fun getFormattedString(value: String, context: Context) = value.getFormattedString(context)

fun String.addSymbolAtPrefix(symbol: String): String {
    return symbol.plus(this)
}

/**
 * The symbol is prepended only when the string parses as a number; otherwise the original string
 * comes back without it.
 */
fun String.formatAndAddSymbol(context: Context, symbol: String): String {
    return this.toDoubleOrNull()?.let {
        symbol + formatNumber(context, it)
    } ?: this
}

fun Long.formatAndAddSymbol(context: Context, symbol: String): String {
    return symbol + formatNumber(context, toDouble())
}

// Formats with the locale saved under "locale_info", falling back to the device locale.
private fun formatNumber(context: Context, number: Double): String {
    var languageCode = ""
    var regionHelper = ""
    var country = ""
    val sp = PreferenceManager.getDefaultSharedPreferences(context)
    val locale = sp.getString("locale_info")
    // Underscore is checked before hyphen, so "en_US" and "en-US" both give ["en","US"]; a value
    // with neither separator goes straight to the device locale.
    val split = if (locale.contains("_")) locale.split("_")
    else if (locale.contains("-")) locale.split("-")
    else return NumberFormat.getInstance(Locale.getDefault()).format(number)
    when (split.size) {
        3 -> {
            languageCode = split[0]
            regionHelper = split[1]
            country = split[2]
        }
        2 -> {
            languageCode = split[0]
            regionHelper = split[1]
        }
        else -> {
            languageCode = split[0]
        }
    }
    // Three parts map to Locale's language, country and variant arguments; more than three parts
    // fall back to the device locale.
    return when (split.size) {
        3 -> NumberFormat.getInstance(Locale(languageCode, regionHelper, country)).format(number)
        2 -> NumberFormat.getInstance(Locale(languageCode, regionHelper)).format(number)
        1 -> NumberFormat.getInstance(Locale(languageCode)).format(number)
        else -> NumberFormat.getInstance(Locale.getDefault()).format(number)
    }
}

fun isNotNullOrEmpty(value: String?): Boolean {
    return !isNullOrEmpty(value)
}
@JvmName("isNotNullOrEmptyText") fun CharSequence?.isNotNullOrEmpty(): Boolean = isNotNullOrEmpty(this?.toString())
@JvmName("isNotNullOrEmptyCollection") fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/**
 * The literal text "null" also counts as empty, so a value stringified from null is treated as
 * missing by getStringOrHyphen and both isNotNullOrEmpty forms.
 */
fun isNullOrEmpty(value: String?): Boolean {
    return value.isNullOrEmpty() || "null".equals(value)
}

fun getStringOrHyphen(value: String?): String {
    // The !! is reached only after isNullOrEmpty returned false, so value is non-null there.
    return if (isNullOrEmpty(value)) "-" else value!!
}

/**
 * This input pattern has no zone offset, while the two helpers below expect an XXX offset such as
 * "+05:30", so each string must match its own helper's pattern.
 */
fun String.formatToMonthDayYearFromYMD() =
    DateTimeUtil.getDateInSpecificPattern(
        "yyyy-MM-dd'T'HH:mm:ss",
        "MMM dd, yyyy",
        this
    )

fun String.formatToDayMonthFromYMD() =
    DateTimeUtil.getDateInSpecificPattern(
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "dd MMM yyyy",
        this
    )

fun String.formatToMonthYearFromYMD() =
    DateTimeUtil.getDateInSpecificPattern(
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "MMM yyyy",
        this
    )

/**
 * ".00" is removed first, so "5.00" becomes "5" rather than "5.0"; "5.50" keeps its trailing zero.
 */
fun String.checkAndRemoveDotZeroSuffix() : String =
    removeSuffix(".00").removeSuffix(".0")


/**
 * Returns the start and exclusive end of the first case-insensitive match, a form setSpan accepts
 * directly.
 */
fun String.getStartAndEndForSpannableString(spannableString : String) : Pair<Int, Int> {
    val content = this
    var startIndex = 0
    var endIndex = 0
    val contentIndexOfSpanningString =
        content.lowercase().indexOf(spannableString.lowercase(), 0)
    // With no match, a non-fatal exception is reported and (0,0) is returned, an empty range.
    if (contentIndexOfSpanningString == -1) {
        KoinPlatform.getKoin().get<AppticsNonFatalContract>()
            .updateException(
                Exception("couldn't get start for the spannable string $this")
            )
        return Pair(startIndex, endIndex)
    } else {
        startIndex = contentIndexOfSpanningString
    }
    endIndex = startIndex
    var spannableStringIndex = -1
    // Walks forward from the match, comparing lowercased characters one by one, and stops once
    // spannableString's length is reached; for "Open 25%" and "%", the match is at 7, one
    // character is counted, and the result is (7,8).
    for (it in content.substring(startIndex, content.length)) {
        spannableStringIndex += 1
        if (spannableStringIndex > spannableString.length - 1) {
            break
        }
        if (it.toString().lowercase() != spannableString[spannableStringIndex].toString()
                .lowercase()
        ) {
            break
        }
        endIndex++
    }
    return Pair(startIndex, endIndex)
}


fun String.addPercent() = run { this.plus("%") }


fun SpannableString.setTypeFaceSpan(
    font: GardetiaFontStyle,
    start: Int,
    end: Int,
    flag: Int
) {
    // font.typeface must be non-null, or !! throws.
    font.typeface!!.run {
        this@setTypeFaceSpan.setSpan(TypefaceSpan(this), start, end, flag)
    }
    // The size span is in pixels, converted from the font's sp size by ViewUtils.spToPx.
    this.setSpan(
        AbsoluteSizeSpan(ViewUtils.spToPx(font.textSizeInSp)),
        start,
        end,
        flag
    )

}

/**
 * Applies the same two spans as the SpannableString overload, but to a builder.
 */
fun SpannableStringBuilder.setTypeFaceSpan(
    font: GardetiaFontStyle,
    start: Int,
    end: Int,
    flag: Int
) {
    font.typeface!!.run {
        this@setTypeFaceSpan.setSpan(TypefaceSpan(this), start, end, flag)
    }
    this.setSpan(
        AbsoluteSizeSpan(ViewUtils.spToPx(font.textSizeInSp)),
        start,
        end,
        flag
    )

}

/**
 * Styles only the first "%" with the given font; with no "%", the empty range (0,0) is passed on.
 */
fun String.reducePercentageSize(spannableContent: String, font: GardetiaFontStyle): SpannableString {
    val totalString = this
    val spannableString = SpannableString(totalString)
    val percentSpanRange = totalString.getStartAndEndForSpannableString("%")
    spannableString.setTypeFaceSpan(
        font,
        percentSpanRange.first, percentSpanRange.second,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

@JvmName("makePrimarySpanOf") fun makePrimarySpan(text: String, context: Context, value: String) = text.makePrimarySpan(context, value)
/**
 * Colours the first case-insensitive occurrence of value with the design system's primary content
 * colour, resolved to a colour resource.
 */
fun String.makePrimarySpan(context: Context, value: String): SpannableString {
    val totalString = this
    val spannableString = SpannableString(totalString)
    val primarySpanRange = totalString.getStartAndEndForSpannableString(value)
    spannableString.setSpan(
        ForegroundColorSpan(
            context.getColor(
                ZohoMarketingGardetia.Colors.getColorAsResId(
                    ZohoMarketingGardetiaColor.sys_content_primary
                )
            )
        ),
        primarySpanRange.first, primarySpanRange.second,
        0
    )
    return spannableString
}

/**
 * Rounds to two decimals with Locale.ROOT, so the separator is always "."; "1" of "3" gives
 * "33.33", and "1" of "4" gives "25.00" and then "25". If either value fails to parse, the
 * receiver is returned unchanged.
 */
fun String.getPercentage(totalValue: String): String {
    return this.toDoubleOrNull()?.let { value ->
        totalValue.toDoubleOrNull()?.let { total ->
            return String.format(Locale.ROOT, "%.2f", (value.div(total)).times(100)).checkAndRemoveDotZeroSuffix()
        }
    } ?: this
}
fun toNonNullNumberString(value: String?): String {
    return value ?: "0"
}
@JvmName("toNonNullNumberStringOfText") fun String?.toNonNullNumberString() = toNonNullNumberString(this)

/**
 * Only null maps to 0; non-numeric text makes toInt throw NumberFormatException.
 */
fun toNonNullInt(value :String?) = value?.toInt() ?: 0
fun toNonNullInt(value :Int?) = value ?: 0
@JvmName("toNonNullIntOfText") fun String?.toNonNullInt() = toNonNullInt(this)
@JvmName("toNonNullIntOfInt") fun Int?.toNonNullInt() = toNonNullInt(this)

fun String.containSpecialCharacters() : Boolean {
    // This character class matches any of & ; \ # | < > ^ [ ] { } ! and backtick, and find() is
    // true if one appears anywhere in the string.
    val specialCharsList = "[" + "&;\\\\#|<>^\\[\\]{}!`" + "]"
    val pattern = Pattern.compile(specialCharsList)
    val matcher = pattern.matcher(this)
    return matcher.find()
}

/**
 * Null or empty input is returned as given; otherwise only the first character is uppercased and
 * the rest is kept as is.
 */
fun makeFirstCharToUpperCase(value : String?) : String? {
    if (value.isNullOrEmpty()) return value
    else {
        val lowerCase =  Character.toString(value[0]).uppercase(Locale.ROOT)
        val allTheRestOfStr = value.substring(1)
        return lowerCase.plus(allTheRestOfStr)
    }
}

/**
 * Maps "" to null; whitespace-only text such as " " is kept.
 */
fun String.returnValueIfNotNull(): String? {
    return if (this.isEmpty()){
        null
    } else{
        this
    }
}

/**
 * A null content produces "(null)" through the string template.
 */
fun getStringEnclosedByBracket(content : String?) : String =
    "($content)"

/**
 * Blank strings are returned unchanged, without angle brackets.
 */
fun String.getEmailEnclosedByTag() : String{
    return if(this.isBlank()) this else
            "<$this>"
}
