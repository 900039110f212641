/*
 * Gives the planner detail screen its navigation actions, each a function returning NavDirections.
 * Every function passes its arguments unchanged to the function of the same name on
 * NavGraphDirections. This object adds no routing of its own; destinations, argument keys and any
 * checks are handled in NavGraphDirections. Default values are declared again here rather than
 * inherited, so a caller that omits an argument gets the value written in this file.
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
 * The private constructor leaves no way to create an instance, so callers use only the companion
 * functions.
 */
class PlannerDetailFragmentDirections private constructor() {
    companion object {
        /**
         * Takes the same six values, names and order as the PlannerDetailFragmentArgs constructor.
         */
        fun plannerDetailFragmentAction(plannerType: Int, createdDate: Long, status: String, plannerId: String, plannerName: String, visitorType: PlannerVisitorType): NavDirections = NavGraphDirections.plannerDetailFragmentAction(plannerType, createdDate, status, plannerId, plannerName, visitorType)

        /**
         * The whole ActionStateBottomSheet.ActionModel is passed as one argument, not split into
         * fields.
         */
        fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections = NavGraphDirections.toActionStateBottomSheet(actionData)

        fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

        /**
         * moduleName defaults to an empty string when omitted; selectedFolderId has no default.
         */
        fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

        fun actionContactDetailFragmentSelf(leadId: String, shouldNavigateToSms: Boolean, smsRecipientAction: Int): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, shouldNavigateToSms, smsRecipientAction)

        /**
         * The list's creation date and time are passed as two separate strings.
         */
        fun toListDetail(listId: String, listName: String, listCreatedDate: String, listCreatedTime: String): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

        fun smsRecipientsFragmentAction(type: String): NavDirections = NavGraphDirections.smsRecipientsFragmentAction(type)

        fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

        fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

        fun toEmailContentPreview(previewUrl: String): NavDirections = NavGraphDirections.toEmailContentPreview(previewUrl)

        /**
         * field and order default to the four-letter text "null", not to a Kotlin null, so an
         * omitted argument reaches NavGraphDirections as that string; an explicit null is also
         * allowed because both types are nullable.
         */
        fun sortFieldAction(default: String, field: String? = "null", order: String? = "null"): NavDirections = NavGraphDirections.sortFieldAction(default, field, order)

        fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

        fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections = NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

        fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

        fun addContacts(): NavDirections = NavGraphDirections.addContacts()

        fun toSegmentDetail(segmentId: String, segmentName: String, segmentCreatedDate: String, segmentCreatedTime: String): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)

        fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections = NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

        fun createSmsContentFragmentAction(): NavDirections = NavGraphDirections.createSmsContentFragmentAction()

        fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

        /**
         * source likewise defaults to the text "null" rather than a null reference.
         */
        fun tagsBottomSheetDialog(position: Int, source: String? = "null"): NavDirections = NavGraphDirections.tagsBottomSheetDialog(position, source)

        /**
         * args may be null here, while whatsappDetailFragment below requires a non-null
         * CampaignDetailArgs.
         */
        fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections = NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

        fun toPrivacyAndSecurityFragment(): NavDirections = NavGraphDirections.toPrivacyAndSecurityFragment()

        /**
         * details may be null, but moduleName may not.
         */
        fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections = NavGraphDirections.toFilterFragment(moduleName, details)

        fun importContacts(): NavDirections = NavGraphDirections.importContacts()

        fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections = NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

        fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

        fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

        /**
         * campaignType defaults to an empty string, so the function can be called with no
         * arguments.
         */
        fun smsSenderFragmentAction(campaignType: String = ""): NavDirections = NavGraphDirections.smsSenderFragmentAction(campaignType)

        /**
         * isFromSchedule defaults to false, so a plain call passes only the name.
         */
        fun updateSmsNameDialogAction(campName: String, isFromSchedule: Boolean = false): NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, isFromSchedule)

        fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

        /**
         * Only the planner id is passed on.
         */
        fun plannerBudgetFragmentAction(plannerId: String): NavDirections = NavGraphDirections.plannerBudgetFragmentAction(plannerId)

        fun whatsappFullScreenContentAction(url: String, type: String): NavDirections = NavGraphDirections.whatsappFullScreenContentAction(url, type)

        fun toSettings(): NavDirections = NavGraphDirections.toSettings()

        fun whatsAppContentFragmentAction(): NavDirections = NavGraphDirections.whatsAppContentFragmentAction()

        /**
         * The parameter order differs from plannerDetailFragmentAction: visitorType comes first,
         * and startDate and dataCollectionStartDate are strings where that function takes
         * createdDate as a Long.
         */
        fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType,
            plannerType: Int,
            startDate: String,
            plannerId: String,
            dataCollectionStartDate: String
        ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, plannerType, startDate, plannerId, dataCollectionStartDate)

        fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

        fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections = NavGraphDirections.whatsappDetailFragment(args)

        /**
         * source defaults to the text "null", as in tagsBottomSheetDialog.
         */
        fun notesBottomSheetDialog(position: Int, source: String? = "null"): NavDirections = NavGraphDirections.notesBottomSheetDialog(position, source)

        /**
         * The caller names the SearchModule the search starts from, passed as the currentModule
         * argument.
         */
        fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

        /**
         * count is an Int while totalCount is a String; both are passed through as given, with no
         * conversion.
         */
        fun recipientsStatistics(
            campaignId: String,
            count: Int,
            reportType: String,
            totalCount: String
        ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, count, reportType, totalCount)

        /**
         * Unlike toListDetail and toSegmentDetail, which take date and time strings, this takes
         * createdDateISO as a String plus createdTimestamp as a Long; status and type may be null.
         */
        fun toJourneyDetail(journeyId: String, journeyName: String, createdDateISO: String, createdTimestamp: Long, status: String?, type: String?): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, createdTimestamp, status, type)

        /**
         * campaignType is the only nullable parameter; status is required here, unlike in
         * toJourneyDetail.
         */
        fun toEmailCampaignDetail(
            campaignId: String,
            campaignName: String,
            createdDate: String,
            createdTime: String,
            status: String,
            campaignType: String?
        ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate, createdTime, status, campaignType)
    }
}
