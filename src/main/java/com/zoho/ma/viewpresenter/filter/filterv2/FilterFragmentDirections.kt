package com.zoho.ma.viewpresenter.filter.filterv2

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import navigation.NavigationAction

/**
 * Cannot be instantiated; every action is reached through the companion. Each method forwards its
 * arguments unchanged and in the same order to NavGraphDirections. Any signature change here must
 * keep that order in step.
 */
class FilterFragmentDirections private constructor() {
    companion object {
        fun actionContactDetailFragmentSelf(leadId: String, editlead: Boolean, subscriptionIndex: Int): NavigationAction {
            return NavGraphDirections.actionContactDetailFragmentSelf(leadId, editlead, subscriptionIndex)
        }


        fun actionNotesListFragment(): NavigationAction {
            return NavGraphDirections.actionNotesListFragment()
        }


        fun addContacts(): NavigationAction {
            return NavGraphDirections.addContacts()
        }


        fun changeSubscriptionTypeAction(
            leadId: String, subscriptionType: String
        ): NavigationAction {
            return NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)
        }


        fun createSmsContentFragmentAction(): NavigationAction {
            return NavGraphDirections.createSmsContentFragmentAction()
        }


        fun filterBottomSheetAction(): NavigationAction {
            return NavGraphDirections.filterBottomSheetAction()
        }


        fun importContacts(): NavigationAction {
            return NavGraphDirections.importContacts()
        }


        fun notesBottomSheetDialog(
            index: Int, leadId: String? = "null"
        ): NavigationAction {
            return NavGraphDirections.notesBottomSheetDialog(index, leadId)
        }


