/*
 * Describes the styling of a two-tab strip labelled for left and right swipes. It holds separate
 * text styles for the selected and unselected tab, plus background and divider colors. No field
 * has a default, so a caller either passes all six or calls copy() on the companion's default.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.config

import android.graphics.Color
import android.graphics.Typeface
import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSTextProperties

data class AKSCustomizerTabLayoutConfig(
    val leftSwipeText: String,
    val rightSwipeText: String,
    val selectedTextProperties: AKSTextProperties,
    val unSelectedTextProperties: AKSTextProperties,
    val backgroundColor: AKSColor,
    val dividerColor: AKSColor
) {
    companion object {
        /**
         * Both default text styles are 16sp. They differ in color, and only this one sets a bold
         * style.
         */
        val defaultSelectedTextProperties = AKSTextProperties(
            textSizeInSp = 16f,
            textColor = AKSColor.AKSColorRes(
                colorRes = R.color.aks_primary,
            ),
            textStyle = Typeface.BOLD
        )
        /**
         * textStyle is omitted here, so AKSTextProperties' own default style applies.
         */
        val defaultUnSelectedTextProperties =  AKSTextProperties(
            textSizeInSp = 16f,
            textColor = AKSColor.AKSColorRes(
                colorRes = R.color.aks_content_primary
            )
        )
        /**
         * The background is a literal Color.TRANSPARENT int rather than a resource, so whatever
         * lies behind the strip shows through.
         */
        val defaultCustomizerTabLayoutConfig = AKSCustomizerTabLayoutConfig(
            leftSwipeText = "Left",
            rightSwipeText = "Right",
            selectedTextProperties = defaultSelectedTextProperties,
            unSelectedTextProperties = defaultUnSelectedTextProperties,
            backgroundColor = AKSColor.AKSColorInt(Color.TRANSPARENT),
            dividerColor = AKSColor.AKSColorRes(R.color.aks_border_2)
        )
    }
}
