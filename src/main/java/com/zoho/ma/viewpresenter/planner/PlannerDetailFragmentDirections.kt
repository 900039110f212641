package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import t5.a0_2

/**
 * Holds no state, and the private constructor leaves only the companion functions. Each forwards
 * its arguments unchanged to NavGraphDirections, so the argument rules are those of
 * NavGraphDirections.
 */
class PlannerDetailFragmentDirections private constructor() {
    companion object {
        /**
         * Arguments follow the order of the PlannerDetailFragmentArgs constructor. Swapping two of
         * the String arguments, such as plannerId and plannerName, still compiles.
         */
        fun plannerDetailFragmentAction(plannerType: Int, createdDate: Long, status: String, plannerId: String, plannerName: String, visitorType: PlannerVisitorType): a0_2 = NavGraphDirections.plannerDetailFragmentAction(plannerType, createdDate, status, plannerId, plannerName, visitorType)

        fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): a0_2 = NavGraphDirections.toActionStateBottomSheet(actionData)

        fun actionNotesListFragment(): a0_2 = NavGraphDirections.actionNotesListFragment()

        /**
         * moduleName defaults to an empty string, not null.
         */
        fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): a0_2 = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

        fun actionContactDetailFragmentSelf(leadId: String, shouldNavigateToSms: Boolean, smsRecipientAction: Int): a0_2 = NavGraphDirections.actionContactDetailFragmentSelf(leadId, shouldNavigateToSms, smsRecipientAction)

        fun toListDetail(listId: String, listName: String, listCreatedDate: String, listCreatedTime: String): a0_2 = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

        fun smsRecipientsFragmentAction(type: String): a0_2 = NavGraphDirections.smsRecipientsFragmentAction(type)

        fun recipientListNavigation(): a0_2 = NavGraphDirections.recipientListNavigation()

        fun filterBottomSheetAction(): a0_2 = NavGraphDirections.filterBottomSheetAction()

        fun toEmailContentPreview(previewUrl: String): a0_2 = NavGraphDirections.toEmailContentPreview(previewUrl)

        /**
         * field and order default to the four-character string "null", not a null reference, so a
         * receiver testing for null sees a value here.
         */
        fun sortFieldAction(default: String, field: String? = "null", order: String? = "null"): a0_2 = NavGraphDirections.sortFieldAction(default, field, order)

        fun toEmailDetail(): a0_2 = NavGraphDirections.toEmailDetail()

        fun selectSmsRecipientsNavigatorFragmentAction(): a0_2 = NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

        fun toLocationStats(): a0_2 = NavGraphDirections.toLocationStats()

        fun addContacts(): a0_2 = NavGraphDirections.addContacts()

        fun toSegmentDetail(segmentId: String, segmentName: String, segmentCreatedDate: String, segmentCreatedTime: String): a0_2 = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)

        fun otherRecipientSelectFragmentAction(currentRecipient: String): a0_2 = NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

        fun createSmsContentFragmentAction(): a0_2 = NavGraphDirections.createSmsContentFragmentAction()

        fun toLoginFragment(): a0_2 = NavGraphDirections.toLoginFragment()

        /**
         * source also defaults to the text "null", and notesBottomSheetDialog does the same.
         */
        fun tagsBottomSheetDialog(position: Int, source: String? = "null"): a0_2 = NavGraphDirections.tagsBottomSheetDialog(position, source)

        fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): a0_2 = NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

        fun toPrivacyAndSecurityFragment(): a0_2 = NavGraphDirections.toPrivacyAndSecurityFragment()

        fun toFilterFragment(moduleName: String, details: FolderDetails?): a0_2 = NavGraphDirections.toFilterFragment(moduleName, details)

        fun importContacts(): a0_2 = NavGraphDirections.importContacts()

        fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): a0_2 = NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

        fun smsGatewayListAction(): a0_2 = NavGraphDirections.smsGatewayListAction()

        fun smsPreviewFragment(): a0_2 = NavGraphDirections.smsPreviewFragment()

        fun smsSenderFragmentAction(campaignType: String = ""): a0_2 = NavGraphDirections.smsSenderFragmentAction(campaignType)

        fun updateSmsNameDialogAction(campName: String, isFromSchedule: Boolean = false): a0_2 = NavGraphDirections.updateSmsNameDialogAction(campName, isFromSchedule)

        fun toProductStatFragment(): a0_2 = NavGraphDirections.toProductStatFragment()

        fun plannerBudgetFragmentAction(plannerId: String): a0_2 = NavGraphDirections.plannerBudgetFragmentAction(plannerId)

        fun whatsappFullScreenContentAction(url: String, type: String): a0_2 = NavGraphDirections.whatsappFullScreenContentAction(url, type)

        fun toSettings(): a0_2 = NavGraphDirections.toSettings()

        fun whatsAppContentFragmentAction(): a0_2 = NavGraphDirections.whatsAppContentFragmentAction()

        /**
         * Unlike plannerDetailFragmentAction, visitorType comes first and plannerType second, and
         * the start dates are Strings rather than a Long.
         */
        fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType,
            plannerType: Int,
            startDate: String,
            plannerId: String,
            dataCollectionStartDate: String
        ): a0_2 = NavGraphDirections.plannerReportFragmentAction(visitorType, plannerType, startDate, plannerId, dataCollectionStartDate)

        fun toSettingsDialog(): a0_2 = NavGraphDirections.toSettingsDialog()

        fun whatsappDetailFragment(args: CampaignDetailArgs): a0_2 = NavGraphDirections.whatsappDetailFragment(args)

        fun notesBottomSheetDialog(position: Int, source: String? = "null"): a0_2 = NavGraphDirections.notesBottomSheetDialog(position, source)

        fun toSearch(currentModule: SearchModule): a0_2 = NavGraphDirections.toSearch(currentModule)

        fun recipientsStatistics(
            campaignId: String,
            count: Int,
            reportType: String,
            totalCount: String
        ): a0_2 = NavGraphDirections.recipientsStatistics(campaignId, count, reportType, totalCount)

        /**
         * Takes the creation time twice, as an ISO string and as a Long timestamp. status and type
         * may be null.
         */
        fun toJourneyDetail(journeyId: String, journeyName: String, createdDateISO: String, createdTimestamp: Long, status: String?, type: String?): a0_2 = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, createdTimestamp, status, type)

        fun toEmailCampaignDetail(
            campaignId: String,
            campaignName: String,
            createdDate: String,
            createdTime: String,
            status: String,
            campaignType: String?
        ): a0_2 = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate, createdTime, status, campaignType)
    }
}
