/*
 * Lists the navigation actions reachable from the tags bottom sheet. Each one passes its arguments
 * unchanged, in order, to the same-named function on SecondPaneNavGraphDirections, so every
 * returned NavDirections comes from that shared graph object. The private constructor means the
 * companion functions are the only entry points.
 */
package com.zoho.ma.viewpresenter.contactdetail

import androidx.navigation.NavDirections
import com.zoho.ma.SecondPaneNavGraphDirections

class TagsBottomSheetFragmentDirections private constructor() {
  companion object {
    /**
     * Navigates contact detail to itself with a new lead id, a flag for opening the activities tab
     * and a previous-fragment value.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      open_activities_tab: Boolean,
      previous_fragment: Int
    ): NavDirections = SecondPaneNavGraphDirections.actionContactDetailFragmentSelf(leadId, open_activities_tab, previous_fragment)

    public fun actionNotesListFragment(): NavDirections =
        SecondPaneNavGraphDirections.actionNotesListFragment()

    public fun actionSmsCampaignDetailContainerSelf(): NavDirections =
        SecondPaneNavGraphDirections.actionSmsCampaignDetailContainerSelf()

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        SecondPaneNavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    public
        /**
         * curr_lookup defaults to the text "null", matching the default in
         * TagsBottomSheetFragmentArgs.
         */
        fun notesBottomSheetDialog(curr_data_model: Int,
            curr_lookup: String? = "null"): NavDirections =
        SecondPaneNavGraphDirections.notesBottomSheetDialog(curr_data_model,
            curr_lookup)

    public fun recipientListNavigation(): NavDirections =
        SecondPaneNavGraphDirections.recipientListNavigation()

    public fun recipientsStatistics(
      campaignId: String,
      campaignType: Int,
      reportType: String,
      totalCount: String
    ): NavDirections = SecondPaneNavGraphDirections.recipientsStatistics(campaignId, campaignType, reportType,
        totalCount)

    public
        /**
         * Takes the same two values as TagsBottomSheetFragmentArgs, with the same "null" text
         * default for the lookup.
         */
        fun tagsBottomSheetDialog(curr_data_model: Int,
            curr_lookup: String? = "null"): NavDirections =
        SecondPaneNavGraphDirections.tagsBottomSheetDialog(curr_data_model, curr_lookup)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        SecondPaneNavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toListDetail(): NavDirections = SecondPaneNavGraphDirections.toListDetail()

    public fun toLocationStats(): NavDirections =
        SecondPaneNavGraphDirections.toLocationStats()

    public fun toProductStatFragment(): NavDirections = SecondPaneNavGraphDirections.toProductStatFragment()

    public
        /**
         * All four segment values are strings and are passed on in the order given.
         */
        fun toSegmentDetail(segmentId: String, segmentName: String, segmentCreatedDate: String,
        segmentCreatedTime: String): NavDirections = SecondPaneNavGraphDirections.toSegmentDetail(segmentId,
        segmentName, segmentCreatedDate, segmentCreatedTime)
  }
}
