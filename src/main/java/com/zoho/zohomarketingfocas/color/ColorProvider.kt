/*
 * Turns a ZohoMarketingGardetiaColor into either its color resource id or a hex string. Both
 * public calls build a ColorTypeIdentifier with the wanted ColorType and call getColorForRes, then
 * cast the Any result back. The hex path needs a Context, while the id path passes null.
 */
package com.zoho.zohomarketingfocas.color

import android.content.Context

import androidx.annotation.ColorRes

object ColorProvider {

    fun getColorHexadecimalValue(context: Context, zohoMarketingGardetiaColor: ZohoMarketingGardetiaColor): String {
        return ColorTypeIdentifier(zohoMarketingGardetiaColor, ColorType.HEXADECIMAL, context).getColorForRes() as String
    }

    fun getColorResId(zohoMarketingGardetiaColor: ZohoMarketingGardetiaColor): Int {
        return ColorTypeIdentifier(zohoMarketingGardetiaColor, ColorType.RES_ID, null).getColorForRes() as Int
    }

    class ColorTypeIdentifier(
        private val zohoMarketingGardetiaColor: ZohoMarketingGardetiaColor,
        private val colorType: ColorType,
        private val context: Context?,
    ) {

        /**
         * Returns an Int for RES_ID or a String for HEXADECIMAL, so callers must cast to the type
         * that matches the ColorType they passed.
         */
        fun getColorForRes(): Any {
            return getColorAsRequiredType(zohoMarketingGardetiaColor.resId)
        }

        private fun getColorAsRequiredType(resId: Int) =
            when (colorType) {
                ColorType.RES_ID -> resId
                ColorType.HEXADECIMAL -> context?.run {
                    getHexadecimalValueFromResId(this, resId)
                } ?: throw Exception("context should not be null in HEXADECIMAL value")
            }

        /**
         * For example, an opaque red of 0xFFFF0000 comes out as "#ffff0000", in lower case.
         */
        private fun getHexadecimalValueFromResId(context: Context, @ColorRes colorRes: Int): String {
            // Alpha is included and the value is zero-padded to eight digits.
            return "#" + String.format("%08x", context.getColor(colorRes))
        }
    }
}
