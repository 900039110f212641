/*
 * Exposes navigation actions for the change-subscription-type sheet, each built by passing its
 * arguments unchanged and in the same order to the matching function of
 * SecondPaneNavGraphDirections. Callers get back a NavDirections value to hand to a NavController.
 * This class adds no logic of its own, so its argument names, types and defaults must stay in step
 * with the second-pane graph's functions.
 */
package com.zoho.ma.viewpresenter.contactdetail

import androidx.navigation.NavDirections
import com.zoho.ma.SecondPaneNavGraphDirections

/**
 * The private constructor leaves the companion functions as the only way in, and no instance is
 * ever created.
 */
class ChangeSubscriptionTypeBottomSheetDirections private constructor() {
  companion object {
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      notifyLead: Boolean,
      selectOnWss: Int,
    ): NavDirections =
        SecondPaneNavGraphDirections.actionContactDetailFragmentSelf(leadId, notifyLead,
            selectOnWss)

    public fun actionNotesListFragment(): NavDirections =
        SecondPaneNavGraphDirections.actionNotesListFragment()

    public fun actionSmsCampaignDetailContainerSelf(): NavDirections =
        SecondPaneNavGraphDirections.actionSmsCampaignDetailContainerSelf()

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String):
        NavDirections = SecondPaneNavGraphDirections.changeSubscriptionTypeAction(leadId,
        subscriptionType)

    /**
     * The type defaults to the four-letter text "null", not a null reference, so leaving it out
     * still passes a real string.
     */
    public fun notesBottomSheetDialog(position: Int, type: String? = "null"): NavDirections =
        SecondPaneNavGraphDirections.notesBottomSheetDialog(position, type)

    public fun recipientListNavigation(): NavDirections =
        SecondPaneNavGraphDirections.recipientListNavigation()

    public fun recipientsStatistics(
      campaignId: String,
      position: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = SecondPaneNavGraphDirections.recipientsStatistics(campaignId, position,
        reportType, totalCount)

    /**
     * As with notesBottomSheetDialog, tagIds defaults to the text "null" rather than a null
     * reference.
     */
    public fun tagsBottomSheetDialog(position: Int, tagIds: String? = "null"): NavDirections =
        SecondPaneNavGraphDirections.tagsBottomSheetDialog(position, tagIds)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        SecondPaneNavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toListDetail(): NavDirections = SecondPaneNavGraphDirections.toListDetail()

    public fun toLocationStats(): NavDirections = SecondPaneNavGraphDirections.toLocationStats()

    public fun toProductStatFragment(): NavDirections =
        SecondPaneNavGraphDirections.toProductStatFragment()

    /**
     * All four segment values are passed as strings, including the creation date and time, in the
     * order id, name, date, time.
     */
    public fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): NavDirections = SecondPaneNavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)
  }
}
