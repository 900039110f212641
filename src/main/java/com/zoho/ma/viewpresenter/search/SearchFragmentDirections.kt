/*
 * Exposes the app-wide navigation-graph actions as factory methods that the search screen can call
 * directly. Each method forwards its arguments unchanged and in order to the matching
 * NavGraphDirections method and returns that NavDirections. The caller then hands it to a
 * NavController. No state is kept, so the calls can happen in any order. Parameter names, types
 * and order mirror NavGraphDirections, so a change there needs the same change here.
 */
package com.zoho.ma.viewpresenter.search

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor leaves the companion object as the only way in, so the class is never
 * instantiated.
 */
class SearchFragmentDirections private constructor() {
    companion object {
        fun notesBottomSheetDialog(noteId: Int, noteContent: String? = "null"):
                NavDirections = NavGraphDirections.notesBottomSheetDialog(noteId, noteContent)

        /**
         * Callers may omit the campaign type, and an empty string is then forwarded.
         */
        fun smsSenderFragmentAction(campaignType: String = ""):
                NavDirections = NavGraphDirections.smsSenderFragmentAction(campaignType)

        fun sortFieldAction(default: String, sortBy: String? = "null", apiSortBy: String? = "null"):
                NavDirections = NavGraphDirections.sortFieldAction(default, sortBy, apiSortBy)

        fun tagsBottomSheetDialog(tagId: Int, tagContent: String? = "null"):
                NavDirections = NavGraphDirections.tagsBottomSheetDialog(tagId, tagContent)

        /**
         * Only the selected folder id is required. moduleName falls back to an empty string.
         */
        fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""):
                NavDirections = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

        /**
         * Without an explicit flag, the dialog is opened with isFromCampaignName set to false.
         */
        fun updateSmsNameDialogAction(campName: String, isFromCampaignName: Boolean = false):
                NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, isFromCampaignName)

        /**
         * Navigates from the contact detail screen to itself. It carries the lead id, its
         * subscription flag and an updated count.
         */
        fun actionContactDetailFragmentSelf(leadId: String, isSubscribe: Boolean,
                updatedCount: Int): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId,
                isSubscribe, updatedCount)

        fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

        fun addContacts(): NavDirections = NavGraphDirections.addContacts()

        fun changeSubscriptionTypeAction(leadId: String,
                subscriptionType: String): NavDirections = NavGraphDirections.changeSubscriptionTypeAction(leadId,
                subscriptionType)

        fun createSmsContentFragmentAction(): NavDirections = NavGraphDirections.createSmsContentFragmentAction()

        fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

        fun importContacts(): NavDirections = NavGraphDirections.importContacts()

        fun otherRecipientSelectFragmentAction(currentRecipient: String):
                NavDirections = NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

        fun plannerBudgetFragmentAction(plannerId: String): NavDirections = NavGraphDirections.plannerBudgetFragmentAction(plannerId)

        /**
         * Here visitorType comes last, while plannerReportFragmentAction takes it first.
         * Positional calls must follow each method's own order.
         */
        fun plannerDetailFragmentAction(
            count: Int,
            timestamp: Long,
            status: String,
            plannerId: String,
            plannerName: String,
            visitorType: PlannerVisitorType,
        ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(count, timestamp, status, plannerId, plannerName, visitorType)

        /**
         * The dates are passed as strings, not as the Long timestamp used by
         * plannerDetailFragmentAction.
         */
        fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType,
            count: Int,
            startDate: String,
            plannerId: String,
            dataCollectionStartDate: String,
        ): NavDirections = NavGraphDirections.plannerReportFragmentAction(
            visitorType,
            count,
            startDate,
            plannerId,
            dataCollectionStartDate
        )

        fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

        /**
         * count is an Int, while totalCount is passed as a String.
         */
        fun recipientsStatistics(
            campaignId: String,
            count: Int,
            reportType: String,
            totalCount: String,
        ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, count, reportType, totalCount)

        fun selectSmsRecipientsNavigatorFragmentAction():
                NavDirections = NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

        fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

        fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

        fun smsRecipientsFragmentAction(type: String):
                NavDirections = NavGraphDirections.smsRecipientsFragmentAction(type)

        /**
         * The campaign data may be null here, whereas whatsappDetailFragment requires a non-null
         * CampaignDetailArgs.
         */
        fun smscampaignDetailContainerFragmentAction(data: CampaignDetailArgs?):
                NavDirections = NavGraphDirections.smscampaignDetailContainerFragmentAction(data)

        fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections = NavGraphDirections.toActionStateBottomSheet(actionData)

        /**
         * Only sentDuration is nullable. Every other campaign field must be supplied.
         */
        fun toEmailCampaignDetail(
            campaignId: String,
            campaignName: String,
            createdDate: String,
            createdTime: String,
            status: String,
            sentDuration: String?,
        ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate, createdTime, status, sentDuration)

        fun toEmailContentPreview(previewUrl: String): NavDirections = NavGraphDirections.toEmailContentPreview(previewUrl)

        fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

        /**
         * folderDetails may be null when no folder context is passed along with the module name.
         */
        fun toFilterFragment(moduleName: String, folderDetails: FolderDetails?):
                NavDirections = NavGraphDirections.toFilterFragment(moduleName, folderDetails)

        /**
         * The start is given both as millis and, optionally, as text. Status and the text form may
         * be null.
         */
        fun toJourneyDetail(
            journeyId: String,
            journeyName: String,
            createdDateISO: String,
            startTimeInMillis: Long,
            status: String?,
            startTime: String?,
        ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, startTimeInMillis, status, startTime)

        /**
         * Takes the same four fields, in the same order, as toSegmentDetail.
         */
        fun toListDetail(listId: String, listName: String, listCreatedDate: String, listCreatedTime: String): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

        fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

        fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

        fun toPrivacyAndSecurityFragment(): NavDirections = NavGraphDirections.toPrivacyAndSecurityFragment()

        fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

        /**
         * Takes the same SearchModule type that SearchFragmentArgs carries, so the search screen
         * can be opened again for another module.
         */
        fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

        fun toSegmentDetail(segmentId: String, segmentName: String, segmentCreatedDate: String, segmentCreatedTime: String): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)

        fun toSettings(): NavDirections = NavGraphDirections.toSettings()

        fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

        fun whatsAppContentFragmentAction(): NavDirections = NavGraphDirections.whatsAppContentFragmentAction()

        /**
         * Unlike smscampaignDetailContainerFragmentAction, this requires a non-null
         * CampaignDetailArgs.
         */
        fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections = NavGraphDirections.whatsappDetailFragment(args)

        /**
         * Both the content URL and its type string are required.
         */
        fun whatsappFullScreenContentAction(url: String, type: String):
                NavDirections = NavGraphDirections.whatsappFullScreenContentAction(url, type)
    }
}
