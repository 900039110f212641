/*
 * Reads the stored settings of one campaign component from a JSON response and reports them
 * through the component data callback as text, button, social widget or image data. The entry
 * point picks a branch by which key the root object holds, and each branch builds one model and
 * calls one matching callback method. Missing optional fields become empty strings, false or zero.
 * Malformed numbers or absent required widget keys throw out of parseSuccess.
 */
package com.zoho.campaigns.datasource.campaigns.createcampaign.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignDataContract
import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.domain.campaign.model.createcampaign.ImageData
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidget
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig
import org.json.JSONObject

class GetComponentDataParser(responseString: String, appCallback: AppDataSource.AppCallback) : BaseParser(responseString, appCallback) {
    override fun parseSuccess() {
        // The local cast shadows the inherited callback only inside this method. It throws
        // ClassCastException if the callback is of another type.
        val callback = callback as CreateCampaignDataContract.GetComponentDataCallback
        val rootJSONObject = JSONObject(responseString)
        // Branches are tried in order and the first key present wins, so a response with both
        // Style and image-src is read as a button. A response with none of the four keys calls no
        // callback at all.
        when {
            rootJSONObject.has("innerhtml") -> {
                val content = rootJSONObject.optString("innerhtml")
                callback.onTextComponentDataLoaded(content)
            }
            rootJSONObject.has("Style") -> {
                parseButtonData(rootJSONObject)
            }
            rootJSONObject.has("wdgt-design") -> {
                parseWidgetData(rootJSONObject)
            }
            rootJSONObject.has("image-src") -> {
                parseImageData(rootJSONObject)
            }
        }
    }

    private fun parseImageData(
        rootJSONObject: JSONObject
    ) {
        // Each optString falls back to an empty string, so an image without a link gets an empty
        // href and target.
        val imageUrl = rootJSONObject.optString("image-src")
        val altText = rootJSONObject.optString("image-alt")
        val link = rootJSONObject.optString("image-href")
        val linkTarget = rootJSONObject.optString("image-target")
        val imageData = ImageData(
            imageUrl = imageUrl,
            imageAltText = altText,
            href = link,
            target = linkTarget
        )
        (callback as CreateCampaignDataContract.GetComponentDataCallback).onImageComponentDataLoaded(
            imageData
        )
    }

    private fun parseWidgetData(
        rootJSONObject: JSONObject
    ) {
        val widgets = rootJSONObject.getJSONArray("wdgt-design")
        val socialWidgetList = mutableListOf<SocialWidget>()
        // Entries are read with optString and parsed again, so both nested objects and entries
        // stored as JSON text are accepted. The list keeps the array order.
        for (index in 0 until widgets.length()) {
            val widgetString = widgets.optString(index)
            val widgetJSONObject = JSONObject(widgetString)
            // The id comes from widget-id when present, otherwise from widgetname. The source id
            // likewise falls back from widget-src-id to image-class, and getString throws
            // JSONException if neither key of a pair exists.
            val widgetId = if (widgetJSONObject.has("widget-id")) {
                widgetJSONObject.getString("widget-id")
            } else {
                widgetJSONObject.getString("widgetname")
            }
            val imageSrcId = if (widgetJSONObject.has("widget-src-id")) {
                widgetJSONObject.getString("widget-src-id")
            } else {
                widgetJSONObject.getString("image-class")
            }
            val socialName = widgetJSONObject.optString("name")
            val link = widgetJSONObject.optString("link")
            val selected = widgetJSONObject.optBoolean("isenable")
            socialWidgetList.add(
                SocialWidget(
                    widgetId = widgetId,
                    displayName = socialName,
                    url = link,
                    isEnabled = selected,
                    widgetSrcId = imageSrcId
                )
            )
        }
        // The style object is required, and getJSONObject throws if it is missing. Only a display
        // value of exactly none selects icon-only; any other value, including an absent one,
        // selects icon and text.
        val widgetStyle = rootJSONObject.getJSONObject("wdgt-style")
        val visualFormat = if (widgetStyle.optString("display") == "none") {
            SocialWidgetConfig.WidgetVisualFormat.ONLY_ICON
        } else {
            SocialWidgetConfig.WidgetVisualFormat.ICON_AND_TEXT
        }
        val textAlign = widgetStyle.optString("align")
        val isBold = widgetStyle.optBoolean("isbold")
        val isItalic = widgetStyle.optBoolean("isitalic")
        val isUnderline = widgetStyle.optBoolean("isunderline")
        val font = widgetStyle.optString("font-name")
        val fontFamily = widgetStyle.optString("font-family")
        val fontSize = widgetStyle.optString("font-size")
        val fontColor = widgetStyle.optString("color")
        val widgetConfig = SocialWidgetConfig(
            socialWidgetList = socialWidgetList,
            widgetVisualFormat = visualFormat,
            alignment = textAlign,
            isBold = isBold,
            isItalic = isItalic,
            isUnderLine = isUnderline,
            fontName = font,
            fontFamily = fontFamily,
            fontSize = fontSize,
            fontColor = fontColor
        )
        (callback as CreateCampaignDataContract.GetComponentDataCallback).onWidgetComponentDataLoaded(
            widgetConfig
        )
    }

