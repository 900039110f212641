/*
 * Carries either a numeric font weight or an integer text style value.
 */
package com.zoho.zohomarketingfocas

sealed interface WeightOrTextStyle {
    data class FontTextWeight(val textWeight: Int) : WeightOrTextStyle
    data class TextStyle(val textStyle: Int) : WeightOrTextStyle
}
