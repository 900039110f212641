/*
 * Holds a survey's name and URL, with participation counted separately for guests and subscribers,
 * each as a total and a participated count.
 */
package com.zoho.campaigns.campaign.detail.domain.model

data class SurveyDetail(val surveyName : String,
                        val guestCount : Int,
                        val guestParticipatedCount : Int,
                        val subscriberCount : Int,
                        val subscriberParticipatedCount : Int,
                        val surveyUrl : String)
