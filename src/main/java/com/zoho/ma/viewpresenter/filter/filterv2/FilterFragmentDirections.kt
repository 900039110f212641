/*
 * Offers navigation actions for the filter screen, each returning a NavDirections, the object
 * NavController.navigate accepts. Every function passes its arguments unchanged and in order to
 * the same-named function on NavGraphDirections, so the destination and the argument encoding are
 * decided there. The class holds no state and cannot be instantiated. Every call passes all
 * arguments explicitly, so a default declared here, not one in NavGraphDirections, is the value
 * forwarded when a caller omits a parameter.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import androidx.navigation.NavDirections

/**
 * The private constructor plus a companion object means members are called as
 * FilterFragmentDirections.name(...) and no instance ever exists.
 */
class FilterFragmentDirections private constructor() {
    companion object {
        /**
         * leadId, editlead and subscriptionIndex are forwarded in this order. Keep the order in
         * step with NavGraphDirections if either side changes.
         */
        fun actionContactDetailFragmentSelf(leadId: String, editlead: Boolean, subscriptionIndex: Int): NavDirections {
            return NavGraphDirections.actionContactDetailFragmentSelf(leadId, editlead, subscriptionIndex)
        }


        fun actionNotesListFragment(): NavDirections {
            return NavGraphDirections.actionNotesListFragment()
        }


        fun addContacts(): NavDirections {
            return NavGraphDirections.addContacts()
        }


        /**
         * Both parameters are strings, so a swapped pair compiles and sends the wrong values.
         */
        fun changeSubscriptionTypeAction(
            leadId: String, subscriptionType: String
        ): NavDirections {
            return NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)
        }


        fun createSmsContentFragmentAction(): NavDirections {
            return NavGraphDirections.createSmsContentFragmentAction()
        }


        fun filterBottomSheetAction(): NavDirections {
            return NavGraphDirections.filterBottomSheetAction()
        }


        fun importContacts(): NavDirections {
            return NavGraphDirections.importContacts()
        }


        /**
         * leadId defaults to the four-letter text "null", not a null reference. A caller that
         * omits it forwards that string; pass null explicitly to send a real null.
         */
        fun notesBottomSheetDialog(
            index: Int, leadId: String? = "null"
        ): NavDirections {
            return NavGraphDirections.notesBottomSheetDialog(index, leadId)
        }


        fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections {
            return NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)
        }


        fun plannerBudgetFragmentAction(plannerId: String): NavDirections {
            return NavGraphDirections.plannerBudgetFragmentAction(plannerId)
        }


        /**
         * status, plannerId and plannerName are all strings forwarded by position, so swapping any
         * two of them compiles and silently mislabels the destination's arguments.
         */
        fun plannerDetailFragmentAction(
            formCnt: Int,
            createdTime: Long,
            status: String,
            plannerId: String,
            plannerName: String,
            visitorType: PlannerVisitorType
        ): NavDirections {
            return NavGraphDirections.plannerDetailFragmentAction(
                formCnt, createdTime, status, plannerId, plannerName, visitorType
            )
        }


        /**
         * startDate and dataCollectionStartDate are both plain strings next to plannerId. Their
         * order must match the call below, because the compiler cannot catch a swap.
         */
        fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType,
            plannerTab: Int,
            startDate: String,
            plannerId: String,
            dataCollectionStartDate: String
        ): NavDirections {
            return NavGraphDirections.plannerReportFragmentAction(
                visitorType, plannerTab, startDate, plannerId, dataCollectionStartDate
            )
        }


        fun recipientListNavigation(): NavDirections {
            return NavGraphDirections.recipientListNavigation()
        }


        /**
         * type is an Int while reportType and totalCount are strings, so totalCount reaches the
         * destination as text, not as a number.
         */
        fun recipientsStatistics(
            campaignId: String, type: Int, reportType: String, totalCount: String
        ): NavDirections {
            return NavGraphDirections.recipientsStatistics(campaignId, type, reportType, totalCount)
        }


        fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections {
            return NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()
        }


        fun smsGatewayListAction(): NavDirections {
            return NavGraphDirections.smsGatewayListAction()
        }


        fun smsPreviewFragment(): NavDirections {
            return NavGraphDirections.smsPreviewFragment()
        }


        fun smsRecipientsFragmentAction(type: String): NavDirections {
            return NavGraphDirections.smsRecipientsFragmentAction(type)
        }


        fun smsSenderFragmentAction(campaignType: String = ""): NavDirections {
            return NavGraphDirections.smsSenderFragmentAction(campaignType)
        }


        /**
         * Accepts a null CampaignDetailArgs and passes it through, unlike whatsappDetailFragment,
         * which requires a non-null one.
         */
        fun smscampaignDetailContainerFragmentAction(
            campaignDetailArgs: CampaignDetailArgs?
        ): NavDirections {
            return NavGraphDirections.smscampaignDetailContainerFragmentAction(campaignDetailArgs)
        }


        /**
         * default must always be supplied, while searchText and title both fall back to the string
         * "null" rather than a null reference.
         */
        fun sortFieldAction(
            default: String,
            searchText: String? = "null",
            title: String? = "null"
        ): NavDirections {
            return NavGraphDirections.sortFieldAction(default, searchText, title)
        }


        /**
         * Has the same shape as notesBottomSheetDialog: index is required and an omitted leadId
         * becomes the string "null".
         */
        fun tagsBottomSheetDialog(
            index: Int, leadId: String? = "null"
        ): NavDirections {
            return NavGraphDirections.tagsBottomSheetDialog(index, leadId)
        }


        /**
         * Hands over the whole ActionModel object, so whatever the sheet needs must already be set
         * on it.
         */
        fun toActionStateBottomSheet(
            actionData: ActionStateBottomSheet.ActionModel
        ): NavDirections {
            return NavGraphDirections.toActionStateBottomSheet(actionData)
        }


        /**
         * email is the only nullable parameter; the other five strings are required and forwarded
         * by position.
         */
        fun toEmailCampaignDetail(
            campaignId: String,
            campaignName: String,
            createdDate: String,
            createdTime: String,
            status: String,
            email: String?
        ): NavDirections {
            return NavGraphDirections.toEmailCampaignDetail(
                campaignId, campaignName, createdDate, createdTime, status, email
            )
        }


        fun toEmailContentPreview(previewUrl: String): NavDirections {
            return NavGraphDirections.toEmailContentPreview(previewUrl)
        }


        fun toEmailDetail(): NavDirections {
            return NavGraphDirections.toEmailDetail()
        }


        /**
         * Takes the same moduleName and folderDetail pair that FilterFragmentArgs carries, and a
         * null folderDetail is allowed.
         */
        fun toFilterFragment(moduleName: String, folderDetail: FolderDetails?): NavDirections {
            return NavGraphDirections.toFilterFragment(moduleName, folderDetail)
        }


        /**
         * selectedFolderId is required, while moduleName is optional and takes the default
         * declared here when omitted.
         */
        fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections {
            return NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)
        }


        /**
         * status is a Long here, not a String as in plannerDetailFragmentAction and
         * toEmailCampaignDetail. stage and extra may be null.
         */
        fun toJourneyDetail(
            journeyId: String,
            journeyName: String,
            createdDateISO: String,
            status: Long,
            stage: String?,
            extra: String?
        ): NavDirections {
            return NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, status, stage, extra)
        }


        fun toListDetail(
            listId: String, listName: String, listCreatedDate: String, listCreatedTime: String
        ): NavDirections {
            return NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)
        }


        fun toLocationStats(): NavDirections {
            return NavGraphDirections.toLocationStats()
        }


        fun toLoginFragment(): NavDirections {
            return NavGraphDirections.toLoginFragment()
        }


        fun toPrivacyAndSecurityFragment(): NavDirections {
            return NavGraphDirections.toPrivacyAndSecurityFragment()
        }


        fun toProductStatFragment(): NavDirections {
            return NavGraphDirections.toProductStatFragment()
        }


        /**
         * The SearchModule given here is forwarded as the module the search starts from.
         */
        fun toSearch(currentModule: SearchModule): NavDirections {
            return NavGraphDirections.toSearch(currentModule)
        }


        fun toSegmentDetail(
            segmentId: String, segmentName: String, segmentCreatedDate: String, segmentCreatedTime: String
        ): NavDirections {
            return NavGraphDirections.toSegmentDetail(
                segmentId, segmentName, segmentCreatedDate, segmentCreatedTime
            )
        }


        fun toSettings(): NavDirections {
            return NavGraphDirections.toSettings()
        }


        fun toSettingsDialog(): NavDirections {
            return NavGraphDirections.toSettingsDialog()
        }


        /**
         * isRenameAction defaults to false, so a caller that omits it forwards false.
         */
        fun updateSmsNameDialogAction(
            campName: String, isRenameAction: Boolean = false
        ): NavDirections {
            return NavGraphDirections.updateSmsNameDialogAction(campName, isRenameAction)
        }


        fun whatsAppContentFragmentAction(): NavDirections {
            return NavGraphDirections.whatsAppContentFragmentAction()
        }


        /**
         * Requires non-null args, in contrast to smscampaignDetailContainerFragmentAction.
         */
        fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections {
            return NavGraphDirections.whatsappDetailFragment(args)
        }


        /**
         * url and type are both strings forwarded in this order, so a swap compiles unnoticed.
         */
        fun whatsappFullScreenContentAction(url: String, type: String): NavDirections {
            return NavGraphDirections.whatsappFullScreenContentAction(url, type)
        }
    }
}
