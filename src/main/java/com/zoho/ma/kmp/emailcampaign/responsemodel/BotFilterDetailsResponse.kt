/*
 * Decodes the bot-filter enabled flag and its module configuration from JSON.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are required because neither property has a default.
 */
@Serializable
data class BotFilterDetailsResponse(
    @SerialName("has_enabled_bot_filter")
    val hasEnabledBotFilter: Boolean,
    @SerialName("module_config")
    val moduleConfig: ModuleConfigResponse
)
