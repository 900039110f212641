/*
 * Maps Gardetia text styles to font styles through MixedBuffer and reads a font Typeface from the
 * theme. Both style getters resolve the text style's gardetiaFont. They differ in the MixedBuffer
 * arguments and in the cast, to Int or to TextStyle.
 */
package com.zoho.zohomarketingfocas.font

import android.content.Context
import android.graphics.Typeface

import androidx.compose.ui.text.TextStyle

import app.gardetia.MixedBuffer

object FontStyleProvider {

    fun getFontStyleAsResId(zohoMarketingGardetiaTextStyle: ZohoMarketingGardetiaTextStyle) =
        MixedBuffer(1, null).resolveFontStyle(getMatchedGardetiaFont(zohoMarketingGardetiaTextStyle)) as Int

    fun getFontStyleForCompose(context: Context, zohoMarketingGardetiaTextStyle: ZohoMarketingGardetiaTextStyle) =
        MixedBuffer(2, context).resolveFontStyle(getMatchedGardetiaFont(zohoMarketingGardetiaTextStyle)) as TextStyle

    fun getMatchedGardetiaFont(zohoMarketingGardetiaTextStyle: ZohoMarketingGardetiaTextStyle) =
        zohoMarketingGardetiaTextStyle.gardetiaFont


    fun getFontTypeface(context: Context, zohoMarketingGardetiaFontTypeface: ZohoMarketingGardetiaFontTypeface): Typeface? {
        // Only one attribute is requested, so its font is read at index 0, and it is null when the
        // theme does not set it. The recycle call must come after that read.
        val styledAttributes = context.obtainStyledAttributes(intArrayOf(zohoMarketingGardetiaFontTypeface.value))
        val typeface = styledAttributes.getFont(0)
        styledAttributes.recycle()
        return typeface
    }
}
