/*
 * Supplies navigation directions for the planner budget screen by forwarding every call to the
 * matching method on NavGraphDirections, so this screen can reach the graph's shared actions
 * through its own directions type. Each method takes the destination's arguments, passes them on
 * in the same order with no checks or changes, and returns the NavDirections that
 * NavGraphDirections builds. The class keeps no state, so calls need no set order. Defaults
 * declared here apply only when a caller leaves an argument out; otherwise the value goes through
 * unchanged.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor means no instances can be made, so every member is reached through the
 * companion object.
 */
public class PlannerBudgetFragmentDirections private constructor() {
    /**
     * Each function here returns NavDirections, the type that androidx Navigation's
     * NavController.navigate accepts, so a result can be handed straight to navigation.
     */
    public companion object {
        /**
         * The arguments pass by position, so leadId, isEditable and position must keep the order
         * NavGraphDirections expects.
         */
        public fun actionContactDetailFragmentSelf(
            leadId: String,
            isEditable: Boolean,
            position: Int
        ): NavDirections	= NavGraphDirections.actionContactDetailFragmentSelf(leadId,
                isEditable, position)

        public fun actionNotesListFragment(): NavDirections	=
                NavGraphDirections.actionNotesListFragment()

        public fun addContacts(): NavDirections	= NavGraphDirections.addContacts()

        public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections	=
                NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

        public fun createSmsContentFragmentAction(): NavDirections	=
                NavGraphDirections.createSmsContentFragmentAction()

        public fun filterBottomSheetAction(): NavDirections	=
                NavGraphDirections.filterBottomSheetAction()

        public fun importContacts(): NavDirections	= NavGraphDirections.importContacts()

        /**
         * The default for module_name is the four-character text "null", not a Kotlin null
         * reference. An omitted argument therefore reaches NavGraphDirections as that string.
         * lead_id is an Int here, while other actions take lead ids as String.
         */
        public fun notesBottomSheetDialog(
            lead_id: Int,
            module_name: String? = "null"
        ): NavDirections	= NavGraphDirections.notesBottomSheetDialog(lead_id, module_name)

        public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections	=
                NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

        public fun plannerBudgetFragmentAction(plannerId: String): NavDirections	=
                NavGraphDirections.plannerBudgetFragmentAction(plannerId)

        /**
         * There are six arguments and they forward in the order declared. visitorType comes last
         * here but first in plannerReportFragmentAction, so copying a call between the two needs
         * reordering.
         */
        public fun plannerDetailFragmentAction(
            journeyStatus: Int,
            fillRate: Long,
            status: String,
            plannerId: String,
            plannerName: String,
            visitorType: PlannerVisitorType
        ): NavDirections	= NavGraphDirections.plannerDetailFragmentAction(journeyStatus, fillRate,
                status, plannerId, plannerName, visitorType)

        /**
         * startDate, plannerId and dataCollectionStartDate are all String. Swapping any two would
         * still compile but would send the wrong value to that argument.
         */
        public fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType,
            journeyStatus: Int,
            startDate: String,
            plannerId: String,
            dataCollectionStartDate: String
        ): NavDirections	= NavGraphDirections.plannerReportFragmentAction(visitorType,
                journeyStatus, startDate, plannerId, dataCollectionStartDate)

        public fun recipientListNavigation(): NavDirections	=
                NavGraphDirections.recipientListNavigation()

        /**
         * totalCount is taken as a String, not a number, and goes through as given with no
         * parsing.
         */
        public fun recipientsStatistics(
            campaignId: String,
            statusType: Int,
            reportType: String,
            totalCount: String
        ): NavDirections	= NavGraphDirections.recipientsStatistics(campaignId, statusType, reportType,
                totalCount)

        public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections	=
                NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

        public fun smsGatewayListAction(): NavDirections	=
                NavGraphDirections.smsGatewayListAction()

        public fun smsPreviewFragment(): NavDirections	= NavGraphDirections.smsPreviewFragment()

        public fun smsRecipientsFragmentAction(type: String): NavDirections	=
                NavGraphDirections.smsRecipientsFragmentAction(type)

        /**
         * A caller that leaves out campaignType gets the default declared here passed on.
         */
        public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections	=
                NavGraphDirections.smsSenderFragmentAction(campaignType)

