/*
 * Exposes navigation actions for the content preview screen by forwarding each call, with its
 * arguments unchanged and in the same order, to the same-named function on
 * SecondPaneNavGraphDirections. The screen thereby reaches the second-pane graph's shared
 * destinations through its own directions object. No state is kept, so the calls can be made in
 * any order.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.SecondPaneNavGraphDirections

/**
 * The private constructor blocks instances, so every action is reached through the companion
 * object, as in ContentPreviewFragmentDirections.toListDetail().
 */
class ContentPreviewFragmentDirections private constructor() {
    companion object {
        fun toProductStatFragment() = SecondPaneNavGraphDirections.toProductStatFragment()

        fun toLocationStats() = SecondPaneNavGraphDirections.toLocationStats()

        fun toListDetail() = SecondPaneNavGraphDirections.toListDetail()

        fun actionSmsCampaignDetailContainerSelf(

        ) = SecondPaneNavGraphDirections.actionSmsCampaignDetailContainerSelf()

        /**
         * count is an Int while totalCount is a String, and both pass through without conversion.
         */
        fun recipientsStatistics(
            campaignId: String,
            count: Int,
            reportType: String,
            totalCount: String
        ) = SecondPaneNavGraphDirections.recipientsStatistics(
            campaignId,
            count,
            reportType,
            totalCount
        )

        fun recipientListNavigation(

        ) = SecondPaneNavGraphDirections.recipientListNavigation()

        /**
         * When source is omitted, the four-character text "null" is passed on rather than a Kotlin
         * null, and notesBottomSheetDialog uses the same default.
         */
        fun tagsBottomSheetDialog(
            id: Int,
            source: String? = "null"
        ) = SecondPaneNavGraphDirections.tagsBottomSheetDialog(id, source)

        fun notesBottomSheetDialog(
            id: Int,
            source: String? = "null"
        ) = SecondPaneNavGraphDirections.notesBottomSheetDialog(id, source)

        fun actionNotesListFragment(

        ) = SecondPaneNavGraphDirections.actionNotesListFragment()

        fun actionContactDetailFragmentSelf(
            leadId: String,
            isConversationList: Boolean,
            displayType: Int
        ) = SecondPaneNavGraphDirections.actionContactDetailFragmentSelf(
            leadId, isConversationList, displayType
        )

        fun toEmailContentPreview(previewUrl: String) =
            SecondPaneNavGraphDirections.toEmailContentPreview(previewUrl)

        fun toSegmentDetail(
            segmentId: String,
            segmentName: String,
            segmentCreatedDate: String,
            segmentCreatedTime: String
        ) = SecondPaneNavGraphDirections.toSegmentDetail(
            segmentId,
            segmentName,
            segmentCreatedDate,
            segmentCreatedTime
        )

        fun changeSubscriptionTypeAction(
            leadId: String,
            subscriptionType: String
        ) = SecondPaneNavGraphDirections.changeSubscriptionTypeAction(
            leadId, subscriptionType
        )
    }
}
