/*
 * Pairs the sender detail and campaign validation DataState values; both are var, so either can be
 * replaced in place.
 */
package com.zoho.ma.domain.campaignV3.model

import com.zoho.ma.viewpresenter.DataState

data class BadgeDetails(
    var senderDetail: DataState<List<SenderDetail>>,
    var validateCampaign: DataState<ValidateCampaignDetail>
)
