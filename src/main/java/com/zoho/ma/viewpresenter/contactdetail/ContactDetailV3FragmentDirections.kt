/*
 * Supplies navigation actions for the contact detail screen by forwarding each call unchanged to
 * the factory of the same name on SecondPaneNavGraphDirections, keeping argument order and
 * returning the NavDirections it builds. No state is held, so calls may come in any order.
 */
package com.zoho.ma.viewpresenter.contactdetail

import androidx.navigation.NavDirections
import com.zoho.ma.SecondPaneNavGraphDirections

/**
 * The private constructor blocks instances, so every action is reached through the companion
 * object.
 */
public class ContactDetailV3FragmentDirections private constructor() {
    public companion object {
        /**
         * Passes leadId, isFromAddLead and FROM_FRAG_NAME positionally, so their order must match
         * the target factory.
         */
        public fun actionContactDetailFragmentSelf(
            leadId: String,
            isFromAddLead: Boolean,
            FROM_FRAG_NAME: Int,
        ): NavDirections = SecondPaneNavGraphDirections.actionContactDetailFragmentSelf(
            leadId,
            isFromAddLead,
            FROM_FRAG_NAME
        )

        public fun actionNotesListFragment(): NavDirections =
                SecondPaneNavGraphDirections.actionNotesListFragment()

        public fun actionSmsCampaignDetailContainerSelf(): NavDirections =
                SecondPaneNavGraphDirections.actionSmsCampaignDetailContainerSelf()

        public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String):
                NavDirections =
                SecondPaneNavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

        /**
         * When omitted, recordID defaults to the four-character string "null", not a Kotlin null;
         * callers can still pass a real null explicitly.
         */
        public fun notesBottomSheetDialog(type: Int, recordID: String? = "null"): NavDirections =
                SecondPaneNavGraphDirections.notesBottomSheetDialog(type, recordID)

        public fun recipientListNavigation(): NavDirections =
                SecondPaneNavGraphDirections.recipientListNavigation()

        /**
         * subscriptionType is passed as an Int while totalCount is passed as a String, and both go
         * through untouched.
         */
        public fun recipientsStatistics(
            campaignId: String,
            subscriptionType: Int,
            reportType: String,
            totalCount: String,
        ): NavDirections = SecondPaneNavGraphDirections.recipientsStatistics(
            campaignId,
            subscriptionType,
            reportType,
            totalCount
        )

        /**
         * Uses the same string default for recordID as notesBottomSheetDialog.
         */
        public fun tagsBottomSheetDialog(type: Int, recordID: String? = "null"): NavDirections =
                SecondPaneNavGraphDirections.tagsBottomSheetDialog(type, recordID)

        public fun toEmailContentPreview(previewUrl: String): NavDirections =
                SecondPaneNavGraphDirections.toEmailContentPreview(previewUrl)

        public fun toListDetail(): NavDirections = SecondPaneNavGraphDirections.toListDetail()

        public fun toLocationStats(): NavDirections = SecondPaneNavGraphDirections.toLocationStats()

        public fun toProductStatFragment(): NavDirections =
                SecondPaneNavGraphDirections.toProductStatFragment()

        /**
         * The segment's creation date and time travel as two separate strings.
         */
        public fun toSegmentDetail(
            segmentId: String,
            segmentName: String,
            segmentCreatedDate: String,
            segmentCreatedTime: String,
        ): NavDirections = SecondPaneNavGraphDirections.toSegmentDetail(
            segmentId,
            segmentName,
            segmentCreatedDate,
            segmentCreatedTime
        )
    }
}
