package com.zoho.campaigns.domain.campaign.model

/**
 * Enum which tells whether a survey comes from Zoho Survey or SurveyMonkey.
 */
enum class SurveyService {
    /**
     * Declaration order sets the ordinals: ZOHO_SURVEY is 0 and SURVEY_MONKEY is 1.
     */
    ZOHO_SURVEY,
    SURVEY_MONKEY
}
