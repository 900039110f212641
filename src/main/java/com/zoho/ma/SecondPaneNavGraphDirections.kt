/*
 * Builds navigation requests for the second-pane graph, pairing an action or destination id from
 * R.id with a Bundle holding the arguments that destination reads. The nested data classes hold
 * typed values and turn them into a Bundle under fixed string keys whenever arguments is read. The
 * companion functions construct these classes and return them as NavDirections, ready to hand to a
 * NavController's navigate call. Actions that take no values return ActionOnlyNavDirections, which
 * carries only the id.
 */
package com.zoho.ma

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * With the constructor private, the outer class cannot be instantiated, so only its nested classes
 * and companion functions are usable.
 */
class SecondPaneNavGraphDirections private constructor() {
    /**
     * Being a data class, two requests with equal leadId, isSlideable and position compare equal
     * and share a hash code.
     */
    public data class ActionContactDetailFragmentSelf(
        public val leadId: String,
        public val isSlideable: Boolean,
        public val position: Int
    ) : NavDirections {
        public override val actionId: Int = R.id.action_contactDetailFragment_self

        public override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read of arguments, so a caller that edits the
                // returned Bundle does not change what later reads produce.
                val result = Bundle()
                // The key strings are what the receiving destination looks up; renaming a property
                // does not rename its key, and a key change must be matched on the reading side.
                result.putString("leadId", this.leadId)
                result.putBoolean("isSlideable", this.isSlideable)
                result.putInt("position", this.position)
                return result
            }
    }

    public data class RecipientsStatistics(
        public val campaignId: String,
        public val campaignType: Int,
        public val reportType: String,
        public val totalCount: String
    ) : NavDirections {
        public override val actionId: Int = R.id.recipientsStatistics

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("campaignId", this.campaignId)
                // campaignType is the only Int here, while totalCount is stored as a String, so
                // the receiver must use getInt for one and getString for the other.
                result.putInt("campaignType", this.campaignType)
                result.putString("reportType", this.reportType)
                result.putString("totalCount", this.totalCount)
                return result
            }
    }

    public data class ChangeSubscriptionTypeAction(
        public val leadId: String,
        public val subscriptionType: String
    ) : NavDirections {
        public override val actionId: Int = R.id.changeSubscriptionTypeAction

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("leadId", this.leadId)
                result.putString("subscriptionType", this.subscriptionType)
                return result
            }
    }

    public data class TagsBottomSheetDialog(
        public val currDataModel: Int,
        public val currLookup: String? = "null"
    ) : NavDirections {
        public override val actionId: Int = R.id.tagsBottomSheetDialog

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // These keys are snake_case (curr_data_model, curr_lookup) rather than the
                // camelCase property names, so the reader must use exactly these spellings.
                result.putInt("curr_data_model", this.currDataModel)
                result.putString("curr_lookup", this.currLookup)
                return result
            }
    }

    public data class NotesBottomSheetDialog(
        public val currentItem: Int,
        public val title: String? = "null"
    ) : NavDirections {
        public override val actionId: Int = R.id.notesBottomSheetDialog

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("currentItem", this.currentItem)
                result.putString("title", this.title)
                return result
            }
    }

    public data class ToSegmentDetail(
        public val segmentId: String,
        public val segmentName: String,
        public val segmentCreatedDate: String,
        public val segmentCreatedTime: String
    ) : NavDirections {
        public override val actionId: Int = R.id.toSegmentDetail

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("segmentId", this.segmentId)
                result.putString("segmentName", this.segmentName)
                result.putString("segmentCreatedDate", this.segmentCreatedDate)
                result.putString("segmentCreatedTime", this.segmentCreatedTime)
                return result
            }
    }

    public data class ToEmailContentPreview(
        public val previewUrl: String
    ) : NavDirections {
        public override val actionId: Int = R.id.toEmailContentPreview

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("previewUrl", this.previewUrl)
                return result
            }
    }

    companion object {
        /**
         * Each factory returns the NavDirections interface, so a caller who wants the typed fields
         * back must cast to the nested class.
         */
        public fun actionContactDetailFragmentSelf(
            leadId: String,
            isSlideable: Boolean,
            position: Int
        ): NavDirections =
                ActionContactDetailFragmentSelf(leadId, isSlideable, position)

        public fun toSegmentDetail(
            segmentId: String,
            segmentName: String,
            segmentCreatedDate: String,
            segmentCreatedTime: String
        ): NavDirections = ToSegmentDetail(segmentId, segmentName, segmentCreatedDate,
                segmentCreatedTime)

        public fun toEmailContentPreview(previewUrl: String): NavDirections =
                ToEmailContentPreview(previewUrl)

        /**
         * The parameter default repeats the class default, so calling with only currDataModel
         * yields the same Bundle as constructing the class with one argument.
         */
        public fun tagsBottomSheetDialog(currDataModel: Int, currLookup: String? = "null"):
                NavDirections = TagsBottomSheetDialog(currDataModel, currLookup)

        public fun notesBottomSheetDialog(currentItem: Int, title: String? = "null"): NavDirections
                = NotesBottomSheetDialog(currentItem, title)

        public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String):
                NavDirections = ChangeSubscriptionTypeAction(leadId, subscriptionType)

        public fun recipientsStatistics(
            campaignId: String,
            campaignType: Int,
            reportType: String,
            totalCount: String
        ): NavDirections = RecipientsStatistics(campaignId, campaignType, reportType, totalCount)

        /**
         * From here on, the functions take no values and put nothing in the Bundle, so a
         * destination reached this way must not require arguments.
         */
        public fun recipientListNavigation(): NavDirections =
                ActionOnlyNavDirections(R.id.recipientListNavigation)

        public fun toProductStatFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.toProductStatFragment)

        public fun toListDetail(): NavDirections = ActionOnlyNavDirections(R.id.toListDetail)

        public fun toLocationStats(): NavDirections = ActionOnlyNavDirections(R.id.toLocationStats)

        public fun actionSmsCampaignDetailContainerSelf(): NavDirections =
                ActionOnlyNavDirections(R.id.action_smsCampaignDetailContainer_self)

        /**
         * Each call returns a new ActionOnlyNavDirections holding only the action id.
         */
        public fun actionNotesListFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.actionNotesListFragment)
    }
}
