/*
 * Groups four recipient-count key strings in a companion object; the class itself holds no state
 * or behaviour.
 */
package com.zoho.ma.data.campaignsV3

class CampaignsDatabase{
    companion object{
        const val ALL_RECIPIENT_COUNT = "all_recipient_count"
        const val TOPIC_RECIPIENT_COUNT = "topic_recipient_count"
        const val TOPIC_UNASSOCIATED_COUNT = "topic_unassociated_count"
        const val NON_MARKETING_COUNT = "non_marketing_count"
    }
}
