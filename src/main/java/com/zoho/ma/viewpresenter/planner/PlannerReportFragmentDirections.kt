/*
 * Exposes the navigation actions reachable from the planner report screen, each forwarding its
 * arguments unchanged and in the same order to the same-named function on NavGraphDirections and
 * returning the NavDirections it produces. No state is kept and no call depends on another, so the
 * functions may be called in any order. Default values are filled in here before forwarding, so a
 * caller who omits an argument gets this file's default rather than any default set on the graph
 * side.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

import androidx.navigation.NavDirections

/**
 * The private constructor stops instantiation, so every action is reached through the companion
 * object, for example PlannerReportFragmentDirections.addContacts().
 */
class PlannerReportFragmentDirections private constructor() {
    companion object {
        /**
         * Arguments are passed by position, so leadId, isClicked and position must keep this order
         * to line up with the NavGraphDirections signature.
         */
        fun actionContactDetailFragmentSelf(
            leadId: String,
            isClicked: Boolean,
            position: Int,
        ): NavDirections =
            NavGraphDirections.actionContactDetailFragmentSelf(
                leadId,
                isClicked,
                position,
            )

        fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

        fun addContacts(): NavDirections = NavGraphDirections.addContacts()

        fun changeSubscriptionTypeAction(
            leadId: String,
            subscriptionType: String,
        ): NavDirections = NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

        fun createSmsContentFragmentAction(): NavDirections = NavGraphDirections.createSmsContentFragmentAction()

        fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

        fun importContacts(): NavDirections = NavGraphDirections.importContacts()

        /**
         * When contactId is omitted, the four-letter string "null" is forwarded, not a Kotlin
         * null; only an explicit null argument reaches the target as null.
         */
        fun notesBottomSheetDialog(
            position: Int,
            contactId: String? = "null",
        ): NavDirections = NavGraphDirections.notesBottomSheetDialog(position, contactId)

        fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
            NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

        fun plannerBudgetFragmentAction(plannerId: String): NavDirections = NavGraphDirections.plannerBudgetFragmentAction(plannerId)

        /**
         * Three of these parameters are Strings passed by position, so swapping status, plannerId
         * or plannerName still compiles but delivers the values under the wrong argument names.
         */
        fun plannerDetailFragmentAction(
            postionActive: Int,
            plannerPlannerIdTimestamp: Long,
            status: String,
            plannerId: String,
            plannerName: String,
            visitorType: PlannerVisitorType,
        ): NavDirections =
            NavGraphDirections.plannerDetailFragmentAction(
                postionActive,
                plannerPlannerIdTimestamp,
                status,
                plannerId,
                plannerName,
                visitorType,
            )

        /**
         * startDate, plannerId and dataCollectionStartDate are all Strings, so their order here is
         * the only thing keeping each value under its intended argument.
         */
        fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType,
            position: Int,
            startDate: String,
            plannerId: String,
            dataCollectionStartDate: String,
        ): NavDirections =
            NavGraphDirections.plannerReportFragmentAction(
                visitorType,
                position,
                startDate,
                plannerId,
                dataCollectionStartDate,
            )

        fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

        /**
         * total is an Int while totalCount is a String; both are forwarded as given, with no
         * conversion or check that they agree.
         */
        fun recipientsStatistics(
            campaignId: String,
            total: Int,
            reportType: String,
            totalCount: String,
        ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, total, reportType, totalCount)

        fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections = NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

        fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

        fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

        fun smsRecipientsFragmentAction(type: String): NavDirections = NavGraphDirections.smsRecipientsFragmentAction(type)

        /**
         * Omitting campaignType forwards an empty string rather than leaving the argument unset.
         */
        fun smsSenderFragmentAction(campaignType: String = ""): NavDirections = NavGraphDirections.smsSenderFragmentAction(campaignType)

        /**
         * args may be null here, whereas whatsappDetailFragment below requires a non-null
         * CampaignDetailArgs.
         */
        fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
            NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

