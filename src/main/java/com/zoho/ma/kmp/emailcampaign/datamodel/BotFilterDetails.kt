/*
 * Records whether the bot filter is enabled, together with its ModuleConfig.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class BotFilterDetails(val hasEnabledBotFilter: Boolean, val moduleConfig: ModuleConfig)
