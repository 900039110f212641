/*
 * Lists the navigation actions available from the action-state bottom sheet. Each function builds
 * a NavDirections by passing its arguments, unchanged and in the same order, to the
 * NavGraphDirections function of the same name. The default values written here are applied before
 * forwarding. A caller that leaves out an argument therefore sends these defaults. Many of the
 * functions take no arguments and simply return the shared action.
 */
package com.zoho.ma

import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import androidx.navigation.NavDirections

/**
 * The private constructor leaves only the companion functions usable.
 */
class ActionStateBottomSheetDirections private constructor() {
    companion object {
        /**
         * All three values are passed straight through, and selectedIndex gets no range check
         * here.
         */
        fun actionContactDetailFragmentSelf(
            leadId: String,
            callingFromMyTasks: Boolean,
            selectedIndex: Int,
        ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId,
                callingFromMyTasks, selectedIndex)

        fun actionNotesListFragment(): NavDirections =
        NavGraphDirections.actionNotesListFragment()

        fun addContacts(): NavDirections = NavGraphDirections.addContacts()

        fun changeSubscriptionTypeAction(
            leadId: String,
            subscriptionType: String,
        ): NavDirections = NavGraphDirections.changeSubscriptionTypeAction(leadId,
                subscriptionType)

        fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

        fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

        fun importContacts(): NavDirections = NavGraphDirections.importContacts()

        /**
         * recordId defaults to the four-character string "null", not a Kotlin null. Callers that
         * leave it out send that text; an explicit null is also accepted because the type is
         * String?.
         */
        fun notesBottomSheetDialog(numberOfNotes: Int, recordId: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(numberOfNotes, recordId)

        fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

        fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

        /**
         * Here startDate is a Long epoch-style value, while plannerReportFragmentAction takes
         * startDate as a String, so callers must convert between the two.
         */
        fun plannerDetailFragmentAction(
            selectedNavIndex: Int,
            startDate: Long,
            status: String,
            plannerId: String,
            plannerName: String,
            visitorType: PlannerVisitorType,
        ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(selectedNavIndex,
                startDate, status, plannerId, plannerName, visitorType)

        fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType,
            oldSalpPlannerId: Int,
            startDate: String,
            plannerId: String,
            dataCollectionStartDate: String,
        ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType,
                oldSalpPlannerId, startDate, plannerId, dataCollectionStartDate)

        fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

        /**
         * oldCampaignType is an Int, but totalCount is passed as a String, so callers format the
         * count before calling.
         */
        fun recipientsStatistics(
            campaignId: String,
            oldCampaignType: Int,
            reportType: String,
            totalCount: String,
        ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, oldCampaignType,
                reportType, totalCount)

        fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

        fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

        fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

        fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

        /**
         * Leaving campaignType out forwards an empty string.
         */
        fun smsSenderFragmentAction(
            campaignType: String = "",
        ): NavDirections = NavGraphDirections.smsSenderFragmentAction(campaignType)

        /**
         * campaignDetailArgs may be null here, unlike whatsappDetailFragment, which requires a
         * non-null CampaignDetailArgs.
         */
        fun smscampaignDetailContainerFragmentAction(campaignDetailArgs: CampaignDetailArgs?):
                NavDirections = NavGraphDirections.smscampaignDetailContainerFragmentAction(campaignDetailArgs)

        /**
         * Both sortField and sortOrder default to the string "null". For example,
         * sortFieldAction("name") forwards ("name", "null", "null").
         */
        fun sortFieldAction(
            default: String,
            sortField: String? = "null",
            sortOrder: String? = "null",
        ): NavDirections = NavGraphDirections.sortFieldAction(default, sortField, sortOrder)

        /**
         * Same shape as notesBottomSheetDialog: recordId falls back to the string "null" when left
         * out.
         */
        fun tagsBottomSheetDialog(numberOfTags: Int, recordId: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(numberOfTags, recordId)

        /**
         * Takes the same non-null ActionModel type that ActionStateBottomSheetArgs requires as
         * actionData. The fully qualified name resolves to the same NavGraphDirections used by the
         * other calls.
         */
        fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
            com.zoho.ma.NavGraphDirections.toActionStateBottomSheet(actionData)

        /**
         * Only dateText may be null; the other five strings are required.
         */
        fun toEmailCampaignDetail(
            campaignId: String,
            campaignName: String,
            createdDate: String,
            createdTime: String,
            status: String,
            dateText: String?,
        ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName,
                createdDate, createdTime, status, dateText)

        fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

        fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

        /**
         * folderDetails is nullable, so the filter can be opened without a folder.
         */
        fun toFilterFragment(moduleName: String, folderDetails: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, folderDetails)

        /**
         * moduleName falls back to an empty string.
         */
        fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

        /**
         * The creation date is passed twice, as an ISO string and as a Long. isFromHomeBoard and
         * showProgressSummary are nullable Strings, not Booleans.
         */
        fun toJourneyDetail(
            journeyId: String,
            journeyName: String,
            createdDateISO: String,
            createdDateMillis: Long,
            isFromHomeBoard: String?,
            showProgressSummary: String?,
        ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
                createdDateMillis, isFromHomeBoard, showProgressSummary)

        fun toListDetail(
            listId: String,
            listName: String,
            listCreatedDate: String,
            listCreatedTime: String,
        ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate,
                listCreatedTime)

        fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

        fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

        fun toPrivacyAndSecurityFragment(): NavDirections = NavGraphDirections.toPrivacyAndSecurityFragment()

        fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

        fun toSearch(currentModule: SearchModule): NavDirections =
        NavGraphDirections.toSearch(currentModule)

        fun toSegmentDetail(
            segmentId: String,
            segmentName: String,
            segmentCreatedDate: String,
            segmentCreatedTime: String,
        ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate,
                segmentCreatedTime)

        fun toSettings(): NavDirections = NavGraphDirections.toSettings()

        fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

        /**
         * campaignMessage is false unless the caller sets it.
         */
        fun updateSmsNameDialogAction(
            campName: String,
            campaignMessage: Boolean = false,
        ): NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, campaignMessage)

        fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

        fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

        fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
    }
}
