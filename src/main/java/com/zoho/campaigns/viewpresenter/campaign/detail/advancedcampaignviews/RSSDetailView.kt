/*
 * Builds the RSS section of a campaign's detail screen by appending label/value rows to a
 * container: the feed URL, a send-email schedule sentence and, when a next email exists, a
 * next-email row, with a divider before every row after the first. setData adds nothing when
 * rssInfo is null and appends without clearing, so each call adds another set of rows. The
 * schedule sentence comes from getSendEmailText, which chooses a string resource by rssBasis:
 * "days", "weeks", or any other value treated as monthly, with a further split on everyN and
 * isAdvanced.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zoho.campaigns.R
import com.zoho.campaigns.components.DividerView
import com.zoho.campaigns.databinding.ViewRssDetailBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.advancedcampaign.SendEmailCriteria
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.DetailRowView

class RSSDetailView : CampaignDetailBaseView {
    /**
     * Every constructor sets this right after the superclass call, so it is ready before setData
     * can run.
     */
    private lateinit var binding: ViewRssDetailBinding

    constructor(context: Context) : super(context){
        binding = ViewRssDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewRssDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewRssDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setData(campaignDetail: CampaignDetail, listener: CampaignDetailContainerFragment.Listener) {
        val rssInfo = campaignDetail.rssInfo
        if (rssInfo != null) {
            // One variable is reused for each new row, and every row is added before the next is
            // created.
            var detailRowView = DetailRowView(context)
            detailRowView.label.text = context.getString(R.string.campaign_detailsview_advanced_rssfeed)
            detailRowView.value.text = rssInfo.feedUrl
            binding.rssDetailLinearLayout.addView(detailRowView)

            binding.rssDetailLinearLayout.addView(DividerView(context))

            detailRowView = DetailRowView(context)
            detailRowView.label.text = context.getString(R.string.campaign_detailsview_advanced_sendemail)
            detailRowView.value.text = getSendEmailText(rssInfo.sendEmailCriteria)
            binding.rssDetailLinearLayout.addView(detailRowView)

            if (rssInfo.nextEmail != null) {
                binding.rssDetailLinearLayout.addView(DividerView(context))

                detailRowView = DetailRowView(context)
                detailRowView.label.text = context.getString(R.string.campaign_detailsview_advanced_nextemailon)
                detailRowView.value.text = "Fri, 23 Nov 2018 11:00 AM IST" // fixed text; the nextEmail value itself is not shown
                binding.rssDetailLinearLayout.addView(detailRowView)
            }


        }
    }

    private fun getSendEmailText(sendEmailCriteria: SendEmailCriteria): CharSequence? {

        DateTimeUtil.getTimeZoneId(sendEmailCriteria.timeZone)


        // For daily sends, an everyN above 1 selects the every-N-days text with N, time and zone;
        // an everyN of 1 or less selects the every-day text.
        if (sendEmailCriteria.rssBasis == "days") {
            return if (sendEmailCriteria.everyN > 1) {
                context?.getString(R.string.campaign_detailsview_advanced_rssSendEmailEveryNDays, sendEmailCriteria.everyN.toString(), sendEmailCriteria.rssTime, sendEmailCriteria.timeZone)
            } else {
                context?.getString(R.string.campaign_detailsview_advanced_rssSendEmailEveryDay, sendEmailCriteria.rssTime, sendEmailCriteria.timeZone)
            }
        } else if (sendEmailCriteria.rssBasis == "weeks") {
            // For weekly sends, the comma-separated rssDays gets a space after each comma, so
            // "Mon,Wed" reads "Mon, Wed". The same everyN split as for days then picks the text.
            return if (sendEmailCriteria.everyN > 1) {
                context?.getString(R.string.campaign_detailsview_advanced_rssSendEmailEveryNWeeks, sendEmailCriteria.everyN.toString(), sendEmailCriteria.rssDays.replace(",", ", "), sendEmailCriteria.rssTime, sendEmailCriteria.timeZone)
            } else {
                context?.getString(R.string.campaign_detailsview_advanced_rssSendEmailEveryWeek, sendEmailCriteria.rssDays.replace(",", ", "), sendEmailCriteria.rssTime, sendEmailCriteria.timeZone)
            }
        } else {
            // Every other rssBasis is handled as monthly. rssDateString stays null when rssDate is
            // null or empty.
            var rssDateString: String? = null
            val rssDate = sendEmailCriteria.rssDate
            if (!rssDate.isNullOrEmpty()) {
                // The suffix comes from the last character, except for the teens: "2" gives "2nd",
                // "23" gives "23rd", "12" gives "12th", and "15" gives "15th".
                val lastDigit = rssDate.substring(rssDate.length - 1, rssDate.length)
                val postfix = if (rssDate.length > 1 && rssDate[rssDate.length - 2] == '1') "th" else when (lastDigit) {
                    "1" -> "st"
                    "2" -> "nd"
                    "3" -> "rd"
                    else -> "th"
                }
                rssDateString = rssDate + postfix
            }

            // everyN only changes the text in the advanced branch; the non-advanced branch always
            // uses the every-month text.
            var everyN = sendEmailCriteria.everyN
            if (everyN == 0) {
                everyN = 1
            } // a value of 0 is treated as every single month

            if (sendEmailCriteria.isAdvanced) {
                // A numeric date wins. Only without one does the text become rssWhen and rssDays
                // joined by a space.
                rssDateString = rssDateString ?: sendEmailCriteria.rssWhen + " " + sendEmailCriteria.rssDays
                if (everyN > 1) {
                    return context?.getString(R.string.campaign_detailsview_advanced_rssSendEmailDayOfAMonth, rssDateString, everyN.toString(), sendEmailCriteria.rssTime, sendEmailCriteria.timeZone)
                } else {
                    return context?.getString(R.string.campaign_detailsview_advanced_rssSendEmailEveryMonth, rssDateString, sendEmailCriteria.rssTime, sendEmailCriteria.timeZone)
                }
            } else {
                // No fallback is applied here, so rssDateString is passed as is, null included,
                // when rssDate was empty.
                return context?.getString(R.string.campaign_detailsview_advanced_rssSendEmailEveryMonth, rssDateString, sendEmailCriteria.rssTime, sendEmailCriteria.timeZone)
            }
        }

    }

}
