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

    /*
    Map a campaign type's local value (one of the values above, or the label that
    getCampaignTypeURLValue reads) to the older screens' CampaignType.
    Returns NORMAL for unknown and null values.
    */
    fun getCampaignType(localValue: String?): CampaignType {
        return when (localValue) {
            AB_TESTING, "abtesting" -> CampaignType.AB_TESTING
            COUPON, "Coupon" -> CampaignType.COUPON
            EVENTBRITE, "Eventbrite" -> CampaignType.EVENTBRITE
            SURVEY_MONKEY, "Survey Monkey" -> CampaignType.SURVEY_MONKEY
            ZOHO_FORMS, "Zoho Forms" -> CampaignType.ZOHO_FORMS
            ZOHO_SURVEY, "Zoho Survey" -> CampaignType.ZOHO_SURVEY
            ZOHO_WEBINAR, "Zoho Webinar" -> CampaignType.ZOHO_WEBINAR
            SHOPIFY, "Shopify" -> CampaignType.SHOPIFY
            RSS_CAMPAIGN, "rss_campaign" -> CampaignType.RSS
            else -> CampaignType.NORMAL
        }
    }

    /*
    Map the older screens' CampaignType to its local value, the reverse of getCampaignType.
    */
    fun getLocalValue(campaignType: CampaignType?): String {
        return when (campaignType) {
            CampaignType.AB_TESTING -> AB_TESTING
            CampaignType.COUPON -> COUPON
            CampaignType.EVENTBRITE -> EVENTBRITE
            CampaignType.SURVEY_MONKEY -> SURVEY_MONKEY
            CampaignType.ZOHO_FORMS -> ZOHO_FORMS
            CampaignType.ZOHO_SURVEY -> ZOHO_SURVEY
            CampaignType.ZOHO_WEBINAR -> ZOHO_WEBINAR
            CampaignType.SHOPIFY -> SHOPIFY
            CampaignType.RSS -> RSS_CAMPAIGN
            else -> NORMAL
        }
    }
}
