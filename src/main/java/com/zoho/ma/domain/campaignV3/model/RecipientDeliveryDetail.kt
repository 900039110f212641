/*
 * Tracks four recipient counts for a campaign delivery, each starting as Loading until replaced;
 * getRecipient sums the topic counts into one total.
 */
package com.zoho.ma.domain.campaignV3.model

import com.zoho.ma.ktextensions.toNonNullInt
import com.zoho.ma.viewpresenter.DataState

data class RecipientDeliveryDetail(
    var allRecipient: DataState<AllRecipientCount> = DataState.Loading(),
    var topicRecipient: DataState<TopicRecipientCount> = DataState.Loading(),
    var topicUnassociatedRecipient: DataState<TopicUnassociatedCount> = DataState.Loading(),
    var nonMarketingRecipient : DataState<NonMarketingCount> = DataState.Loading()
){
    fun getRecipient(isUnassociatedToTopic: Boolean): Int {
        // With a topic count of 120 and an unassociated count of 30, true gives 150 and false
        // gives 120.
        return (topicRecipient.data?.topicRecipientCount.toNonNullInt() +
                (if(!isUnassociatedToTopic) 0  else topicUnassociatedRecipient.data?.topicUnassociatedCount.toNonNullInt()))
    }
}
