/*
 * Builds the NavDirections that the contact list screen hands to the navigation controller. Each
 * companion function returns a ready directions object and navigates nowhere itself. One wraps an
 * action id declared for this screen. Every other one forwards its parameters, in the same order
 * and unchanged, to the matching NavGraphDirections factory for a graph-wide action. Defaults
 * declared here apply before forwarding, so a caller that omits an argument sends this file's
 * default value explicitly.
 */
package com.zoho.ma.viewpresenter.contactsv3

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor leaves the companion as the only entry point, and nothing here holds
 * state, so these functions can be called in any order.
 */
class ContactListV3FragmentDirections private constructor() {
    public companion object {
        /**
         * ActionOnlyNavDirections carries only the action id and an empty argument bundle, so the
         * display field destination receives nothing from this call; navigate fails if that action
         * is not reachable from the current destination.
         */
        public fun actionContactListFragmentToDisplayFieldFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_contactListFragment_to_displayFieldFragment)
        }

        /**
         * leadName defaults to the four-character text "null", not to a Kotlin null; omitting it
         * forwards that text, while passing null explicitly forwards a real null.
         */
        public fun notesBottomSheetDialog(leadownerId: Int, leadName: String? = "null"): NavDirections {
            return NavGraphDirections.notesBottomSheetDialog(leadownerId, leadName)
        }

        /**
         * Omitting campaignType forwards an empty string rather than requiring a value.
         */
        public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections {
            return NavGraphDirections.smsSenderFragmentAction(campaignType)
        }

        /**
         * folderDetailsJson and currentLeadField default to the text "null" as in the notes sheet,
         * while default has no fallback and must always be given.
         */
        public fun sortFieldAction(
            default: String,
            folderDetailsJson: String? = "null",
            currentLeadField: String? = "null",
        ): NavDirections {
            return NavGraphDirections.sortFieldAction(default, folderDetailsJson, currentLeadField)
        }

        /**
         * Same argument shape and defaults as notesBottomSheetDialog, but forwards to the tags
         * sheet action.
         */
        public fun tagsBottomSheetDialog(leadownerId: Int, leadName: String? = "null"): NavDirections {
            return NavGraphDirections.tagsBottomSheetDialog(leadownerId, leadName)
        }

        /**
         * moduleName defaults to empty, so only selectedFolderId is required, and the id is
         * forwarded as given.
         */
        public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections {
            return NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)
        }

        /**
         * isEdit defaults to false, so a call that passes only campName forwards false.
         */
        public fun updateSmsNameDialogAction(campName: String, isEdit: Boolean = false): NavDirections {
            return NavGraphDirections.updateSmsNameDialogAction(campName, isEdit)
        }

        /**
         * isLocalId and tabIndex have no defaults, and tabIndex is forwarded without any range
         * check here.
         */
        public fun actionContactDetailFragmentSelf(
            leadId: String,
            isLocalId: Boolean,
            tabIndex: Int,
        ): NavDirections {
            return NavGraphDirections.actionContactDetailFragmentSelf(leadId, isLocalId, tabIndex)
        }

        public fun actionNotesListFragment(): NavDirections {
            return NavGraphDirections.actionNotesListFragment()
        }

        public fun addContacts(): NavDirections {
            return NavGraphDirections.addContacts()
        }

        /**
         * Both parameters are Strings, so a call that swaps leadId and subscriptionType still
         * compiles; the order must be kept by hand.
         */
        public fun changeSubscriptionTypeAction(
            leadId: String,
            subscriptionType: String,
        ): NavDirections {
            return NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)
        }

        public fun createSmsContentFragmentAction(): NavDirections {
            return NavGraphDirections.createSmsContentFragmentAction()
        }

        public fun filterBottomSheetAction(): NavDirections {
            return NavGraphDirections.filterBottomSheetAction()
        }

        public fun importContacts(): NavDirections {
            return NavGraphDirections.importContacts()
        }

        public fun otherRecipientSelectFragmentAction(currentRecipient: String):
            NavDirections {
            return NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)
        }

        public fun plannerBudgetFragmentAction(plannerId: String): NavDirections {
            return NavGraphDirections.plannerBudgetFragmentAction(plannerId)
        }

        /**
         * The six arguments are forwarded positionally, and the three Strings status, plannerId
         * and plannerName can be swapped without a compile error, so keep their order when editing
         * calls.
         */
        public fun plannerDetailFragmentAction(
            businessUnitId: Int,
            fetchedFromServerTimestamp: Long,
            status: String,
            plannerId: String,
            plannerName: String,
            visitorType: PlannerVisitorType,
        ): NavDirections {
            return NavGraphDirections.plannerDetailFragmentAction(businessUnitId,
                    fetchedFromServerTimestamp, status, plannerId, plannerName, visitorType)
        }

        public fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType,
            reportPeriod: Int,
            startDate: String,
            plannerId: String,
            dataCollectionStartDate: String,
        ): NavDirections {
            return NavGraphDirections.plannerReportFragmentAction(visitorType, reportPeriod,
                    startDate, plannerId, dataCollectionStartDate)
        }

        public fun recipientListNavigation(): NavDirections {
            return NavGraphDirections.recipientListNavigation()
        }

        /**
         * totalCount is a String while segmentCount is an Int, and both pass through without
         * conversion.
         */
        public fun recipientsStatistics(
            campaignId: String,
            segmentCount: Int,
            reportType: String,
            totalCount: String,
        ): NavDirections {
            return NavGraphDirections.recipientsStatistics(campaignId, segmentCount, reportType,
                    totalCount)
        }

        public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections {
            return NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()
        }

        public fun smsGatewayListAction(): NavDirections {
            return NavGraphDirections.smsGatewayListAction()
        }

        public fun smsPreviewFragment(): NavDirections {
            return NavGraphDirections.smsPreviewFragment()
        }

        public fun smsRecipientsFragmentAction(type: String): NavDirections {
            return NavGraphDirections.smsRecipientsFragmentAction(type)
        }

        /**
         * args may be null here and is forwarded as null, whereas whatsappDetailFragment below
         * requires a non-null CampaignDetailArgs.
         */
        public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?):
            NavDirections {
            return NavGraphDirections.smscampaignDetailContainerFragmentAction(args)
        }

        public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections {
            return NavGraphDirections.toActionStateBottomSheet(actionData)
        }

        /**
         * Five of the six parameters are Strings passed by position, and only actualCampaignType
         * may be null.
         */
        public fun toEmailCampaignDetail(
            campaignId: String,
            campaignName: String,
            createdDate: String,
            createdTime: String,
            status: String,
            actualCampaignType: String?,
        ): NavDirections {
            return NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
                    createdTime, status, actualCampaignType)
        }

        public fun toEmailContentPreview(previewUrl: String): NavDirections {
            return NavGraphDirections.toEmailContentPreview(previewUrl)
        }

        public fun toEmailDetail(): NavDirections {
            return NavGraphDirections.toEmailDetail()
        }

        public fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections {
            return NavGraphDirections.toFilterFragment(moduleName, details)
        }

        /**
         * The creation date arrives as ISO text and the creation time as a Long, while
         * journeyStatus and actualCampaignType may be null.
         */
        public fun toJourneyDetail(
            journeyId: String,
            journeyName: String,
            createdDateISO: String,
            journeyCreatedTime: Long,
            journeyStatus: String?,
            actualCampaignType: String?,
        ): NavDirections {
            return NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
                    journeyCreatedTime, journeyStatus, actualCampaignType)
        }

        public fun toListDetail(
            listId: String,
            listName: String,
            listCreatedDate: String,
            listCreatedTime: String,
        ): NavDirections {
            return NavGraphDirections.toListDetail(listId, listName, listCreatedDate,
                    listCreatedTime)
        }

        public fun toLocationStats(): NavDirections {
            return NavGraphDirections.toLocationStats()
        }

        public fun toLoginFragment(): NavDirections {
            return NavGraphDirections.toLoginFragment()
        }

        public fun toPrivacyAndSecurityFragment(): NavDirections {
            return NavGraphDirections.toPrivacyAndSecurityFragment()
        }

        public fun toProductStatFragment(): NavDirections {
            return NavGraphDirections.toProductStatFragment()
        }

        public fun toSearch(currentModule: SearchModule): NavDirections {
            return NavGraphDirections.toSearch(currentModule)
        }

        public fun toSegmentDetail(
            segmentId: String,
            segmentName: String,
            segmentCreatedDate: String,
            segmentCreatedTime: String,
        ): NavDirections {
            return NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate,
                    segmentCreatedTime)
        }

        public fun toSettings(): NavDirections {
            return NavGraphDirections.toSettings()
        }

        public fun toSettingsDialog(): NavDirections {
            return NavGraphDirections.toSettingsDialog()
        }

        public fun whatsAppContentFragmentAction(): NavDirections {
            return NavGraphDirections.whatsAppContentFragmentAction()
        }

        public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections {
            return NavGraphDirections.whatsappDetailFragment(args)
        }

        /**
         * url and type are both Strings and are forwarded in that order.
         */
        public fun whatsappFullScreenContentAction(
            url: String,
            type: String,
        ): NavDirections {
            return NavGraphDirections.whatsappFullScreenContentAction(url, type)
        }
    }
}
