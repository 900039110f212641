/*
 * Assigns an integer code to each API call, grouped by hundreds per area: campaigns, mailing
 * lists, subscribers, activities, search, user and sign-out. Only GET_SEARCH_RESULTS is const, so
 * only it can serve as an annotation argument.
 */
package com.zoho.campaigns.data.remote

interface ZCApiCall {

    companion object {
        const val GET_SEARCH_RESULTS = 500
        val GET_CAMPAIGNS = 100
        val GET_CAMPAIGN_DETAIL = 101
        val UPDATE_CAMPAIGN_STATUS = 102
        val SEND_CAMPAIGN = 103
        val CLONE_CAMPAIGN = 104
        val GET_MERGE_TAGS = 105
        val GET_MAILING_LISTS = 200
        val GET_MAILING_LIST_DETAIL = 201
        val GET_SUBSCRIBER_LIST = 300
        val GET_SEGMENT_SUBSCRIBER_LIST = 301
        val GET_CAMPAIGN_RECIPIENT_LIST = 302
        val GET_SUBSCRIBER_DETAIL = 303
        val ADD_MAILING_LIST_OR_SUBSCRIBERS = 304
        val GET_RECENT_ACTIVITIES = 400
        val GET_USER_STATUS = 600
        val GET_USER_DETAILS = 601
        val SIGN_OUT = 700
    }
}
