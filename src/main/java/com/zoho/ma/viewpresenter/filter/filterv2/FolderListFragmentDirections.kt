/*
 * Gives the folder list screen a named entry point to destinations shared across the navigation
 * graph. Every function returns the NavDirections built by the same-named function on
 * NavGraphDirections and passes its arguments through in the same order. The private constructor
 * leaves only the companion functions usable. Default values declared here apply only to callers
 * of this class, so calls made directly through NavGraphDirections must supply their own.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

class FolderListFragmentDirections private constructor() {
    companion object {
        /**
         * moduleName defaults to an empty string. FolderListFragmentArgs uses the same value when
         * its moduleName key is absent, so leaving it out here and reading it back there agree.
         */
        fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
                NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

        /**
         * details is nullable and forwarded as it is, so a null here reaches the destination
         * unchanged.
         */
        fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
                NavGraphDirections.toFilterFragment(moduleName, details)

        fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

        fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

        /**
         * All four list fields are plain strings, with date and time passed separately in the
         * order listId, listName, date, time. Swapping any two still compiles.
         */
        fun toListDetail(
            listId: String,
            listName: String,
            listCreatedDate: String,
            listCreatedTime: String
        ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate,
                listCreatedTime)

        /**
         * Mirrors toListDetail for segments, with the same four-string order that the compiler
         * cannot check.
         */
        fun toSegmentDetail(
            segmentId: String,
            segmentName: String,
            segmentCreatedDate: String,
            segmentCreatedTime: String
        ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName,
                segmentCreatedDate, segmentCreatedTime)

        /**
         * campaignType is an Int while totalCount is a String; both pass through without
         * conversion.
         */
        fun recipientsStatistics(
            campaignId: String,
            campaignType: Int,
            reportType: String,
            totalCount: String
        ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, campaignType,
                reportType, totalCount)

        fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

        /**
         * timestamp is an Int and checkInCheckOutTimestamp is a Long, so the compiler catches a
         * swap of those two. status, plannerId and plannerName are all strings, though, so their
         * order must be kept by hand.
         */
        fun plannerDetailFragmentAction(
            timestamp: Int,
            checkInCheckOutTimestamp: Long,
            status: String,
            plannerId: String,
            plannerName: String,
            visitorType: PlannerVisitorType
        ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(timestamp,
                checkInCheckOutTimestamp, status, plannerId, plannerName,
                visitorType)

        /**
         * startDate and dataCollectionStartDate are both strings, separated by plannerId, so
         * argument order matters.
         */
        fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType,
            activityType: Int,
            startDate: String,
            plannerId: String,
            dataCollectionStartDate: String
        ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, activityType,
                startDate, plannerId, dataCollectionStartDate)

        fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
                NavGraphDirections.toActionStateBottomSheet(actionData)

        fun smsRecipientsFragmentAction(type: String): NavDirections =
                NavGraphDirections.smsRecipientsFragmentAction(type)

        fun addContacts(): NavDirections = NavGraphDirections.addContacts()

        fun importContacts(): NavDirections = NavGraphDirections.importContacts()

        fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

        fun createSmsContentFragmentAction(): NavDirections =
                NavGraphDirections.createSmsContentFragmentAction()

        /**
         * args may be null here, while whatsappDetailFragment below requires a non-null
         * CampaignDetailArgs.
         */
        fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
                NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

        /**
         * campaignType defaults to an empty string when omitted.
         */
        fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
                NavGraphDirections.smsSenderFragmentAction(campaignType)

        fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
                NavGraphDirections.whatsappDetailFragment(args)

        fun whatsAppContentFragmentAction(): NavDirections =
                NavGraphDirections.whatsAppContentFragmentAction()

        fun whatsappFullScreenContentAction(url: String, type: String):
                NavDirections = NavGraphDirections.whatsappFullScreenContentAction(url,
                type)

        /**
         * param is nullable; when omitted it takes the default declared here rather than null.
         */
        fun tagsBottomSheetDialog(
            position: Int,
            param: String? = "null"
        ): NavDirections = NavGraphDirections.tagsBottomSheetDialog(position, param)

        fun toPrivacyAndSecurityFragment(): NavDirections =
                NavGraphDirections.toPrivacyAndSecurityFragment()

        fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

        fun toSearch(currentModule: SearchModule): NavDirections =
                NavGraphDirections.toSearch(currentModule)

        fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

        fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
                NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

        fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
                NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

        fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
                NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

        /**
         * isDialogOpen defaults to false.
         */
        fun updateSmsNameDialogAction(campName: String, isDialogOpen: Boolean = false):
                NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, isDialogOpen)

        fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

        fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

        fun filterBottomSheetAction(): NavDirections =
                NavGraphDirections.filterBottomSheetAction()

        /**
         * Only default is required. filterType and filterData are nullable and fall back to the
         * defaults declared here when omitted.
         */
        fun sortFieldAction(
            default: String,
            filterType: String? = "null",
            filterData: String? = "null"
        ): NavDirections = NavGraphDirections.sortFieldAction(default, filterType, filterData)

        fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

        fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
                NavGraphDirections.plannerBudgetFragmentAction(plannerId)

        /**
         * id is forwarded unchanged along with leadId and alreadyConverted.
         */
        fun actionContactDetailFragmentSelf(
            leadId: String,
            alreadyConverted: Boolean,
            id: Int
        ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId,
                alreadyConverted, id)

        fun notesBottomSheetDialog(
            position: Int,
            param: String? = "null"
        ): NavDirections = NavGraphDirections.notesBottomSheetDialog(position, param)

        fun toEmailContentPreview(previewUrl: String): NavDirections =
                NavGraphDirections.toEmailContentPreview(previewUrl)

        /**
         * moduleName is nullable here, unlike the non-null moduleName of toFolderListFragment.
         */
        fun toEmailCampaignDetail(
            campaignId: String,
            campaignName: String,
            createdDate: String,
            createdTime: String,
            status: String,
            moduleName: String?
        ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId,
                campaignName, createdDate, createdTime, status, moduleName)

        /**
         * journeyCreatedTime is a Long while createdDateISO is a String; journeyStatus and ziid
         * may be null.
         */
        fun toJourneyDetail(
            journeyId: String,
            journeyName: String,
            createdDateISO: String,
            journeyCreatedTime: Long,
            journeyStatus: String?,
            ziid: String?
        ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName,
                createdDateISO, journeyCreatedTime, journeyStatus, ziid)

        /**
         * Like every other function here, returns the graph-level direction without adding
         * arguments.
         */
        fun toSettings(): NavDirections = NavGraphDirections.toSettings()
    }
}
