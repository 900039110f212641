/*
 * Groups parameter-name strings in companion objects: a general set at the top level and further
 * sets in nested interfaces named after individual API calls. The interfaces declare no members,
 * so they act only as namespaces, and callers read keys such as
 * ZCRequestParam.SendCampaignApi.DATE. The values are plain val rather than const val, so they are
 * properties read through getters and cannot be used where a compile-time constant is required,
 * such as an annotation argument.
 */
package com.zoho.campaigns.data.remote

interface ZCRequestParam {


    companion object {
        val AUTH_TOKEN = "authtoken"
        val AUTH_TOKEN_UPPER_CASE = "AUTHTOKEN"
        val RESPONSE_FORMAT = "resfmt"
        val STATUS = "campaignStatus"
        val CAMPAIGN_KEY = "campaignkey"
        val CAMPAIGN_TYPE = "campaigntype"
        val CAMPAIGN_ACTION = "action"
        val MAILING_LIST_KEY = "listkey"
        val EMAIL_ID = "emailid"
        val TYPE = "value"
        val VIEW = "view"
    }

    /**
     * Holds paging, sorting and mode keys; CAMPAIGN_KEY and MAILING_LIST_KEY here have exactly the
     * same values as the top-level keys.
     */
    interface Common {
        companion object {
            val CAMPAIGN_KEY = "campaignkey"
            val MAILING_LIST_KEY = "listkey"
            val FROM_INDEX = "fromindex"
            val RANGE = "range"
            val SORT = "sort"
            val MODE = "mode"
        }
    }

    interface UpdateCampaignStatusApi {
        companion object {
            /**
             * This key is spelled campaignKey with an upper-case K, unlike the campaignkey used at
             * the top level and in Common, so keep each spelling where it is.
             */
            val CAMPAIGN_KEY = "campaignKey"
            val CAMPAIGN_ACTION = "action"
        }

    }

    interface SendCampaignApi {
        companion object {
            val IS_SCHEDULE = "isschedule"
            val DATE = "scheduledate"
            val HOUR = "schedulehour"
            val MINUTE = "scheduleminute"
            val AM_PM = "am_pm"
            val IS_TIME_WARP = "istimewarp"
            val TIME_ZONE = "sendingtz"
        }

    }

    interface CloneCampaignApi {
        companion object {
            val CAMPAIGN_INFO = "campaigninfo"
        }

    }


    interface MergeTagApi {
        companion object {
            val ACTION = "action"
        }

    }

    interface GetMailingListsApi {
        /**
         * Declares no keys, so this interface adds nothing beyond the shared ones.
         */
        companion object {
        }

    }

    interface GetSubscriberListApi {
        companion object {
            val MAILING_LIST_KEY = "listkey"
            val STATUS = "campaignStatus"
        }

    }

    interface GetSegmentSubscriberListApi {
        companion object {
            val SEGMENT_ID = "cvid"
        }

    }

    interface AddSubscribersApi {
        companion object {
            val MAILING_LIST_NAME = "listname"
            val SIGN_UP_FORM = "signupform"
            val EMAIL_ADDRESSES = "emailids"
        }

    }
    interface GetSearchResultsApi {
        companion object {
            val MODULE = "module"
            val SEARCH_STRING = "searchstring"
        }

    }
}
