package com.zoho.zohomarketingfocas.font

import android.content.Context
import android.graphics.Typeface

import composetext.ComposeTextStyle

import fontstyle.FontStyleResolver

object FontStyleProvider {

    fun getFontStyleAsResId(zohoMarketingGardetiaTextStyle: ZohoMarketingGardetiaTextStyle) =
        FontStyleResolver(1, null).getFontStyle(getMatchedGardetiaFont(zohoMarketingGardetiaTextStyle)) as Int

    fun getFontStyleForCompose(context: Context, zohoMarketingGardetiaTextStyle: ZohoMarketingGardetiaTextStyle) =
        FontStyleResolver(2, context).getFontStyle(getMatchedGardetiaFont(zohoMarketingGardetiaTextStyle)) as ComposeTextStyle

    fun getMatchedGardetiaFont(zohoMarketingGardetiaTextStyle: ZohoMarketingGardetiaTextStyle) =
        zohoMarketingGardetiaTextStyle.gardetiaFont


    fun getFontTypeface(context: Context, zohoMarketingGardetiaFontTypeface: ZohoMarketingGardetiaFontTypeface): Typeface? {
        // Resolves the attribute against the context's current theme, so the result follows the
        // theme in use.
        val styledAttributes = context.obtainStyledAttributes(intArrayOf(zohoMarketingGardetiaFontTypeface.value))
        // Null when the theme does not set this attribute to a font.
        val typeface = styledAttributes.getFont(0)
        // The typeface is read first because the array must not be used after recycling.
        styledAttributes.recycle()
        return typeface
    }
}
