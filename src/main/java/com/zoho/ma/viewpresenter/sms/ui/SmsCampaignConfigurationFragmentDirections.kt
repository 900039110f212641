/*
 * Supplies the navigation actions available from the SMS campaign configuration screen. Every
 * factory but one forwards its arguments unchanged to SecondPaneNavGraphDirections, so it yields
 * the same NavDirections that graph produces. Only actionSmsReportToRecipientListFragment builds
 * its action here, through the nested data class. The private constructor leaves the companion
 * object as the only way in.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zoho.ma.R
import com.zoho.ma.SecondPaneNavGraphDirections

class SmsCampaignConfigurationFragmentDirections private constructor() {
  companion object {
    fun actionSmsCampaignDetailContainerSelf(): NavDirections =
        SecondPaneNavGraphDirections.actionSmsCampaignDetailContainerSelf()

    /**
     * This action is not forwarded to SecondPaneNavGraphDirections; it is built locally, so its id
     * and argument key are fixed in the class below.
     */
    fun actionSmsReportToRecipientListFragment(type: Int): NavDirections =
        ActionSmsReportToRecipientListFragment(type)

    /**
     * The default title is the four-letter text "null", not a null reference, so a caller that
     * omits it passes that text on.
     */
    fun tagsBottomSheetDialog(type: Int, title: String? = "null"): NavDirections =
        SecondPaneNavGraphDirections.tagsBottomSheetDialog(type, title)

    fun recipientListNavigation(): NavDirections =
        SecondPaneNavGraphDirections.recipientListNavigation()

    fun actionNotesListFragment(): NavDirections =
        SecondPaneNavGraphDirections.actionNotesListFragment()

    fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        SecondPaneNavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    fun toProductStatFragment(): NavDirections =
        SecondPaneNavGraphDirections.toProductStatFragment()

    fun toListDetail(): NavDirections =
        SecondPaneNavGraphDirections.toListDetail()

    fun toLocationStats(): NavDirections =
        SecondPaneNavGraphDirections.toLocationStats()

    fun toEmailContentPreview(previewUrl: String): NavDirections =
        SecondPaneNavGraphDirections.toEmailContentPreview(previewUrl)

    /**
     * As with tagsBottomSheetDialog, leaving out title sends the text "null".
     */
    fun notesBottomSheetDialog(type: Int, title: String? = "null"): NavDirections =
        SecondPaneNavGraphDirections.notesBottomSheetDialog(type, title)

    fun toSegmentDetail(
        segmentId: String,
        segmentName: String,
        segmentCreatedDate: String,
        segmentCreatedTime: String
    ): NavDirections = SecondPaneNavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)

    fun actionContactDetailFragmentSelf(
        leadId: String,
        fromGeneric: Boolean,
        type: Int
    ): NavDirections =
        SecondPaneNavGraphDirections.actionContactDetailFragmentSelf(leadId, fromGeneric, type)

    fun recipientsStatistics(
        campaignId: String,
        recipientCount: Int,
        reportType: String,
        totalCount: String
    ): NavDirections =
        SecondPaneNavGraphDirections.recipientsStatistics(campaignId, recipientCount, reportType,
            totalCount)
  }

  /**
   * Being a data class, two instances with the same type are equal. This lets navigation code
   * compare or deduplicate actions by value.
   */
  data class ActionSmsReportToRecipientListFragment(
    val type: Int
  ) : NavDirections {
    override val actionId: Int = R.id.actionSmsReportToRecipientListFragment

    /**
     * A new Bundle is built on every read, so changing the returned bundle does not change later
     * reads. For example, type = 3 gives a bundle holding the int 3 under "type".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("type", this.type)
        return result
      }
  }
}
