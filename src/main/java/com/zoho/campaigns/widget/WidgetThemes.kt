/*
 * Lists the four theme values a widget can hold; CampaignReportWidgetInfo parcels them by name.
 */
package com.zoho.campaigns.widget

enum class WidgetThemes {
    LIGHT, DARK, RED, BLUE
}
