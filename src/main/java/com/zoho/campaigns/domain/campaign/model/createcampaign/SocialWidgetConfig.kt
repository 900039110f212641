/*
 * Pairs a list of social widgets with their shared styling: the visual format, alignment, bold,
 * italic and underline flags, and font settings.
 */
package com.zoho.campaigns.domain.campaign.model.createcampaign

data class SocialWidgetConfig(

        val socialWidgetList : List<SocialWidget>,

        var widgetVisualFormat: WidgetVisualFormat,

        var alignment : String,

        var isBold     : Boolean,
        var isItalic   : Boolean,
        var isUnderLine: Boolean,

        var fontName   : String,
        var fontFamily : String,
        var fontSize   : String,
        var fontColor  : String
){
    /**
     * Sets whether each widget shows its icon with text or the icon alone.
     */
    enum class WidgetVisualFormat{
        ICON_AND_TEXT,
        ONLY_ICON
    }
}
