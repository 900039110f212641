package com.zoho.campaigns.viewpresenter.campaign.events

/**
 * Event for the campaign open, click and unopened stats
 * @param campaignKey key of the specified campaign
 * @param statArray contains the associated stat ids of open, click and unopened
 * */
class OpenClickUnOpenedClickEvent(val campaignKey: String, val statArray: IntArray = intArrayOf(0, 1, 2))
