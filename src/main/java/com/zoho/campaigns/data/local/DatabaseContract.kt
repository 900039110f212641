package com.zoho.campaigns.data.local

import android.net.Uri

class DatabaseContract {

    class Path  {

        companion object {

            const val PATH_CAMPAIGN_LIST = "campaigns"

            const val PATH_CAMPAIGN_MAILING_LIST_MAP = "campaign_recipient_mapping"

            const val PATH_CAMPAIGN_ACTIVITY = "campaign_activity"

            const val PATH_CAMPAIGN_DETAIL = "campaign_detail"

            const val PATH_CAMPAIGN_RECIPIENTS = "campaign_recipients"

            const val PATH_CAMPAIGN_SURVEY_RECIPIENTS = "campaign_survey_recipients"

            const val PATH_CAMPAIGN_REPORT_AND_REACH = "campaign_report_and_reach"

            const val PATH_CONTACT_ACTIVITY = "contact_activity"

            const val PATH_FOLDER_LIST = "folders"

            const val PATH_MAILING_LIST = "mailing_lists"

            const val PATH_MERGE_TAGS = "merge_tags"

            const val PATH_OPENS_BY_TIME = "opens_by_time"

            const val PATH_OPENS_BY_LOCATION = "opens_by_location"

            const val PATH_SEGMENTS = "segments"

            const val PATH_COUPON_INFO = "coupon_info"

            const val PATH_TRANSACTION = "transactions"

            const val PATH_ZOHO_FORMS_ZOHO_MEETING_SURVEY_MONKEY_INFO = "zoho_forms_zoho_meeting_survey_monkey"

            const val PATH_TOPIC = "topic"

            const val PATH_AB_SPLIT_DETAIL = "ab_split_detail"

            const val PATH_MAILING_LIST_DETAIL = "mailing_list_detail"

            const val PATH_EVENTBRITE_INFO = "eventbrite_info"

            const val PATH_ZOHO_SURVEY_INFO = "zoho_survey_info"

            /**
             * These four values serve both as URI paths and as entries of
             * OLD_TABLE_NAMES_UPTO_1_3_5, so renaming one changes both uses at once.
             */
            const val PATH_SUBSCRIBER_LIST = "subscriberslisttable"

            const val PATH_UN_SUBSCRIBER_LIST = "unsubscriberslisttable"

            const val PATH_BOUNCED_LIST="bouncelisttable"

            const val PATH_GLOBAL_SUBSCRIBERS = "globalsubscriberstable"

            const val PATH_SHOPIFY_INFO = "shopify_info"

            const val PATH_RSS_INFO = "rss_info"

            const val PATH_USER_AGENT_STATS = "user_agent_stats"

            const val PATH_USER_LIST = "users"

            const val PATH_ROLES = "roles"

            const val PATH_PERMISSIONS = "permissions"

            const val PATH_PRIVILEGES = "privileges"

            const val PATH_INNER_JOIN = "inner_join"
        }


    }

    companion object {

         const val CONTENT_AUTHORITY = "com.zoho.campaigns"

         /**
          * Parsed once when the companion loads; entries extend it with buildUpon().appendPath,
          * which builds a new Uri and leaves this base unchanged.
          */
         val BASE_CONTENT_URI: Uri = Uri.parse("content://$CONTENT_AUTHORITY")

         // The campaign detail's mailing lists table (persistence.SqliteHelper creates it).
         const val DATABASE_TABLE_CAMPAIGN_DETAILS_MAILING_LIST_TABLE = "campaignsdetailsmailinglisttable"

         // Table names used by app versions up to 1.3.5
         val OLD_TABLE_NAMES_UPTO_1_3_5 = arrayOf("recentactivitytable",
                 "campaignslisttable","campaignsdetailstable",
                 "campaignsdetailsmailinglisttable",
                 "locationtable","campaignsrecipientstable",
                 "campaignssurveyrecipientstable","mailinglisttable",
                 "segmenstable","segmentslisttable","listoverviewtable",
                 "localsubscribertable","useragentstatisticstable",
                 Path.PATH_SUBSCRIBER_LIST,Path.PATH_UN_SUBSCRIBER_LIST,Path.PATH_BOUNCED_LIST,
                 Path.PATH_GLOBAL_SUBSCRIBERS,"mergetags", "dependentofflineids",
                 "campaignmailinglistmap","transaction_table")
    }

}
