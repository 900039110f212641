/*
 * Holds an email campaign's open metrics as plain integers, pairing total, bot-inclusive, bot,
 * Apple MPP and unique opens each with a whole-number percentage.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class EmailCampaignOpenStats(
    val opensCount: Int,
    val includingBotOpensCount: Int,
    val opensPercentage: Int,
    val includingBotOpensPercentage: Int,
    val botOpens: Int,
    val botOpensPercentage: Int,
    val appleMPPOpens: Int,
    val appleMPPOpensPercentage: Int,
    val uniqueOpens: Int,
    val uniqueOpensPercentage: Int,
    val totalMultipleOpens: Int
)
