/*
 * Holds one channel's engagement figures as preformatted strings, with EMPTY supplying a
 * placeholder whose every figure is "-" and whose hasData is false.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

data class EngagementSummaryChannelStat(
    val recipients: String,
    val deliveryRate: String,
    val bounceRate: String,
    val openRate: String,
    val clickRate: String,
    val clickToOpenRate: String,
    val replyRate: String,
    val unsubscribeRate: String,
    val spamRate: String,
    val hasData: Boolean = true
) {
    companion object {
        /**
         * Shared instance for a channel without statistics; test hasData instead of comparing the
         * dash strings.
         */
        val EMPTY: EngagementSummaryChannelStat = EngagementSummaryChannelStat(
            recipients = "-",
            deliveryRate = "-",
            bounceRate = "-",
            openRate = "-",
            clickRate = "-",
            clickToOpenRate = "-",
            replyRate = "-",
            unsubscribeRate = "-",
            spamRate = "-", hasData = false
        )
    }
}
