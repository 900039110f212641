/*
 * Supplies navigation actions for the segment list screen. Each function forwards its arguments
 * unchanged, in the same order, to the same-named function of NavGraphDirections and returns the
 * NavDirections it gets back. No state is held, so the functions may be called in any order.
 * Callers reach them through the class name, for example
 * SegmentListFragmentDirections.toSettings(), and pass the result to a navigation controller.
 */
package com.zoho.ma.viewpresenter.contactcontainer.segment

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor blocks instances, so the class serves only as a namespace for its
 * companion functions.
 */
class SegmentListFragmentDirections private constructor() {
    
    /**
     * All members sit in the companion object so they can be called statically, in the style of
     * generated Directions classes.
     */
    companion object {
        fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections = NavGraphDirections.toActionStateBottomSheet(actionData)
        
        fun whatsappFullScreenContentAction(url: String, type: String): NavDirections = NavGraphDirections.whatsappFullScreenContentAction(url, type)
        
        fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections = NavGraphDirections.whatsappDetailFragment(args)
        
        fun whatsAppContentFragmentAction(): NavDirections = NavGraphDirections.whatsAppContentFragmentAction()
        
        /**
         * isFromEdit defaults to false, so a caller that gives only the name gets the same result
         * as passing false explicitly.
         */
        fun updateSmsNameDialogAction(campName: String, isFromEdit: Boolean = false): NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, isFromEdit)
        
        fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()
        
        fun toSettings(): NavDirections = NavGraphDirections.toSettings()
        
        /**
         * The four strings are positional and share one type, so swapping two of them still
         * compiles but sends the wrong value to the destination; keep the id, name, date and time
         * order.
         */
        fun toSegmentDetail(
            segmentId: String,
            segmentName: String,
            segmentCreatedDate: String,
            segmentCreatedTime: String,
        ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)
        
        fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)
        
        fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()
        
        fun toPrivacyAndSecurityFragment(): NavDirections = NavGraphDirections.toPrivacyAndSecurityFragment()
        
        fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()
        
        fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()
        
        /**
         * The argument order matches toSegmentDetail: id, name, created date, then created time,
         * all as strings.
         */
        fun toListDetail(
            listId: String,
            listName: String,
            listCreatedDate: String,
            listCreatedTime: String,
        ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)
        
        /**
         * Unlike the segment and list detail actions, the creation time is a Long here, while the
         * date is a string. journeyStatus and journeyType may be null and are passed on as null.
         */
        fun toJourneyDetail(
            journeyId: String,
            journeyName: String,
            createdDateISO: String,
            createTime: Long,
            journeyStatus: String?,
            journeyType: String?,
        ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, createTime, journeyStatus, journeyType)
        
        /**
         * moduleName defaults to the empty string, so a call with only selectedFolderId forwards
         * an empty module name rather than null.
         */
        fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)
        
        /**
         * details is nullable, and a null FolderDetails is forwarded as is.
         */
        fun toFilterFragment(
            moduleName: String,
            details: FolderDetails?,
        ): NavDirections = NavGraphDirections.toFilterFragment(moduleName, details)
        
        fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()
        
        fun toEmailContentPreview(previewUrl: String): NavDirections = NavGraphDirections.toEmailContentPreview(previewUrl)
        
        /**
         * Only previewUrl is nullable. The other five strings are required and must keep this
         * order, because they are all of one type.
         */
        fun toEmailCampaignDetail(
            campaignId: String,
            campaignName: String,
            createdDate: String,
            createdTime: String,
            status: String,
            previewUrl: String?,
        ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate, createdTime, status, previewUrl)
        
        /**
         * args is nullable here, while whatsappDetailFragment requires a CampaignDetailArgs.
         */
        fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections = NavGraphDirections.smscampaignDetailContainerFragmentAction(args)
        
        /**
         * campaignType defaults to the empty string when the caller gives none.
         */
        fun smsSenderFragmentAction(campaignType: String = ""): NavDirections = NavGraphDirections.smsSenderFragmentAction(campaignType)
        
        fun smsRecipientsFragmentAction(type: String): NavDirections = NavGraphDirections.smsRecipientsFragmentAction(type)
        
        fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()
        
        fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()
        
        fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections = NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()
        
        /**
         * sent is an Int while totalCount is a String, so the two counts are not interchangeable
         * at the call site.
         */
        fun recipientsStatistics(
            campaignId: String,
            sent: Int,
            reportType: String,
            totalCount: String,
        ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, sent, reportType, totalCount)
        
        fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()
        
        /**
         * position is the only Int. The three strings that follow are the start date, the planner
         * id and the data collection start date, in that order.
         */
        fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType,
            position: Int,
            startDate: String,
            plannerId: String,
            dataCollectionStartDate: String,
        ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, position, startDate, plannerId, dataCollectionStartDate)
        
        /**
         * campaignStartDate is an Int and timestamp is a Long. These two numeric values come
         * before the three strings and the visitor type.
         */
        fun plannerDetailFragmentAction(
            campaignStartDate: Int,
            timestamp: Long,
            status: String,
            plannerId: String,
            plannerName: String,
            visitorType: PlannerVisitorType,
        ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(campaignStartDate, timestamp, status, plannerId, plannerName, visitorType)
        
        fun plannerBudgetFragmentAction(plannerId: String): NavDirections = NavGraphDirections.plannerBudgetFragmentAction(plannerId)
        
        fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections = NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)
        
        fun importContacts(): NavDirections = NavGraphDirections.importContacts()
        
        fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()
        
        fun createSmsContentFragmentAction(): NavDirections = NavGraphDirections.createSmsContentFragmentAction()
        
        fun changeSubscriptionTypeAction(
            leadId: String,
            subscriptionType: String,
        ): NavDirections = NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)
        
        fun addContacts(): NavDirections = NavGraphDirections.addContacts()
        
        fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()
        
        /**
         * leadId, isAccount and position are all required, with no defaults.
         */
        fun actionContactDetailFragmentSelf(
            leadId: String,
            isAccount: Boolean,
            position: Int,
        ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, isAccount, position)
        
        /**
         * When omitted, fieldType and activityName hold the four-letter text "null", not a null
         * reference, and that text is forwarded unchanged. Only an explicit null argument passes
         * an actual null.
         */
        fun sortFieldAction(
            default: String,
            fieldType: String? = "null",
            activityName: String? = "null",
        ): NavDirections = NavGraphDirections.sortFieldAction(default, fieldType, activityName)
        
        /**
         * module defaults to the text "null" in the same way as in sortFieldAction; position is
         * always required.
         */
        fun tagsBottomSheetDialog(
            position: Int,
            module: String? = "null",
        ): NavDirections = NavGraphDirections.tagsBottomSheetDialog(position, module)
        
        /**
         * Same signature and defaults as tagsBottomSheetDialog, with module defaulting to the text
         * "null", but this forwards to the notes dialog action.
         */
        fun notesBottomSheetDialog(
            position: Int,
            module: String? = "null",
        ): NavDirections = NavGraphDirections.notesBottomSheetDialog(position, module)
    }
}