        /**
         * Only default is required; selectedName and direction fall back to the string "null" in
         * the same way as contactId in notesBottomSheetDialog.
         */
        fun sortFieldAction(
            default: String,
            selectedName: String? = "null",
            direction: String? = "null",
        ): NavDirections = NavGraphDirections.sortFieldAction(default, selectedName, direction)

        /**
         * Same contract as notesBottomSheetDialog: an omitted contactId becomes the string "null".
         */
        fun tagsBottomSheetDialog(
            position: Int,
            contactId: String? = "null",
        ): NavDirections = NavGraphDirections.tagsBottomSheetDialog(position, contactId)

        fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections = NavGraphDirections.toActionStateBottomSheet(actionData)

        /**
         * Of the six arguments only campaignStatus may be null; the five non-null Strings before
         * it are positional and must stay in this order.
         */
        fun toEmailCampaignDetail(
            campaignId: String,
            campaignName: String,
            createdDate: String,
            createdTime: String,
            status: String,
            campaignStatus: String?,
        ): NavDirections =
            NavGraphDirections.toEmailCampaignDetail(
                campaignId,
                campaignName,
                createdDate,
                createdTime,
                status,
                campaignStatus,
            )

        fun toEmailContentPreview(previewUrl: String): NavDirections = NavGraphDirections.toEmailContentPreview(previewUrl)

        fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

        /**
         * details is nullable and passed through as given, so a filter can be opened without a
         * FolderDetails.
         */
        fun toFilterFragment(
            moduleName: String,
            details: FolderDetails?,
        ): NavDirections = NavGraphDirections.toFilterFragment(moduleName, details)

        /**
         * selectedFolderId is required, while moduleName defaults to an empty string when omitted.
         */
        fun toFolderListFragment(
            selectedFolderId: String,
            moduleName: String = "",
        ): NavDirections = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

        /**
         * journeyCreatedId is a Long, separate from the String journeyId; journeyOwnerZuid and
         * journeyAudienceField may be null and are forwarded unchanged.
         */
        fun toJourneyDetail(
            journeyId: String,
            journeyName: String,
            createdDateISO: String,
            journeyCreatedId: Long,
            journeyOwnerZuid: String?,
            journeyAudienceField: String?,
        ): NavDirections =
            NavGraphDirections.toJourneyDetail(
                journeyId,
                journeyName,
                createdDateISO,
                journeyCreatedId,
                journeyOwnerZuid,
                journeyAudienceField,
            )

        /**
         * All four arguments are Strings passed by position, so id, name, date and time must keep
         * this order.
         */
        fun toListDetail(
            listId: String,
            listName: String,
            listCreatedDate: String,
            listCreatedTime: String,
        ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

        fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

        fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

        fun toPrivacyAndSecurityFragment(): NavDirections = NavGraphDirections.toPrivacyAndSecurityFragment()

        fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

        fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

        /**
         * As in toListDetail, four positional Strings whose order must match the target signature.
         */
        fun toSegmentDetail(
            segmentId: String,
            segmentName: String,
            segmentCreatedDate: String,
            segmentCreatedTime: String,
        ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)

        fun toSettings(): NavDirections = NavGraphDirections.toSettings()

        fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

        /**
         * isEdit defaults to false when only campName is given.
         */
        fun updateSmsNameDialogAction(campName: String, isEdit: Boolean = false): NavDirections =
            NavGraphDirections.updateSmsNameDialogAction(campName, isEdit)

        fun whatsAppContentFragmentAction(): NavDirections = NavGraphDirections.whatsAppContentFragmentAction()

        fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections = NavGraphDirections.whatsappDetailFragment(args)

        /**
         * url and type are both Strings, so the call order is what tells the destination which is
         * which.
         */
        fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
            NavGraphDirections.whatsappFullScreenContentAction(url, type)
    }
}
