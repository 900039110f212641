/*
 * Maps raw SMS campaign status strings to a display colour with a label, to a string resource id,
 * and to yes/no checks on which actions a status permits. Matching is exact and case-sensitive.
 * getColorMapper and getI18NString fall back to draft for any unknown status, and they group
 * Reviewed with Draft, and Resumed and Sending Shortly with InProgress. The nullable checks
 * compare with ==, so a null status never passes them.
 */
package com.zoho.ma.viewpresenter.sms

import com.zoho.ma.R
import com.zoho.ma.viewpresenter.sms.adapter.SmsCampaignsListAdapter.DisplayStatus
import com.zoho.ma.viewpresenter.sms.adapter.SmsCampaignsListAdapter.DisplayStatusWithValue

object SMSMapperStatus {

    val DRAFT:String = "Draft"
    val SENT:String = "Sent"
    val CONTENT_TO_BE_REVIEWED:String="ContentToBeReviewed"
    val REVIEWED:String="Reviewed"
    val SCHEDULED:String="Scheduled"
    val SENDING_SHORTLY:String="Sending Shortly"
    val IN_PROGRESS:String="InProgress"
    val PAUSED:String="Paused"
    val STOPPED:String="Stopped"
    val RESUMED:String="Resumed"

    fun getColorMapper(status: String): DisplayStatusWithValue {
        return when {
            (status.equals(DRAFT) || status.equals(REVIEWED)) -> DisplayStatusWithValue(
                    DisplayStatus.DRAFT, DRAFT)
            // Under-review content takes the scheduled colour but keeps its own
            // ContentToBeReviewed label. The next branch reports Resumed and Sending Shortly under
            // the InProgress label.
            status.equals(CONTENT_TO_BE_REVIEWED) -> DisplayStatusWithValue(DisplayStatus.SCHEDULED,
                    CONTENT_TO_BE_REVIEWED)
            (status.equals(IN_PROGRESS) || status.equals(RESUMED) || status.equals(
                    SENDING_SHORTLY)) -> DisplayStatusWithValue(DisplayStatus.INPROGRESS,
                    IN_PROGRESS)
            status.equals(SCHEDULED) -> DisplayStatusWithValue(DisplayStatus.SCHEDULED, SCHEDULED)
            status.equals(STOPPED) -> DisplayStatusWithValue(DisplayStatus.STOPPED,
                    STOPPED)
            status.equals(PAUSED) -> DisplayStatusWithValue(DisplayStatus.PAUSED,
                    PAUSED)
            status.equals(SENT) -> DisplayStatusWithValue(DisplayStatus.SENT, SENT)
            else -> DisplayStatusWithValue(DisplayStatus.DRAFT, DRAFT)
        }
    }

    /**
     * Branches the same way as getColorMapper so that a status's colour and translated text agree.
     * For example, Resumed gives R.string.in_progress.
     */
    fun getI18NString(status: String):Int {
        return when {
            (status.equals(DRAFT) || status.equals(REVIEWED)) -> R.string.draft
            status.equals(CONTENT_TO_BE_REVIEWED) -> R.string.under_review
            (status.equals(IN_PROGRESS) || status.equals(RESUMED) || status.equals(
                SENDING_SHORTLY)) -> R.string.in_progress
            status.equals(SCHEDULED) -> R.string.status_scheduled
            status.equals(STOPPED) -> R.string.status_stopped
            status.equals(PAUSED) -> R.string.paused
            status.equals(SENT) -> R.string.status_sent
            else -> R.string.draft
        }
    }


    fun isCreationAllowed(status: String?): Boolean = isInDraft(status)

    /**
     * Unlike isSendAllowed, this also accepts ContentToBeReviewed, so creation is allowed while
     * content is under review but sending is not.
     */
    fun isInDraft(status: String?) = (status == DRAFT || status == REVIEWED || status == CONTENT_TO_BE_REVIEWED)

    fun isSendAllowed(status: String?): Boolean = (status == DRAFT || status == REVIEWED)

    /**
     * Credits show only for Draft or Reviewed campaigns on one of the two gateways that
     * isZohoGateway accepts.
     */
    fun isCreditsShown(status: String?, gateway: String?): Boolean = isZohoGateway(gateway) && (status == DRAFT || status == REVIEWED)

    fun isZohoGateway(gateway: String?): Boolean = (gateway == SmsCampaignGatewayMapper.CAMPAIGNS || gateway == SmsCampaignGatewayMapper.MARKETING_HUB)

}
