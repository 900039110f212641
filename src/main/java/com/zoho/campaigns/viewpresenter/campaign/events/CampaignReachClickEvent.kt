/*
 * Event carrying a list of string-and-integer campaign reach pairs for a click.
 */
package com.zoho.campaigns.viewpresenter.campaign.events

class CampaignReachClickEvent(val campaignReachPairList: ArrayList<Pair<String, Int>>)
