/*
 * Builds NavDirections for this fragment by forwarding each call unchanged to the matching
 * graph-level action in SecondPaneNavGraphDirections. It holds no state. Each function returns a
 * value for NavController.navigate and does no checks of its own, so argument validity rests with
 * the target action. Arguments are passed positionally except in changeSubscriptionTypeAction and
 * toSegmentDetail, which use named arguments.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.navigation.NavDirections
import com.zoho.ma.SecondPaneNavGraphDirections

/**
 * The private constructor means only the companion functions are used; no instance is ever
 * created.
 */
class EcommerceProductDetailFragmentDirections private constructor() {
    companion object {
        /**
         * Arguments are forwarded positionally, so the order leadId, isSelf, position must match
         * the target action's parameter order.
         */
        fun actionContactDetailFragmentSelf(
            leadId: String,
            isSelf: Boolean,
            position: Int
        ): NavDirections = SecondPaneNavGraphDirections.Companion.actionContactDetailFragmentSelf(
            leadId,
            isSelf,
            position
        )


        /**
         * The no-argument builders here and below only return the graph action's directions, so
         * they carry no arguments to the destination.
         */
        fun actionNotesListFragment(): NavDirections =
            SecondPaneNavGraphDirections.Companion.actionNotesListFragment()


        fun actionSmsCampaignDetailContainerSelf(): NavDirections =
            SecondPaneNavGraphDirections.Companion.actionSmsCampaignDetailContainerSelf()


        /**
         * Named arguments keep leadId and subscriptionType mapped correctly even if the target
         * declares them in another order, since both are Strings.
         */
        fun changeSubscriptionTypeAction(
            leadId: String,
            subscriptionType: String
        ): NavDirections =
            SecondPaneNavGraphDirections.Companion.changeSubscriptionTypeAction(
                leadId = leadId,
                subscriptionType = subscriptionType
            )


        /**
         * When label is omitted, this function's own default is what gets forwarded, not any
         * default declared by the target action.
         */
        fun notesBottomSheetDialog(position: Int, label: String = "null"): NavDirections =
            SecondPaneNavGraphDirections.Companion.notesBottomSheetDialog(position, label)


        fun recipientListNavigation(): NavDirections =
            SecondPaneNavGraphDirections.Companion.recipientListNavigation()


        /**
         * All four values go positionally; totalCount is a String, not a number, so callers must
         * format the count before passing it.
         */
        fun recipientsStatistics(
            campaignId: String,
            position: Int,
            reportType: String,
            totalCount: String
        ): NavDirections =
            SecondPaneNavGraphDirections.Companion.recipientsStatistics(
                campaignId,
                position,
                reportType,
                totalCount
            )


        fun tagsBottomSheetDialog(position: Int, label: String = "null"): NavDirections =
            SecondPaneNavGraphDirections.Companion.tagsBottomSheetDialog(position, label)


        fun toEmailContentPreview(previewUrl: String): NavDirections =
            SecondPaneNavGraphDirections.Companion.toEmailContentPreview(previewUrl)


        fun toListDetail(): NavDirections = SecondPaneNavGraphDirections.Companion.toListDetail()


        fun toLocationStats(): NavDirections =
            SecondPaneNavGraphDirections.Companion.toLocationStats()


        fun toProductStatFragment(): NavDirections =
            SecondPaneNavGraphDirections.Companion.toProductStatFragment()


        /**
         * Named arguments matter here because all four parameters are Strings, and a positional
         * swap would still compile.
         */
        fun toSegmentDetail(
            segmentId: String,
            segmentName: String,
            segmentCreatedDate: String,
            segmentCreatedTime: String
        ): NavDirections = SecondPaneNavGraphDirections.Companion.toSegmentDetail(
            segmentId = segmentId,
            segmentName = segmentName,
            segmentCreatedDate = segmentCreatedDate,
            segmentCreatedTime = segmentCreatedTime
        )
    }
}
