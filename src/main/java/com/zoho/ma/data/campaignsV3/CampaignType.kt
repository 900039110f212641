/*
 * Describes campaign types for filtering and labelling: singleton subclasses pair a filter key
 * with a string resource, and the companion translates between those keys, the raw type names they
 * cover, and display resources. getMappedCampaignType expands one filter key into the raw type
 * names it covers. getAdvanceDetail picks a label and icon from a numeric type id.
 * getDisplayString resolves a filter key to localized text via a Context. The lookups are
 * independent, so none depends on another being called first.
 */
package com.zoho.ma.data.campaignsV3

import android.content.Context
import androidx.annotation.StringRes
import com.zoho.ma.R

open class CampaignType(
    val name: String,
    @StringRes
    val displayName: Int
    ){
    companion object {
        /**
         * Filter keys, matched case-sensitively against the inputs of getMappedCampaignType and
         * getDisplayString.
         */
        const val NORMAL = "normal"
        const val WEBINAR = "webinar"
        const val EVENT = "event"
        const val SURVEY = "survey"
        const val E_COMMERCE = "Ecommerce"
        const val SIMPLE_EMAIL = "simple_email"
        const val RSS_CAMPAIGN = "RSS"
        const val AB_CAMPAIGN = "AB"
        const val ALL_TYPE = "all_type"

        /**
         * Raw type names that the webinar, event, survey and e-commerce filters expand into; no
         * singleton uses one of these as its name.
         */
        const val ZOHO_MEETING = "ZohoWebinar"
        const val GO_TO_WEBINAR = "GoToWebinar"
        const val EVENTBRITE = "Eventbrite"
        const val ZOHO_BACKSTAGE = "ZohoBackstage"
        const val ZOHO_SURVEY = "ZohoSurvey"
        const val SURVEY_MONKEY = "SurveyMonkey"
        const val SHOPIFY = "Shopify"

        /**
         * Holds only four of the eight singletons. The lazy delegate defers reading them until
         * first access rather than during companion setup.
         */
        val typeList: List<CampaignType> by lazy { listOf(AllType, SimpleEmail, ABCampaign, RSS) }

        /**
         * Null comes back both for ALL_TYPE and for any unrecognized key, so callers cannot tell
         * the two apart. For example, "webinar" yields ["ZohoWebinar", "GoToWebinar"] and
         * "simple_email" yields ["normal"].
         */
        fun getMappedCampaignType(displayName: String): List<String>?{
            return when (displayName){
                ALL_TYPE -> {
                    null
                }
                SIMPLE_EMAIL -> {
                    listOf(NORMAL)
                }
                RSS_CAMPAIGN -> {
                    listOf(RSS_CAMPAIGN)
                }
                AB_CAMPAIGN -> {
                    listOf(AB_CAMPAIGN)
                }
                WEBINAR -> {
                    listOf(ZOHO_MEETING, GO_TO_WEBINAR)
                }
                EVENT -> {
                    listOf(EVENTBRITE, ZOHO_BACKSTAGE)
                }
                SURVEY -> {
                    listOf(ZOHO_SURVEY, SURVEY_MONKEY)
                }
                E_COMMERCE -> {
                    listOf(E_COMMERCE, SHOPIFY)
                }
                else -> {
                    null
                }
            }
        }

        /**
         * Returns a pair of string and drawable resource ids. "rss_master" takes precedence over
         * any typeId, and an unlisted typeId such as 0 or 5 falls through to the simple email
         * pair.
         */
        fun getAdvanceDetail(typeId: Int, campaignType: String): Pair<Int, Int> {
            return when {
                campaignType == "rss_master" -> {
                    Pair(R.string.rss_campaign, R.drawable.rss_feed_16)
                }
                else -> {
                    when (typeId){
                        1 -> {
                            Pair(R.string.zoho_survey, R.drawable.zoho_survey_16)
                        }
                        2 -> {
                            Pair(R.string.survey_monkey, R.drawable.survey_monkey_16)
                        }
                        3 -> {
                            Pair(R.string.label_eventbrite, R.drawable.eventbrite_16)
                        }
                        4 -> {
                            Pair(R.string.label_shopify, R.drawable.shopify_16)
                        }
                        9 -> {
                            Pair(R.string.zoho_meeting, R.drawable.zoho_meeting_16)
                        }
                        10 -> {
                            Pair(R.string.zoho_commerce, R.drawable.zoho_commerce_16)
                        }
                        11 -> {
                            Pair(R.string.zoho_backstage, R.drawable.zoho_backstage_16)
                        }
                        13 -> {
                            Pair(R.string.label_woocommerce, R.drawable.woo_16)
                        }
                        19 -> {
                            Pair(R.string.label_gotowebinar, R.drawable.goto_16)
                        }
                        else -> {
                            Pair(R.string.simple_email, R.drawable.email_campaign_16)
                        }
                    }
                }
            }
        }

        /**
         * Unmatched keys fall back to the SimpleEmail label, not AllType. For example, the raw
         * type "normal" has no branch and still resolves to R.string.regular.
         */
        fun getDisplayString(context: Context, status: String): String {
            return when (status) {
                Survey.name -> {
                    context.getString(Survey.displayName)
                }
                SimpleEmail.name -> {
                    context.getString(SimpleEmail.displayName)
                }
                RSS.name -> {
                    context.getString(RSS.displayName)
                }
                ABCampaign.name -> {
                    context.getString(ABCampaign.displayName)
                }
                Event.name -> {
                    context.getString(Event.displayName)
                }
                Webinar.name -> {
                    context.getString(Webinar.displayName)
                }
                Ecommerce.name -> {
                    context.getString(Ecommerce.displayName)
                }
                AllType.name -> {
                    context.getString(AllType.displayName)
                }
                else -> {
                    context.getString(SimpleEmail.displayName)
                }
            }
        }
    }

    /**
     * Webinar, Event, Survey and Ecommerce are absent from typeList but still handled by
     * getDisplayString.
     */
    object AllType: CampaignType(ALL_TYPE, R.string.all_types)
    object SimpleEmail: CampaignType(SIMPLE_EMAIL, R.string.regular)
    object ABCampaign: CampaignType(AB_CAMPAIGN, R.string.a_b_campaign)
    object RSS: CampaignType(RSS_CAMPAIGN, R.string.rss_campaign)
    object Webinar: CampaignType(WEBINAR, R.string.label_webinar)
    object Event: CampaignType(EVENT, R.string.label_events)
    object Survey: CampaignType(SURVEY, R.string.label_survey)
    object Ecommerce: CampaignType(E_COMMERCE, R.string.e_commerce)
}
