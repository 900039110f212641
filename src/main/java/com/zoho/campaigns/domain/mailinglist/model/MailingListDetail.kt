package com.zoho.campaigns.domain.mailinglist.model

import android.os.Parcelable
import com.zoho.campaigns.domain.campaign.model.OpensByLocation
import com.zoho.campaigns.domain.common.model.UserAgentStats
import kotlinx.parcelize.Parcelize

/**
 * Data class for mailing list detail
 * @param mailingList [MailingList]
 * @param segments List of segments
 * @param sentCampaignCount Number of sent campaign
 * @param userAgentStats Useragent stats
 * @param lastMonthSubscriberCount Subscribed count for the last month
 * @param lastMonthUnSubscriberCount Unsubscribed count for the last month
 * @param lastMonthBounceCount Bounced count for the last month
 * @param subscribersGrowth Growth for the subscribed
 * @param unSubscriberGrowth Growth for the unsubscribed
 * @param bounceGrowth Growth for the bounce
 * @param listGrowth Growth of the list as pairs of strings
 * @param mostEngaged List Health
 * @param progressing List Health
 * @param gettingStarted List Health
 * @param lastSixMonthOpened List Activity
 * @param lastSixMonthClicked List Activity
 * @param lastSixMonthForwards List Activity
 * @param activeSubscriberGrowth Growth for the active subscribers
 * @param openByLocations List of location wise opens
 */

@Parcelize
data class MailingListDetail (
    val mailingList: MailingList,
    val segments : List<Segment>?,
    val sentCampaignCount : Int,
    val userAgentStats: UserAgentStats?,
    val lastMonthSubscriberCount : Int,
    val lastMonthUnSubscriberCount : Int,
    val lastMonthBounceCount : Int,
    val subscribersGrowth: String,
    val unSubscriberGrowth: String,
    val bounceGrowth: String,
    val listGrowth: ArrayList<Pair<String, String>>?,
    val mostEngaged: Int,
    val progressing: Int,
    val gettingStarted: Int,
    val lastSixMonthOpened: Int,
    val lastSixMonthClicked: Int,
    val lastSixMonthForwards: Int,
    val activeSubscriberGrowth: String? = null,
    val openByLocations: ArrayList<OpensByLocation>? = null
) : Parcelable
