/*
 * Offers, through companion functions, the navigation actions that can be started from the SMS
 * campaign detail container screen. Each function forwards its arguments, in the same order, to
 * the same-named function of NavGraphDirections and returns that result unchanged. Defaults
 * declared here are applied before forwarding, so a caller that omits an argument sends this
 * file's default value. Some optional String parameters default to the four-letter text "null",
 * not to a Kotlin null.
 */
package com.zoho.ma.viewpresenter.sms.ui

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor blocks instantiation, so callers only use the companion functions.
 */
class SmsCampaignDetailContainerFragmentDirections private constructor() {
    companion object {
        fun actionNotesListFragment() = NavGraphDirections.actionNotesListFragment()

        /**
         * When omitted, activeTagIds is the text "null"; passing a real null gives a different
         * value downstream.
         */
        fun tagsBottomSheetDialog(tagCount: Int, activeTagIds: String? = "null") = NavGraphDirections.tagsBottomSheetDialog(tagCount, activeTagIds)

        /**
         * isReset is false unless the caller passes true.
         */
        fun updateSmsNameDialogAction(campName: String, isReset: Boolean = false) = NavGraphDirections.updateSmsNameDialogAction(campName, isReset)

        fun createSmsContentFragmentAction() = NavGraphDirections.createSmsContentFragmentAction()

        /**
         * startDate, plannerId and dataCollectionStartDate are all Strings. Mixing up their order
         * still compiles but sends the wrong values.
         */
        fun plannerReportFragmentAction(visitorType: PlannerVisitorType, chartType: Int, startDate: String, plannerId: String, dataCollectionStartDate: String) = NavGraphDirections.plannerReportFragmentAction(visitorType, chartType, startDate, plannerId, dataCollectionStartDate)

        fun actionContactDetailFragmentSelf(leadId: String, fromNotification: Boolean, tabIndex: Int) = NavGraphDirections.actionContactDetailFragmentSelf(leadId, fromNotification, tabIndex)

        fun plannerBudgetFragmentAction(plannerId: String) = NavGraphDirections.plannerBudgetFragmentAction(plannerId)

        /**
         * Only default is required. direction and fieldName both fall back to the text "null".
         */
        fun sortFieldAction(default: String, direction: String? = "null", fieldName: String? = "null") = NavGraphDirections.sortFieldAction(default, direction, fieldName)

        fun smsGatewayListAction() = NavGraphDirections.smsGatewayListAction()

        fun filterBottomSheetAction() = NavGraphDirections.filterBottomSheetAction()

        fun whatsappFullScreenContentAction(url: String, type: String) = NavGraphDirections.whatsappFullScreenContentAction(url, type)

        fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String) = NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

        /**
         * createdTime is a Long here, while toListDetail and toSegmentDetail take their created
         * times as Strings.
         */
        fun plannerDetailFragmentAction(filterCount: Int, createdTime: Long, status: String, plannerId: String, plannerName: String, visitorType: PlannerVisitorType) = NavGraphDirections.plannerDetailFragmentAction(filterCount, createdTime, status, plannerId, plannerName, visitorType)

        fun smsPreviewFragment() = NavGraphDirections.smsPreviewFragment()

        fun otherRecipientSelectFragmentAction(currentRecipient: String) = NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

        fun selectSmsRecipientsNavigatorFragmentAction() = NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

        fun recipientsStatistics(campaignId: String, type: Int, reportType: String, totalCount: String) = NavGraphDirections.recipientsStatistics(campaignId, type, reportType, totalCount)

        /**
         * Like tagsBottomSheetDialog, selectedNotesIds defaults to the text "null" rather than to
         * a Kotlin null.
         */
        fun notesBottomSheetDialog(recordsCount: Int, selectedNotesIds: String? = "null") = NavGraphDirections.notesBottomSheetDialog(recordsCount, selectedNotesIds)

        fun whatsAppContentFragmentAction() = NavGraphDirections.whatsAppContentFragmentAction()

        /**
         * campaignType defaults to an empty string when omitted.
         */
        fun smsSenderFragmentAction(campaignType: String = "") = NavGraphDirections.smsSenderFragmentAction(campaignType)

        fun smsRecipientsFragmentAction(type: String) = NavGraphDirections.smsRecipientsFragmentAction(type)

        /**
         * Accepts a null args, while whatsappDetailFragment below requires a non-null
         * CampaignDetailArgs.
         */
        fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?) = NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

        fun whatsappDetailFragment(args: CampaignDetailArgs) = NavGraphDirections.whatsappDetailFragment(args)

        fun recipientListNavigation() = NavGraphDirections.recipientListNavigation()

        fun addContacts() = NavGraphDirections.addContacts()

        fun importContacts() = NavGraphDirections.importContacts()

        fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel) = NavGraphDirections.toActionStateBottomSheet(actionData)

        /**
         * Only campaignType may be null; the other five String arguments are required.
         */
        fun toEmailCampaignDetail(campaignId: String, campaignName: String, createdDate: String, createdTime: String, status: String, campaignType: String?) = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate, createdTime, status, campaignType)

        fun toEmailContentPreview(previewUrl: String) = NavGraphDirections.toEmailContentPreview(previewUrl)

        fun toEmailDetail() = NavGraphDirections.toEmailDetail()

        /**
         * details may be null and is forwarded as is.
         */
        fun toFilterFragment(moduleName: String, details: FolderDetails?) = NavGraphDirections.toFilterFragment(moduleName, details)

        /**
         * moduleName defaults to an empty string; selectedFolderId must always be given.
         */
        fun toFolderListFragment(selectedFolderId: String, moduleName: String = "") = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

        /**
         * Only status and journeyType are nullable, and createdTime is a Long while createdDateISO
         * is a String.
         */
        fun toJourneyDetail(journeyId: String, journeyName: String, createdDateISO: String, createdTime: Long, status: String?, journeyType: String?) = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, createdTime, status, journeyType)

        fun toListDetail(listId: String, listName: String, listCreatedDate: String, listCreatedTime: String) = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

        fun toLocationStats() = NavGraphDirections.toLocationStats()

        fun toLoginFragment() = NavGraphDirections.toLoginFragment()

        fun toPrivacyAndSecurityFragment() = NavGraphDirections.toPrivacyAndSecurityFragment()

        fun toProductStatFragment() = NavGraphDirections.toProductStatFragment()

        fun toSearch(currentModule: SearchModule) = NavGraphDirections.toSearch(currentModule)

        fun toSegmentDetail(segmentId: String, segmentName: String, segmentCreatedDate: String, segmentCreatedTime: String) = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)

        fun toSettings() = NavGraphDirections.toSettings()

        fun toSettingsDialog() = NavGraphDirections.toSettingsDialog()

    }
}
