/*
 * Supplies NavDirections objects for leaving the segment detail screen. One nested data class
 * describes the action from this screen to another segment detail. It packs its four strings into
 * a Bundle under the keys SegmentDetailFragmentArgs reads. Every other companion method passes its
 * arguments unchanged to SecondPaneNavGraphDirections, so those destinations and their argument
 * handling are defined there.
 */
package com.zoho.ma.viewpresenter.contactcontainer.segment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zoho.ma.R
import com.zoho.ma.SecondPaneNavGraphDirections

/**
 * The private constructor prevents instances, so callers use only the companion methods and the
 * nested class.
 */
class SegmentDetailFragmentDirections private constructor() {
    data class ActionSegmentDetailToSegmentDetail(
        val segmentId: String,
        val segmentName: String,
        val segmentCreatedDate: String,
        val segmentCreatedTime: String
    ) : NavDirections {
        /**
         * The navigation controller resolves the target destination from this action id.
         */
        override val actionId: Int
            get() = R.id.action_segment_detail_to_segment_detail

        /**
         * Builds a new Bundle on every access. The keys must match
         * SegmentDetailFragmentArgs.fromBundle, or the target screen throws
         * IllegalArgumentException when reading its arguments.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("segmentId", this.segmentId)
                result.putString("segmentName", this.segmentName)
                result.putString("segmentCreatedDate", this.segmentCreatedDate)
                result.putString("segmentCreatedTime", this.segmentCreatedTime)
                return result
            }
    }

    companion object {
        /**
         * The only factory that builds the local action class; it returns it typed as
         * NavDirections.
         */
        fun actionSegmentDetailToSegmentDetail(segmentId: String, segmentName: String, segmentCreatedDate: String, segmentCreatedTime: String): NavDirections {
            return ActionSegmentDetailToSegmentDetail(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)
        }

        /**
         * Takes the same four arguments as the method above but returns the graph-level direction
         * instead of the local action.
         */
        fun toSegmentDetail(segmentId: String, segmentName: String, segmentCreatedDate: String, segmentCreatedTime: String): NavDirections {
            return SecondPaneNavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)
        }

        fun actionNotesListFragment(): NavDirections {
            return SecondPaneNavGraphDirections.actionNotesListFragment()
        }

        /**
         * noteText defaults to the four-letter text "null", not a null reference, and is passed on
         * unchanged.
         */
        fun notesBottomSheetDialog(noteId: Int, noteText: String = "null"): NavDirections {
            return SecondPaneNavGraphDirections.notesBottomSheetDialog(noteId, noteText)
        }

        fun toListDetail(): NavDirections {
            return SecondPaneNavGraphDirections.toListDetail()
        }

        /**
         * currentTags defaults to the text "null" in the same way as noteText.
         */
        fun tagsBottomSheetDialog(position: Int, currentTags: String = "null"): NavDirections {
            return SecondPaneNavGraphDirections.tagsBottomSheetDialog(position, currentTags)
        }

        /**
         * Forwards leadId, isEmail and flag in that order.
         */
        fun actionContactDetailFragmentSelf(leadId: String, isEmail: Boolean, flag: Int): NavDirections {
            return SecondPaneNavGraphDirections.actionContactDetailFragmentSelf(leadId, isEmail, flag)
        }

        fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections {
            return SecondPaneNavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)
        }

        fun recipientListNavigation(): NavDirections {
            return SecondPaneNavGraphDirections.recipientListNavigation()
        }

        /**
         * Forwards all four arguments in the order received; statisticsType is an Int while the
         * other three are strings.
         */
        fun recipientsStatistics(campaignId: String, statisticsType: Int, reportType: String, totalCount: String): NavDirections {
            return SecondPaneNavGraphDirections.recipientsStatistics(campaignId, statisticsType, reportType, totalCount)
        }

        fun toProductStatFragment(): NavDirections {
            return SecondPaneNavGraphDirections.toProductStatFragment()
        }

        fun toEmailContentPreview(previewUrl: String): NavDirections {
            return SecondPaneNavGraphDirections.toEmailContentPreview(previewUrl)
        }

        fun actionSmsCampaignDetailContainerSelf(): NavDirections {
            return SecondPaneNavGraphDirections.actionSmsCampaignDetailContainerSelf()
        }

        /**
         * Like the other argument-free methods, it returns the graph-level direction unchanged.
         */
        fun toLocationStats(): NavDirections {
            return SecondPaneNavGraphDirections.toLocationStats()
        }
    }
}
