/*
 * Gives one entry point for colors, text styles, paddings and margins, with each nested object
 * forwarding to ColorProvider, FontStyleProvider or DimensionProvider. Most calls are one-line
 * delegations that return resource ids, typefaces, Compose text styles or pixel values.
 * getZohoMarketingGardetiaFontStyle has its own logic. It maps a text style to a matched font and
 * turns that into a style resource id. It then reads size, font family and weight or text style
 * from the theme through the private helpers and packs them into a GardetiaFontStyle. The helpers
 * share no state, and each obtains and recycles its own TypedArray.
 */
package com.zoho.zohomarketingfocas

import app.gardetia.MixedBuffer

import android.content.Context
import android.graphics.Typeface

import androidx.compose.ui.text.TextStyle

import com.zoho.zohomarketingfocas.color.ColorProvider
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import com.zoho.zohomarketingfocas.dimension.DimensionProvider
import com.zoho.zohomarketingfocas.dimension.ZohoMarketingGardetiaPadding
import com.zoho.zohomarketingfocas.dimension.ZohoMarketingGardetiaRadius
import com.zoho.zohomarketingfocas.font.FontStyleProvider
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaFontTypeface
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

import com.zoho.zohomarketingfocas.font.FocasFont

import androidx.core.content.res.ResourcesCompat

object ZohoMarketingGardetia {

    object Colors {
        fun getColorAsResId(zohoMarketingGardetiaColor: ZohoMarketingGardetiaColor): Int {
            return ColorProvider.getColorResId(zohoMarketingGardetiaColor)
        }
    }

    object Fonts {

        fun getStyleResId(zohoMarketingGardetiaTextStyle: ZohoMarketingGardetiaTextStyle): Int {
            return FontStyleProvider.getFontStyleAsResId(zohoMarketingGardetiaTextStyle)
        }

        /**
         * Needs a Context, passed through unchanged, while getStyleResId works without one.
         */
        fun getFontTypeface(
            context: Context,
            zohoMarketingGardetiaFontTypeface: ZohoMarketingGardetiaFontTypeface
        ): Typeface? {
            return FontStyleProvider.getFontTypeface(context, zohoMarketingGardetiaFontTypeface)
        }

        fun getStyleForCompose(
            context: Context,
            zohoMarketingGardetiaTextStyle: ZohoMarketingGardetiaTextStyle
        ): TextStyle {
            return FontStyleProvider.getFontStyleForCompose(context, zohoMarketingGardetiaTextStyle)
        }

        // Method to extract all number characters from a string
        private fun extractNumbers(input: String): Int {
            val numberBuilder = StringBuilder()

            for (char in input) {
                if (char.isDigit()) {
                    numberBuilder.append(char)
                }
            }

            return numberBuilder.toString().toIntOrNull() ?: 0
        }

        // Helper function to get font weight from text style
        private fun getFontWeightFromStyle(context: Context, textStyleResId: Int): Int? {
            val attrs = intArrayOf(android.R.attr.textFontWeight)
            val typedArray = context.theme.obtainStyledAttributes(textStyleResId, attrs)

            try {
                val fontWeight = typedArray.getInt(0, -1)
                return if (fontWeight == -1) null else fontWeight
            } finally {
                typedArray.recycle()
            }
        }

        // Helper function to get font size from text style
        private fun getFontSizeFromStyle(context: Context?, textStyleResId: Int): Int? {
            if (context == null) return null
            val attrs = intArrayOf(android.R.attr.textSize)
            val typedArray = context.theme.obtainStyledAttributes(textStyleResId, attrs)

            val fontSizeInPx = typedArray.getDimensionPixelSize(0, -1)
            typedArray.recycle()

            if (fontSizeInPx == -1) {
                return null
            }

            // Dividing by scaledDensity turns pixels back into sp, and adding 0.5 before
            // truncating rounds to nearest. For example, 42 px at scaledDensity 2.625 is 16.0,
            // plus 0.5 gives 16.5, which truncates to 16.
            return (fontSizeInPx / context.resources.displayMetrics.scaledDensity + 0.5).toInt()
        }