        /**
         * args is nullable here and a null is forwarded as is, unlike whatsappDetailFragment,
         * whose CampaignDetailArgs must be non-null.
         */
        public
                fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?):
                NavDirections	=
                NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

        /**
         * default is required, while sortOrder and sortField fall back to the text "null" when
         * omitted, not a null reference. For example, sortFieldAction("x") forwards ("x", "null",
         * "null").
         */
        public fun sortFieldAction(
            default: String,
            sortOrder: String? = "null",
            sortField: String? = "null"
        ): NavDirections	= NavGraphDirections.sortFieldAction(default, sortOrder, sortField)

        public fun tagsBottomSheetDialog(
            lead_id: Int,
            module_name: String? = "null"
        ): NavDirections	= NavGraphDirections.tagsBottomSheetDialog(lead_id, module_name)

        /**
         * The ActionModel object is passed through as given; it is never inspected or copied here.
         */
        public fun toActionStateBottomSheet(
            actionData: ActionStateBottomSheet.ActionModel
        ): NavDirections	= NavGraphDirections.toActionStateBottomSheet(actionData)

        /**
         * Only emailSubject may be null. The five String values before it are required and forward
         * in declared order.
         */
        public fun toEmailCampaignDetail(
            campaignId: String,
            campaignName: String,
            createdDate: String,
            createdTime: String,
            status: String,
            emailSubject: String?
        ): NavDirections	= NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName,
                createdDate, createdTime, status, emailSubject)

        public fun toEmailContentPreview(previewUrl: String): NavDirections	=
                NavGraphDirections.toEmailContentPreview(previewUrl)

        public fun toEmailDetail(): NavDirections	= NavGraphDirections.toEmailDetail()

        /**
         * details may be null and is forwarded as is; moduleName is required.
         */
        public fun toFilterFragment(
            moduleName: String,
            details: FolderDetails?
        ): NavDirections	= NavGraphDirections.toFilterFragment(moduleName, details)

        /**
         * moduleName defaults to an empty string when omitted. selectedFolderId has no default and
         * must always be supplied.
         */
        public fun toFolderListFragment(
            selectedFolderId: String,
            moduleName: String = ""
        ): NavDirections	= NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

        /**
         * createdTime is a Long here, while toListDetail and toSegmentDetail take their created
         * times as String. journeyStatus and journeyType may be null.
         */
        public fun toJourneyDetail(
            journeyId: String,
            journeyName: String,
            createdDateISO: String,
            createdTime: Long,
            journeyStatus: String?,
            journeyType: String?
        ): NavDirections	= NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
                createdTime, journeyStatus, journeyType)

        public fun toListDetail(
            listId: String,
            listName: String,
            listCreatedDate: String,
            listCreatedTime: String
        ): NavDirections	= NavGraphDirections.toListDetail(listId, listName, listCreatedDate,
                listCreatedTime)

        public fun toLocationStats(): NavDirections	= NavGraphDirections.toLocationStats()

        public fun toLoginFragment(): NavDirections	= NavGraphDirections.toLoginFragment()

        public fun toPrivacyAndSecurityFragment(): NavDirections	=
                NavGraphDirections.toPrivacyAndSecurityFragment()

        public fun toProductStatFragment(): NavDirections	=
                NavGraphDirections.toProductStatFragment()

        /**
         * currentModule is a SearchModule value and is passed through unchanged.
         */
        public fun toSearch(
            currentModule: SearchModule
        ): NavDirections	= NavGraphDirections.toSearch(currentModule)

        public fun toSegmentDetail(
            segmentId: String,
            segmentName: String,
            segmentCreatedDate: String,
            segmentCreatedTime: String
        ): NavDirections	= NavGraphDirections.toSegmentDetail(segmentId, segmentName,
                segmentCreatedDate, segmentCreatedTime)

        public fun toSettings(): NavDirections	= NavGraphDirections.toSettings()

        public fun toSettingsDialog(): NavDirections	= NavGraphDirections.toSettingsDialog()

        /**
         * duplicateName defaults to false, so a call with only campName forwards (campName,
         * false).
         */
        public fun updateSmsNameDialogAction(
            campName: String,
            duplicateName: Boolean = false
        ): NavDirections	= NavGraphDirections.updateSmsNameDialogAction(campName, duplicateName)

        public fun whatsAppContentFragmentAction(): NavDirections	=
                NavGraphDirections.whatsAppContentFragmentAction()

        /**
         * args is non-null here, unlike the nullable argument of
         * smscampaignDetailContainerFragmentAction.
         */
        public fun
                whatsappDetailFragment(args: CampaignDetailArgs):
                NavDirections	=
                NavGraphDirections.whatsappDetailFragment(args)

        /**
         * url and type are both String and forward by position, so swapping them would compile but
         * deliver them to the wrong arguments.
         */
        public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections	=
                NavGraphDirections.whatsappFullScreenContentAction(url, type)
    }
}
