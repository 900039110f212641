/*
 * Provides the navigation actions available from the contact-detail notes list screen, each
 * forwarding its arguments unchanged to the same-named SecondPaneNavGraphDirections factory so the
 * screen shares the second-pane graph's global actions. All members sit in the companion object
 * and return a NavDirections ready for a NavController. Nothing is stored or computed here, so the
 * set of targets and their argument order match the second-pane graph exactly.
 */
package com.zoho.ma.viewpresenter.contactdetail

import androidx.navigation.NavDirections
import com.zoho.ma.SecondPaneNavGraphDirections

/**
 * Private constructor: callers use the companion functions only.
 */
class ContactDetailNotesListFragmentDirections private constructor() {
  companion object {
    public fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): NavDirections = SecondPaneNavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        SecondPaneNavGraphDirections.toEmailContentPreview(previewUrl)

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String):
        NavDirections = SecondPaneNavGraphDirections.changeSubscriptionTypeAction(leadId,
        subscriptionType)

    public fun toListDetail(): NavDirections = SecondPaneNavGraphDirections.toListDetail()

    public fun toLocationStats(): NavDirections = SecondPaneNavGraphDirections.toLocationStats()

    public fun toProductStatFragment(): NavDirections =
        SecondPaneNavGraphDirections.toProductStatFragment()

    public fun recipientListNavigation(): NavDirections =
        SecondPaneNavGraphDirections.recipientListNavigation()

    public fun recipientsStatistics(
      campaignId: String,
      index: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = SecondPaneNavGraphDirections.recipientsStatistics(campaignId, index,
        reportType, totalCount)

    public fun actionNotesListFragment(): NavDirections =
        SecondPaneNavGraphDirections.actionNotesListFragment()

    public fun actionSmsCampaignDetailContainerSelf(): NavDirections =
        SecondPaneNavGraphDirections.actionSmsCampaignDetailContainerSelf()

    /**
     * Opens the contact detail destination again from the list, passing the lead id, the
     * campaign-clicks flag and a position.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      fromCampaignClicks: Boolean,
      position: Int,
    ): NavDirections = SecondPaneNavGraphDirections.actionContactDetailFragmentSelf(leadId,
        fromCampaignClicks, position)

    /**
     * When notesID is omitted the literal text "null" is sent, so the destination always gets a
     * non-null String.
     */
    public fun notesBottomSheetDialog(position: Int, notesID: String = "null"): NavDirections =
        SecondPaneNavGraphDirections.notesBottomSheetDialog(position, notesID)

    /**
     * tagId defaults to the text "null" in the same way.
     */
    public fun tagsBottomSheetDialog(position: Int, tagId: String = "null"): NavDirections =
        SecondPaneNavGraphDirections.tagsBottomSheetDialog(position, tagId)
  }
}
