package com.zoho.campaigns.campaign

object CampaignTypeMapper {

    const val AB_TESTING = "ab"
    const val COUPON = "coupon"
    const val EVENTBRITE = "eventbrite"
    const val NORMAL = "regular"
    const val RSS_CAMPAIGN = "rss"

    const val SURVEY_MONKEY = "surveymonkey"
    const val SHOPIFY = "shopify"
    const val ZOHO_FORMS = "zohoforms"

    const val ZOHO_SURVEY = "zohosurvey"
    const val ZOHO_MEETING = "zoho_meeting"

    const val ZOHO_WEBINAR = "zohowebinar"
    /*
    Map campaign type to string values that is used in URL creation.
    Returns "regular" for unknown values.
    */
    fun getCampaignTypeURLValue(campaignType: String): String{
        // Keys are exact display labels, e.g. "Survey Monkey" gives "surveymonkey". Other casing,
        // empty input and unlisted labels all give "regular".
        return when(campaignType){
            "Survey Monkey" -> SURVEY_MONKEY
            "Coupon" -> COUPON
            "Eventbrite" -> EVENTBRITE
            "Shopify" -> SHOPIFY
            "rss_campaign" -> RSS_CAMPAIGN
            "abtesting" -> AB_TESTING
            "Zoho Webinar" -> ZOHO_WEBINAR
            "Zoho Forms" -> ZOHO_FORMS
            "Zoho Survey" -> ZOHO_SURVEY
            else -> NORMAL
        }
    }
}
