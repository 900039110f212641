/*
 * Gives this fragment a single place to build navigation directions: each companion function
 * passes its arguments straight to the matching SecondPaneNavGraphDirections action and returns
 * the result. The private constructor stops instances from being made, so callers use the
 * companion functions only. This class adds no logic or checks of its own, so argument rules are
 * whatever the forwarded action enforces.
 */
package com.zoho.ma.viewpresenter.recipient

import androidx.navigation.NavDirections

import com.zoho.ma.SecondPaneNavGraphDirections

class RecipientListFragmentDirections private constructor() {
    companion object {
        fun actionContactDetailFragmentSelf(leadId: String, isSelf: Boolean, index: Int): NavDirections =
            SecondPaneNavGraphDirections.actionContactDetailFragmentSelf(leadId, isSelf, index)

        fun actionNotesListFragment(): NavDirections = SecondPaneNavGraphDirections.actionNotesListFragment()

        fun actionSmsCampaignDetailContainerSelf(): NavDirections = SecondPaneNavGraphDirections.actionSmsCampaignDetailContainerSelf()

        fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
            SecondPaneNavGraphDirections.changeSubscriptionTypeAction(
                leadId,
                subscriptionType
            )

        /**
         * The default for data is the four-character string "null", not a Kotlin null, so callers
         * that leave it out pass that text.
         */
        fun notesBottomSheetDialog(leadId: Int, data: String? = "null"): NavDirections =
            SecondPaneNavGraphDirections.notesBottomSheetDialog(leadId, data)

        fun recipientListNavigation(): NavDirections = SecondPaneNavGraphDirections.recipientListNavigation()

        /**
         * Return type is inferred from the forwarded call, unlike the functions above that declare
         * NavDirections.
         */
        fun recipientsStatistics(campaignId: String, index: Int, reportType: String, totalCount: String) =
            SecondPaneNavGraphDirections.recipientsStatistics(campaignId, index, reportType, totalCount)

        /**
         * Same as notesBottomSheetDialog: leaving out data sends the string "null".
         */
        fun tagsBottomSheetDialog(leadId: Int, data: String? = "null") =
            SecondPaneNavGraphDirections.tagsBottomSheetDialog(leadId, data)

        fun toEmailContentPreview(previewUrl: String) = SecondPaneNavGraphDirections.toEmailContentPreview(previewUrl)

        fun toListDetail() = SecondPaneNavGraphDirections.toListDetail()

        fun toLocationStats() = SecondPaneNavGraphDirections.toLocationStats()

        fun toProductStatFragment() = SecondPaneNavGraphDirections.toProductStatFragment()

        fun toSegmentDetail(
            segmentId: String,
            segmentName: String,
            segmentCreatedDate: String,
            segmentCreatedTime: String
        ) = SecondPaneNavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)
    }
}