        // Helper function to get font family from text style
        private fun getTypefaceFromStyle(context: Context?, textStyleResId: Int): Typeface? {
            if (context == null) return null
            val attrs = intArrayOf(android.R.attr.fontFamily)
            val typedArray = context.theme.obtainStyledAttributes(textStyleResId, attrs)

            val fontFamilyResId = typedArray.getResourceId(0, 0) // Extract fontFamily resId in XML
            typedArray.recycle()

            // 0 is the default passed to getResourceId, so it means the style holds no font family
            // reference.
            return if (fontFamilyResId != 0) {
                Typeface.create(ResourcesCompat.getFont(context, fontFamilyResId), Typeface.NORMAL)
            } else {
                null
            }
        }

        // Helper function to get text style value (DEFAULT, BOLD, etc.)
        private fun getTextStyleFromStyle(context: Context, textStyleResId: Int): Int? {
            val attrs = intArrayOf(android.R.attr.textStyle)
            val typedArray = context.theme.obtainStyledAttributes(textStyleResId, attrs)

            return try {
                val styleString = typedArray.getString(0) ?: return null
                extractNumbers(styleString)
            } finally {
                typedArray.recycle()
            }
        }

        /**
         * Builds a GardetiaFontStyle for the given text style. All four reads below use the same
         * style resource id, so that id must point at a style holding these attributes.
         */
        fun getZohoMarketingGardetiaFontStyle(
            crmGardetiaFont: ZohoMarketingGardetiaTextStyle,
            context: Context
        ): GardetiaFontStyle? {
            val matchedFont: FocasFont = FontStyleProvider.getMatchedGardetiaFont(crmGardetiaFont)
            val mixedBuffer = MixedBuffer(1, null)
            // The resolved value is cast to Int and used as the style resource id by every helper
            // below.
            val styleResourceId = mixedBuffer.resolveFontStyle(matchedFont) as Int
            // Get font size, typeface, and font weight
            val fontSize = getFontSizeFromStyle(context, styleResourceId)
            val fontTypeface = getTypefaceFromStyle(context, styleResourceId)
            // The weight variant is preferred. A style without a numeric weight falls back to its
            // text style.
            val fontTextWeight =
                getFontWeightFromStyle(context, styleResourceId)?.let {
                    WeightOrTextStyle.FontTextWeight(
                        it
                    )
                } ?: getTextStyleFromStyle(context, styleResourceId)?.let { WeightOrTextStyle.TextStyle(it) }
            // Size and a weight or text style are both required, so a missing value makes the whole
            // result null. A null typeface is still accepted.
            return if (fontSize != null && fontTextWeight != null) {
                GardetiaFontStyle(fontSize, fontTypeface, fontTextWeight)
            } else null
        }

    }

    object Paddings {
        fun getPaddingResId(zohoMarketingGardetiaPadding: ZohoMarketingGardetiaPadding): Int {
            return DimensionProvider.getPaddingResId(zohoMarketingGardetiaPadding)
        }

        /**
         * Returns a Float pixel value, where getPaddingResId returns the resource id.
         */
        fun getPaddingValue(context: Context, zohoMarketingGardetiaPadding: ZohoMarketingGardetiaPadding): Float {
            return DimensionProvider.getPaddingInPixels(context, zohoMarketingGardetiaPadding)
        }
    }

    object Margins {
        /**
         * Margins are looked up by ZohoMarketingGardetiaRadius values, as a resource id here and
         * as a Float pixel value in getMarginValue.
         */
        fun getMarginResId(zohoMarketingGardetiaRadius: ZohoMarketingGardetiaRadius): Int {
            return DimensionProvider.getMarginResId(zohoMarketingGardetiaRadius)
        }

        fun getMarginValue(context: Context, zohoMarketingGardetiaRadius: ZohoMarketingGardetiaRadius): Float {
            return DimensionProvider.getMarginInPixels(context, zohoMarketingGardetiaRadius)
        }
    }
}
