/*
 * Resolves every text style enum entry into a Compose text style for the given context and returns
 * them in a map keyed by the entry's name, each value pairing the style with that same name for
 * previewing.
 */
package com.zoho.ma.compose

import android.content.Context
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import java.util.HashMap

object ComposeFontDataProvider {
    fun getFontResourceDataListForCompose(context: Context): HashMap<String, FontComposeResourcePreviewEntity> {
        val fontResourceDataItems: HashMap<String, FontComposeResourcePreviewEntity> = HashMap()

        for (textStyleEnum in ZohoMarketingGardetiaTextStyle.entries) {
            val style = ZohoMarketingGardetia.Fonts.getStyleForCompose(context, textStyleEnum)
            // Enum names are unique, so no entry overwrites another and the map holds one item per
            // entry.
            fontResourceDataItems[textStyleEnum.name] = FontComposeResourcePreviewEntity(
                textStyle = style,
                enumName = textStyleEnum.name,
            )
        }
        return fontResourceDataItems
    }
}
