/*
 * Describes a social widget by id, display name, URL and source id; it is disabled unless stated
 * otherwise.
 */
package com.zoho.campaigns.domain.campaign.model.createcampaign

data class SocialWidget(val widgetId: String,
                        val displayName: String,
                        val url: String,
                        val isEnabled: Boolean = false,
                        var widgetSrcId: String)