    private fun parseButtonData(
        rootJSONObject: JSONObject
    ) {
        // Style is known to exist here, but optJSONObject still returns null when it is not an
        // object, such as a string. That case is reported as a server error.
        val styleJSONObject = rootJSONObject.optJSONObject("Style")
        if (styleJSONObject != null) {
            val buttonOptions = ButtonOptions()
            buttonOptions.apply{
                name = styleJSONObject.optString("name")
                hrefValue = styleJSONObject.optString("href")
                window = styleJSONObject.optString("target")
                // Sizes arrive as CSS-like strings and the helpers below convert them, so a width
                // of "120px" becomes 120 and an absent width becomes 0.
                width = getIntegerValueOfPixel(styleJSONObject.optString("width"))
                height = getIntegerValueOfPixel(styleJSONObject.optString("height"))
                style = styleJSONObject.optString("option")
                borderRadius = getDoubleValueOfPixel(styleJSONObject.optString("border-radius"))
                alignment = styleJSONObject.optString("align")
                font = styleJSONObject.optString("fntname")
                fontFamily = styleJSONObject.optString("font-family")
                fontSize = getIntegerValueOfPixel(styleJSONObject.optString("font-size"))
                // Each style flag is true only for the exact CSS keyword, so a font-weight of
                // "700" or "Bold" leaves isBold false.
                isBold = (styleJSONObject.optString("font-weight") == "bold")
                isItalic = (styleJSONObject.optString("font-style") == "italic")
                isUnderlined = (styleJSONObject.optString("text-decoration") == "underline")
                textColor = styleJSONObject.optString("color")
                buttonColor = styleJSONObject.optString("background-color")
                paddingRight = getIntegerValueOfPixel(styleJSONObject.optString("padding-right"))
                paddingLeft = getIntegerValueOfPixel(styleJSONObject.optString("padding-left"))
                borderStyle = styleJSONObject.optString("border-style")
                borderSize = getIntegerValueOfPixel(styleJSONObject.optString("border-width"))
                borderColor = styleJSONObject.optString("border-color")
            }
            (callback as CreateCampaignDataContract.GetComponentDataCallback).onButtonComponentDataLoaded(
                buttonOptions
            )
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.SERVER))
        }
    }

    /**
     * Strips every px and pt before parsing, so "14pt" gives 14 and an empty string gives 0.
     * Fractional or other-unit values such as "12.5px" or "1em" throw NumberFormatException.
     */
    private fun getIntegerValueOfPixel(value: String): Int {
        return if (value.isNotEmpty()) {
            value.replace("px", "").replace("pt", "").toInt()
        } else 0
    }

    /**
     * Uses the same stripping as the integer helper but keeps fractions, so a border radius of
     * "4.5px" gives 4.5 and an empty string gives 0.0.
     */
    private fun getDoubleValueOfPixel(value: String): Double {
        return if (value.isNotEmpty()) {
            value.replace("px", "").replace("pt", "").toDouble()
        } else 0.0
    }
}