        fun otherRecipientSelectFragmentAction(currentRecipient: String): NavigationAction {
            return NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)
        }


        fun plannerBudgetFragmentAction(plannerId: String): NavigationAction {
            return NavGraphDirections.plannerBudgetFragmentAction(plannerId)
        }


        /**
         * status, plannerId and plannerName are all Strings. A swapped pair still compiles and
         * passes the wrong values.
         */
        fun plannerDetailFragmentAction(
            formCnt: Int,
            createdTime: Long,
            status: String,
            plannerId: String,
            plannerName: String,
            visitorType: PlannerVisitorType
        ): NavigationAction {
            return NavGraphDirections.plannerDetailFragmentAction(
                formCnt, createdTime, status, plannerId, plannerName, visitorType
            )
        }


        /**
         * startDate, plannerId and dataCollectionStartDate are all Strings. Argument order is the
         * only guard against mixing them up.
         */
        fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType,
            plannerTab: Int,
            startDate: String,
            plannerId: String,
            dataCollectionStartDate: String
        ): NavigationAction {
            return NavGraphDirections.plannerReportFragmentAction(
                visitorType, plannerTab, startDate, plannerId, dataCollectionStartDate
            )
        }


        fun recipientListNavigation(): NavigationAction {
            return NavGraphDirections.recipientListNavigation()
        }


        /**
         * totalCount is passed as a String, not a number. The three String parameters can be
         * swapped without a compile error.
         */
        fun recipientsStatistics(
            campaignId: String, type: Int, reportType: String, totalCount: String
        ): NavigationAction {
            return NavGraphDirections.recipientsStatistics(campaignId, type, reportType, totalCount)
        }


        fun selectSmsRecipientsNavigatorFragmentAction(): NavigationAction {
            return NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()
        }


        fun smsGatewayListAction(): NavigationAction {
            return NavGraphDirections.smsGatewayListAction()
        }


        fun smsPreviewFragment(): NavigationAction {
            return NavGraphDirections.smsPreviewFragment()
        }


        fun smsRecipientsFragmentAction(type: String): NavigationAction {
            return NavGraphDirections.smsRecipientsFragmentAction(type)
        }


        fun smsSenderFragmentAction(campaignType: String = ""): NavigationAction {
            return NavGraphDirections.smsSenderFragmentAction(campaignType)
        }


        /**
         * This action accepts null args. whatsappDetailFragment below requires non-null
         * CampaignDetailArgs.
         */
        fun smscampaignDetailContainerFragmentAction(
            campaignDetailArgs: CampaignDetailArgs?
        ): NavigationAction {
            return NavGraphDirections.smscampaignDetailContainerFragmentAction(campaignDetailArgs)
        }


        fun sortFieldAction(
            default: String,
            searchText: String? = "null",
            title: String? = "null"
        ): NavigationAction {
            return NavGraphDirections.sortFieldAction(default, searchText, title)
        }


        fun tagsBottomSheetDialog(
            index: Int, leadId: String? = "null"
        ): NavigationAction {
            return NavGraphDirections.tagsBottomSheetDialog(index, leadId)
        }


        fun toActionStateBottomSheet(
            actionData: ActionStateBottomSheet.ActionModel
        ): NavigationAction {
            return NavGraphDirections.toActionStateBottomSheet(actionData)
        }


        /**
         * Five Strings are passed in a row; only email may be null. createdDate and createdTime
         * are separate values, not one timestamp.
         */
        fun toEmailCampaignDetail(
            campaignId: String,
            campaignName: String,
            createdDate: String,
            createdTime: String,
            status: String,
            email: String?
        ): NavigationAction {
            return NavGraphDirections.toEmailCampaignDetail(
                campaignId, campaignName, createdDate, createdTime, status, email
            )
        }


        fun toEmailContentPreview(previewUrl: String): NavigationAction {
            return NavGraphDirections.toEmailContentPreview(previewUrl)
        }


        fun toEmailDetail(): NavigationAction {
            return NavGraphDirections.toEmailDetail()
        }


        /**
         * This matches FilterFragmentArgs: moduleName is required, and folderDetail may be null.
         */
        fun toFilterFragment(moduleName: String, folderDetail: FolderDetails?): NavigationAction {
            return NavGraphDirections.toFilterFragment(moduleName, folderDetail)
        }


        /**
         * Omitting moduleName passes an empty string, not null.
         */
        fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavigationAction {
            return NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)
        }


        /**
         * status is a Long here, unlike the String status in the planner and email actions. stage
         * and extra may be null.
         */
        fun toJourneyDetail(
            journeyId: String,
            journeyName: String,
            createdDateISO: String,
            status: Long,
            stage: String?,
            extra: String?
        ): NavigationAction {
            return NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, status, stage, extra)
        }


        /**
         * Four Strings in a row: id, name, date, time. Their order must match the receiving
         * action.
         */
        fun toListDetail(
            listId: String, listName: String, listCreatedDate: String, listCreatedTime: String
        ): NavigationAction {
            return NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)
        }


        fun toLocationStats(): NavigationAction {
            return NavGraphDirections.toLocationStats()
        }


        fun toLoginFragment(): NavigationAction {
            return NavGraphDirections.toLoginFragment()
        }


        fun toPrivacyAndSecurityFragment(): NavigationAction {
            return NavGraphDirections.toPrivacyAndSecurityFragment()
        }


        fun toProductStatFragment(): NavigationAction {
            return NavGraphDirections.toProductStatFragment()
        }


        fun toSearch(currentModule: SearchModule): NavigationAction {
            return NavGraphDirections.toSearch(currentModule)
        }


        /**
         * Same shape as toListDetail: four Strings, with date and time passed separately.
         */
        fun toSegmentDetail(
            segmentId: String, segmentName: String, segmentCreatedDate: String, segmentCreatedTime: String
        ): NavigationAction {
            return NavGraphDirections.toSegmentDetail(
                segmentId, segmentName, segmentCreatedDate, segmentCreatedTime
            )
        }


        fun toSettings(): NavigationAction {
            return NavGraphDirections.toSettings()
        }


        fun toSettingsDialog(): NavigationAction {
            return NavGraphDirections.toSettingsDialog()
        }


        /**
         * Omitting isRenameAction passes false.
         */
        fun updateSmsNameDialogAction(
            campName: String, isRenameAction: Boolean = false
        ): NavigationAction {
            return NavGraphDirections.updateSmsNameDialogAction(campName, isRenameAction)
        }


        fun whatsAppContentFragmentAction(): NavigationAction {
            return NavGraphDirections.whatsAppContentFragmentAction()
        }


        fun whatsappDetailFragment(args: CampaignDetailArgs): NavigationAction {
            return NavGraphDirections.whatsappDetailFragment(args)
        }


        fun whatsappFullScreenContentAction(url: String, type: String): NavigationAction {
            return NavGraphDirections.whatsappFullScreenContentAction(url, type)
        }
    }
}
