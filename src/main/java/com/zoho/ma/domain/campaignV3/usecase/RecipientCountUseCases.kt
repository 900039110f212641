/*
 * Bundles the four recipient-count use cases into one data class, which gives the group equality
 * and copy.
 */
package com.zoho.ma.domain.campaignV3.usecase

data class RecipientCountUseCases (
    val allRecipientCountUseCase: AllRecipientCountUseCase,
    val topicRecipientCountUseCase: TopicRecipientCountUseCase,
    val topicUnAssociatedCountUseCase: TopicUnAssociatedCountUseCase,
    val nonMarketingCountUseCase: NonMarketingCountUseCase
)
