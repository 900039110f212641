/*
 * Gives the recipient-selection screen one named entry point for each navigation destination it
 * can open. Every function forwards its arguments unchanged, in the same order, to the function of
 * the same name on NavGraphDirections and returns that result. The class holds no state, and calls
 * can be made in any order.
 */
package com.zoho.ma.viewpresenter.sms.ui

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor stops anyone creating an instance, so callers use the companion
 * functions through the class name, for example
 * OtherRecipientSelectionFragmentDirections.addContacts().
 */
class OtherRecipientSelectionFragmentDirections private constructor() {
    companion object {
        /**
         * The default for note is the four-character text "null", not a null reference, so a call
         * that passes only index forwards that literal string.
         */
        fun notesBottomSheetDialog(index: Int, note: String? = "null") = NavGraphDirections.notesBottomSheetDialog(index, note)

        /**
         * As with note above, secondary and tertiary default to the text "null" rather than a null
         * reference; only default is required.
         */
        fun sortFieldAction(default: String, secondary: String? = "null", tertiary: String? = "null") = NavGraphDirections.sortFieldAction(default, secondary, tertiary)

        /**
         * The tag default is again the literal string "null", so callers that mean "no tag" must
         * pass a real null explicitly.
         */
        fun tagsBottomSheetDialog(index: Int, tag: String? = "null") = NavGraphDirections.tagsBottomSheetDialog(index, tag)

        /**
         * When the caller omits flag, false is forwarded.
         */
        fun updateSmsNameDialogAction(campName: String, flag: Boolean = false) = NavGraphDirections.updateSmsNameDialogAction(campName, flag)

        fun actionContactDetailFragmentSelf(leadId: String, flag: Boolean, index: Int) = NavGraphDirections.actionContactDetailFragmentSelf(leadId, flag, index)

        fun actionNotesListFragment() = NavGraphDirections.actionNotesListFragment()

        fun addContacts() = NavGraphDirections.addContacts()

        fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String) = NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

        fun createSmsContentFragmentAction() = NavGraphDirections.createSmsContentFragmentAction()

        fun filterBottomSheetAction() = NavGraphDirections.filterBottomSheetAction()

        fun importContacts() = NavGraphDirections.importContacts()

        fun otherRecipientSelectFragmentAction(currentRecipient: String) = NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

        fun plannerBudgetFragmentAction(plannerId: String) = NavGraphDirections.plannerBudgetFragmentAction(plannerId)

        /**
         * Arguments are matched by position. status, plannerId and plannerName are all Strings, so
         * if this order drifts from NavGraphDirections the code still compiles but sends the
         * values to the wrong arguments.
         */
        fun plannerDetailFragmentAction(position: Int, timestamp: Long, status: String, plannerId: String, plannerName: String, visitorType: PlannerVisitorType) = NavGraphDirections.plannerDetailFragmentAction(position, timestamp, status, plannerId, plannerName, visitorType)

        /**
         * Three of these arguments are Strings (startDate, plannerId, dataCollectionStartDate), so
         * a change in their order would not be caught by the compiler.
         */
        fun plannerReportFragmentAction(visitorType: PlannerVisitorType, index: Int, startDate: String, plannerId: String, dataCollectionStartDate: String) = NavGraphDirections.plannerReportFragmentAction(visitorType, index, startDate, plannerId, dataCollectionStartDate)

        fun recipientListNavigation() = NavGraphDirections.recipientListNavigation()

        fun recipientsStatistics(campaignId: String, index: Int, reportType: String, totalCount: String) = NavGraphDirections.recipientsStatistics(campaignId, index, reportType, totalCount)

        fun selectSmsRecipientsNavigatorFragmentAction() = NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

        fun smsGatewayListAction() = NavGraphDirections.smsGatewayListAction()

        fun smsPreviewFragment() = NavGraphDirections.smsPreviewFragment()

        fun smsRecipientsFragmentAction(type: String) = NavGraphDirections.smsRecipientsFragmentAction(type)

        fun smsSenderFragmentAction(campaignType: String = "") = NavGraphDirections.smsSenderFragmentAction(campaignType)

        /**
         * args is nullable here, while whatsappDetailFragment below requires a non-null
         * CampaignDetailArgs.
         */
        fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?) = NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

        fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel) = NavGraphDirections.toActionStateBottomSheet(actionData)

        /**
         * Five of the six arguments are Strings, and only campModuleName may be null, so keep this
         * order the same as in NavGraphDirections.
         */
        fun toEmailCampaignDetail(campaignId: String, campaignName: String, createdDate: String, createdTime: String, status: String, campModuleName: String?) = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate, createdTime, status, campModuleName)

        fun toEmailContentPreview(previewUrl: String) = NavGraphDirections.toEmailContentPreview(previewUrl)

        fun toEmailDetail() = NavGraphDirections.toEmailDetail()

        /**
         * details may be null, and it is forwarded as given.
         */
        fun toFilterFragment(moduleName: String, details: FolderDetails?) = NavGraphDirections.toFilterFragment(moduleName, details)

        /**
         * Only moduleName has a default; selectedFolderId must always be supplied.
         */
        fun toFolderListFragment(selectedFolderId: String, moduleName: String = "") = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

        /**
         * Only createdTime and status may be null; timestamp is a Long, separate from the String
         * createdDateISO.
         */
        fun toJourneyDetail(journeyId: String, journeyName: String, createdDateISO: String, timestamp: Long, createdTime: String?, status: String?) = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, timestamp, createdTime, status)

        /**
         * All four arguments are Strings, so the order matters and the compiler will not check it.
         */
        fun toListDetail(listId: String, listName: String, listCreatedDate: String, listCreatedTime: String) = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

        fun toLocationStats() = NavGraphDirections.toLocationStats()

        fun toLoginFragment() = NavGraphDirections.toLoginFragment()

        fun toPrivacyAndSecurityFragment() = NavGraphDirections.toPrivacyAndSecurityFragment()

        fun toProductStatFragment() = NavGraphDirections.toProductStatFragment()

        fun toSearch(currentModule: SearchModule) = NavGraphDirections.toSearch(currentModule)

        /**
         * As with toListDetail, all four arguments are Strings and are forwarded by position.
         */
        fun toSegmentDetail(segmentId: String, segmentName: String, segmentCreatedDate: String, segmentCreatedTime: String) = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)

        fun toSettings() = NavGraphDirections.toSettings()

        fun toSettingsDialog() = NavGraphDirections.toSettingsDialog()

        fun whatsAppContentFragmentAction() = NavGraphDirections.whatsAppContentFragmentAction()

        fun whatsappDetailFragment(args: CampaignDetailArgs) = NavGraphDirections.whatsappDetailFragment(args)

        fun whatsappFullScreenContentAction(url: String, type: String) = NavGraphDirections.whatsappFullScreenContentAction(url, type)
    }
}
