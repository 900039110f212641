/*
 * Shared UI helpers: two fixed palettes of color resource ids, a way to resolve ids into color
 * ints, parsing of the stored locale preference, and mapping of a sign string to a trend
 * direction.
 */
package com.zoho.ma

import android.content.Context
import android.content.SharedPreferences
import com.zoho.ma.component.compose.TrendDirection
import com.zoho.ma.ktextensions.getString
import java.util.Locale

object CommonUtil {

    /**
     * Seven color resource ids; these are ids, not colors, so resolve them with
     * convertResourceToColor before drawing.
     */
    val locationColorsArray = arrayOf(
        R.color.ref_mint_500,
        R.color.ref_blue_500,
        R.color.ref_green_500,
        R.color.ref_orange_500,
        R.color.ref_purple_500,
        R.color.ref_yellow_500,
        R.color.ref_teal_500
    )

    /**
     * Six resource ids, held separately from the location palette.
     */
    val contactByStageColor = arrayOf(
        R.color.ref_mint_500,
        R.color.ref_blue_500,
        R.color.ref_green_500,
        R.color.ref_orange_500,
        R.color.ref_indigo_500,
        R.color.ref_purple_500
    )

    /**
     * The output keeps the size and order of the input; an id that does not exist makes getColor
     * throw.
     */
    fun convertResourceToColor(context: Context, colorResList: List<Int>): List<Int> {
        return colorResList.map { context.getColor(it) }
    }

    // The stored locale is split on "_" or "-" into language, country and optional variant.
    fun getLocale(userPreferences: SharedPreferences): Locale {
        val localeString = userPreferences.getString("locale_info")
        // "_" is checked before "-". For example, "en_US" becomes ["en","US"] and
        // Locale("en","US"), while a value with neither separator falls back to the device
        // default.
        val splitLocale = when {
            localeString.contains("_") -> localeString.split("_")
            localeString.contains("-") -> localeString.split("-")
            else -> null
        } ?: return Locale.getDefault()
        // Any split with one part or more than three parts also falls back to the device default
        // locale.
        return when (splitLocale.size) {
            3 -> Locale(splitLocale[0], splitLocale[1], splitLocale[2])
            2 -> Locale(splitLocale[0], splitLocale[1])
            else -> Locale.getDefault()
        }
    }

    /**
     * Only exact matches count; any other string, such as "0" or " +", yields null.
     */
    fun getTrendDirection(sign: String): TrendDirection? {
        return when (sign) {
            "+" -> TrendDirection.UP
            "-" -> TrendDirection.DOWN
            else -> null
        }
    }
}
