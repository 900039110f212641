/*
 * Provides factory methods for this bottom sheet that return NavDirections for actions shared
 * across the second-pane navigation graph. Each method passes its arguments unchanged to the
 * method of the same name on SecondPaneNavGraphDirections. Because the constructor is private, the
 * companion object is the only way to reach these methods.
 */
package com.zoho.ma.viewpresenter.report

import androidx.navigation.NavDirections
import com.zoho.ma.SecondPaneNavGraphDirections

class RecipientTypeBottomSheetFragmentDirections private constructor() {
  companion object {
    fun actionSmsCampaignDetailContainerSelf(): NavDirections =
        SecondPaneNavGraphDirections.actionSmsCampaignDetailContainerSelf()

    /**
     * Passes all three values through in this order.
     */
    fun actionContactDetailFragmentSelf(
      leadId: String,
      isLeadView: Boolean,
      leadType: Int
    ): NavDirections = SecondPaneNavGraphDirections.actionContactDetailFragmentSelf(leadId,
        isLeadView, leadType)

    fun actionNotesListFragment(): NavDirections =
        SecondPaneNavGraphDirections.actionNotesListFragment()

    fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        SecondPaneNavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    /**
     * When the caller omits leadId, the default is the four-character text "null", not a Kotlin
     * null, and that text is forwarded as it is.
     */
    fun notesBottomSheetDialog(module: Int, leadId: String? = "null"): NavDirections =
        SecondPaneNavGraphDirections.notesBottomSheetDialog(module, leadId)

    fun recipientListNavigation(): NavDirections =
        SecondPaneNavGraphDirections.recipientListNavigation()

    /**
     * Forwards all four values in this order, with totalCount as a String; campaignType and
     * reportType have the same names and types as the fields in
     * RecipientTypeBottomSheetFragmentArgs.
     */
    fun recipientsStatistics(
      campaignId: String,
      campaignType: Int,
      reportType: String,
      totalCount: String
    ): NavDirections = SecondPaneNavGraphDirections.recipientsStatistics(campaignId, campaignType,
        reportType, totalCount)

    /**
     * Uses the same "null" text default for leadId as notesBottomSheetDialog.
     */
    fun tagsBottomSheetDialog(module: Int, leadId: String? = "null"): NavDirections =
        SecondPaneNavGraphDirections.tagsBottomSheetDialog(module, leadId)

    fun toEmailContentPreview(previewUrl: String): NavDirections =
        SecondPaneNavGraphDirections.toEmailContentPreview(previewUrl)

    fun toListDetail(): NavDirections = SecondPaneNavGraphDirections.toListDetail()

    fun toLocationStats(): NavDirections = SecondPaneNavGraphDirections.toLocationStats()

    fun toProductStatFragment(): NavDirections = SecondPaneNavGraphDirections.toProductStatFragment()

    /**
     * The segment's creation date and time are passed as two separate strings.
     */
    fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String
    ): NavDirections = SecondPaneNavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)
  }
}
