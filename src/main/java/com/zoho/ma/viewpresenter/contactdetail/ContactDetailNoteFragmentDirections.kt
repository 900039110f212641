/*
 * Provides the navigation actions available from the contact-detail note screen by forwarding each
 * call unchanged to the matching SecondPaneNavGraphDirections factory, so this screen reuses the
 * second-pane graph's global actions instead of defining its own. Every member is in the companion
 * object and returns a NavDirections for a NavController to navigate with. The class holds no
 * state and adds no logic: arguments pass straight through in the same order.
 */
package com.zoho.ma.viewpresenter.contactdetail

import androidx.navigation.NavDirections
import com.zoho.ma.SecondPaneNavGraphDirections

/**
 * The private constructor blocks instantiation, so callers use the companion functions directly,
 * as in ContactDetailNoteFragmentDirections.toListDetail().
 */
class ContactDetailNoteFragmentDirections private constructor() {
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
     * Targets the contact detail destination again, so a different lead can be opened on top of
     * the current one, carrying the lead id, the campaign-clicks flag and a list position.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      fromCampaignClicks: Boolean,
      position: Int,
    ): NavDirections = SecondPaneNavGraphDirections.actionContactDetailFragmentSelf(leadId,
        fromCampaignClicks, position)

    /**
     * The default is the four-letter text "null", not a null reference, so callers that omit
     * notesID still pass a non-null String to the sheet.
     */
    public fun notesBottomSheetDialog(position: Int, notesID: String = "null"): NavDirections =
        SecondPaneNavGraphDirections.notesBottomSheetDialog(position, notesID)

    /**
     * As with notes, an omitted tagId is sent as the literal text "null" rather than as a missing
     * value.
     */
    public fun tagsBottomSheetDialog(position: Int, tagId: String = "null"): NavDirections =
        SecondPaneNavGraphDirections.tagsBottomSheetDialog(position, tagId)
  }
}
