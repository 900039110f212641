/*
 * Provides the navigation actions available from the contact-contacting sheet. Each one passes its
 * arguments unchanged to the matching global action of the second-pane navigation graph, so
 * callers need not refer to that graph directly. The class cannot be instantiated, and its
 * functions live on the companion object.
 */
package com.zoho.ma.viewpresenter

import androidx.navigation.NavDirections
import com.zoho.ma.SecondPaneNavGraphDirections

public class ContactContactingFragmentDirections private constructor() {
  public companion object {
    /**
     * Self action of the contact detail destination; all three arguments are passed on in the same
     * order.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      isConvertedLead: Boolean,
      previousFragmentId: Int
    ): NavDirections = SecondPaneNavGraphDirections.actionContactDetailFragmentSelf(leadId,
        isConvertedLead, previousFragmentId)

    public fun actionNotesListFragment(): NavDirections =
        SecondPaneNavGraphDirections.actionNotesListFragment()

    public fun actionSmsCampaignDetailContainerSelf(): NavDirections =
        SecondPaneNavGraphDirections.actionSmsCampaignDetailContainerSelf()

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        SecondPaneNavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    /**
     * previousFragId defaults to the four-letter text "null", not to a null reference.
     */
    public fun notesBottomSheetDialog(resId: Int,
        previousFragId: String? = "null"): NavDirections =
        SecondPaneNavGraphDirections.notesBottomSheetDialog(resId, previousFragId)

    public fun recipientListNavigation(): NavDirections =
        SecondPaneNavGraphDirections.recipientListNavigation()

    /**
     * Ids and counts travel as strings, except campaignType, which is an Int.
     */
    public fun recipientsStatistics(
      campaignId: String,
      campaignType: Int,
      reportType: String,
      totalCount: String
    ): NavDirections = SecondPaneNavGraphDirections.recipientsStatistics(campaignId, campaignType,
        reportType, totalCount)

    /**
     * Uses the same "null" text default as notesBottomSheetDialog.
     */
    public fun tagsBottomSheetDialog(resId: Int,
        previousFragId: String? = "null"): NavDirections =
        SecondPaneNavGraphDirections.tagsBottomSheetDialog(resId, previousFragId)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        SecondPaneNavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toListDetail(): NavDirections = SecondPaneNavGraphDirections.toListDetail()

    public fun toLocationStats(): NavDirections = SecondPaneNavGraphDirections.toLocationStats()

    public fun toProductStatFragment(): NavDirections =
        SecondPaneNavGraphDirections.toProductStatFragment()

    /**
     * The segment's creation date and time are passed as separate strings, exactly as given.
     */
    public fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String
    ): NavDirections = SecondPaneNavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)
  }
}
