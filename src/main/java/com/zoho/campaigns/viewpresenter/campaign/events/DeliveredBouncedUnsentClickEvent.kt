/*
 * Click event for a campaign key and stat array, defaulting to five preset values.
 */
package com.zoho.campaigns.viewpresenter.campaign.events

class DeliveredBouncedUnsentClickEvent(val campaignKey: String, val statArray: IntArray = intArrayOf(8, 4, 9, 10, 11))
