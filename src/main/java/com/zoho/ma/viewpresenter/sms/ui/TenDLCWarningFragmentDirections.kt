/*
 * Gathers navigation actions under this fragment's own directions class, and each one delegates
 * straight to the function of the same name on NavGraphDirections. Every function is a
 * pass-through: it forwards its arguments in the declared order and returns the NavDirections
 * object that the graph helper builds. None of them stores state or checks values. They need no
 * call order, and the returned object is what a NavController navigates with. Defaults set here,
 * such as the text "null" for optional ids, are what reach the destination when a caller leaves
 * those arguments out.
 */
package com.zoho.ma.viewpresenter.sms.ui

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor means the class is never instantiated, so callers reach every action
 * through the companion object, as in TenDLCWarningFragmentDirections.toSearch(module).
 */
class TenDLCWarningFragmentDirections private constructor() {
    companion object {
        /**
         * Forwards the list's id, name, creation date and creation time unchanged, with no
         * formatting or validation, so the strings must already be in the form the destination
         * reads.
         */
        fun toListDetail(
          listId: String, listName: String, listCreatedDate: String, listCreatedTime: String
        ): NavDirections {
            return NavGraphDirections.toListDetail(
              listId, listName, listCreatedDate, listCreatedTime
            )
        }

        fun toSegmentDetail(
          segmentId: String,
          segmentName: String,
          segmentCreatedDate: String,
          segmentCreatedTime: String
        ): NavDirections {
            return NavGraphDirections.toSegmentDetail(
              segmentId, segmentName, segmentCreatedDate, segmentCreatedTime
            )
        }

        /**
         * checkBoxType is a Long and the last two arguments may be null, and all six pass through
         * in the declared order.
         */
        fun toJourneyDetail(
          journeyId: String,
          journeyName: String,
          createdDateISO: String,
          checkBoxType: Long,
          subscriptionSettingType: String?,
          listOrSegType: String?
        ): NavDirections {
            return NavGraphDirections.toJourneyDetail(
              journeyId,
              journeyName,
              createdDateISO,
              checkBoxType,
              subscriptionSettingType,
              listOrSegType
            )
        }

        /**
         * When leadId is omitted, the argument carries the four-character string "null" rather
         * than a Kotlin null, though an explicit null can still be passed because the type is
         * nullable.
         */
        fun tagsBottomSheetDialog(
          portalId: Int,
          leadId: String? = "null"
        ): NavDirections {
            return NavGraphDirections.tagsBottomSheetDialog(
              portalId,
              leadId
            )
        }

        /**
         * Uses the same default rule as tagsBottomSheetDialog, so omitting leadId sends the string
         * "null".
         */
        fun notesBottomSheetDialog(
          portalId: Int,
          leadId: String? = "null"
        ): NavDirections {
            return NavGraphDirections.notesBottomSheetDialog(
              portalId,
              leadId
            )
        }

        fun toEmailDetail(): NavDirections {
            return NavGraphDirections.toEmailDetail()
        }

        fun toEmailCampaignDetail(
          campaignId: String,
          campaignName: String,
          createdDate: String,
          createdTime: String,
          status: String,
          dataId: String?
        ): NavDirections {
            return NavGraphDirections.toEmailCampaignDetail(
              campaignId,
              campaignName,
              createdDate,
              createdTime,
              status,
              dataId
            )
        }

        fun toSearch(currentModule: SearchModule): NavDirections {
            return NavGraphDirections.toSearch(currentModule)
        }

        fun toLocationStats(): NavDirections {
            return NavGraphDirections.toLocationStats()
        }

        fun toProductStatFragment(): NavDirections {
            return NavGraphDirections.toProductStatFragment()
        }

        /**
         * status, plannerId and plannerName are three adjacent String parameters, so swapping any
         * of them would still compile while sending the wrong values to the destination.
         */
        fun plannerDetailFragmentAction(
          weeklyPlannerId: Int,
          userId: Long,
          status: String,
          plannerId: String,
          plannerName: String,
          visitorType: PlannerVisitorType
        ): NavDirections {
            return NavGraphDirections.plannerDetailFragmentAction(
              weeklyPlannerId,
              userId,
              status,
              plannerId,
              plannerName,
              visitorType
            )
        }

        fun plannerBudgetFragmentAction(plannerId: String): NavDirections {
            return NavGraphDirections.plannerBudgetFragmentAction(plannerId)
        }

        /**
         * userId is an Int here, while plannerDetailFragmentAction takes it as a Long, so a caller
         * holding a Long must convert it before calling.
         */
        fun plannerReportFragmentAction(
          visitorType: PlannerVisitorType,
          userId: Int,
          startDate: String,
          plannerId: String,
          dataCollectionStartDate: String
        ): NavDirections {
            return NavGraphDirections.plannerReportFragmentAction(
              visitorType,
              userId,
              startDate,
              plannerId,
              dataCollectionStartDate
            )
        }

        fun toLoginFragment(): NavDirections {
            return NavGraphDirections.toLoginFragment()
        }

        fun toPrivacyAndSecurityFragment(): NavDirections {
            return NavGraphDirections.toPrivacyAndSecurityFragment()
        }

        /**
         * moduleName falls back to an empty string when the caller leaves it out, and
         * selectedFolderId has no default.
         */
        fun toFolderListFragment(
          selectedFolderId: String,
          moduleName: String = ""
        ): NavDirections {
            return NavGraphDirections.toFolderListFragment(
              selectedFolderId,
              moduleName
            )
        }

        /**
         * Uses an expression-bodied form of the same pass-through and hands the ActionModel over
         * as is.
         */
        fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel):
            NavDirections = NavGraphDirections.toActionStateBottomSheet(actionData)

        /**
         * details may be null and is forwarded as null, while moduleName is required.
         */
        fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections {
            return NavGraphDirections.toFilterFragment(moduleName, details)
        }

        fun toSettings(): NavDirections {
            return NavGraphDirections.toSettings()
        }

        fun toSettingsDialog(): NavDirections {
            return NavGraphDirections.toSettingsDialog()
        }

        fun recipientListNavigation(): NavDirections {
            return NavGraphDirections.recipientListNavigation()
        }

        fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections {
            return NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()
        }

        fun filterBottomSheetAction(): NavDirections {
            return NavGraphDirections.filterBottomSheetAction()
        }

        fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections {
            return NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)
        }

        fun importContacts(): NavDirections {
            return NavGraphDirections.importContacts()
        }

        /**
         * Only default is required, and field and tag fall back to the string "null" when omitted,
         * matching the lead-id defaults above.
         */
        fun sortFieldAction(default: String, field: String? = "null", tag: String? = "null"): NavDirections {
            return NavGraphDirections.sortFieldAction(default, field, tag)
        }

        fun toEmailContentPreview(previewUrl: String): NavDirections {
            return NavGraphDirections.toEmailContentPreview(previewUrl)
        }

        fun smsRecipientsFragmentAction(type: String): NavDirections {
            return NavGraphDirections.smsRecipientsFragmentAction(type)
        }

        /**
         * isNameEmpty defaults to false, so a caller must pass true explicitly for the destination
         * to receive it.
         */
        fun updateSmsNameDialogAction(campName: String, isNameEmpty: Boolean = false): NavDirections {
            return NavGraphDirections.updateSmsNameDialogAction(campName, isNameEmpty)
        }

        fun smsPreviewFragment(): NavDirections {
            return NavGraphDirections.smsPreviewFragment()
        }

        fun createSmsContentFragmentAction(): NavDirections {
            return NavGraphDirections.createSmsContentFragmentAction()
        }

        fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections {
            return NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)
        }

        /**
         * totalCount is typed as a String rather than a number, so a caller holding a numeric
         * count must turn it into text first.
         */
        fun recipientsStatistics(
          campaignId: String,
          portalId: Int,
          reportType: String,
          totalCount: String
        ): NavDirections {
            return NavGraphDirections.recipientsStatistics(
              campaignId,
              portalId,
              reportType,
              totalCount
            )
        }

        fun addContacts(): NavDirections {
            return NavGraphDirections.addContacts()
        }

        /**
         * campaignType defaults to an empty string when no value is given.
         */
        fun smsSenderFragmentAction(campaignType: String = ""): NavDirections {
            return NavGraphDirections.smsSenderFragmentAction(campaignType)
        }

        fun actionNotesListFragment(): NavDirections {
            return NavGraphDirections.actionNotesListFragment()
        }

        /**
         * Passes leadId, isResumed and backPressId through in this order, and backPressId is an
         * Int.
         */
        fun actionContactDetailFragmentSelf(
          leadId: String,
          isResumed: Boolean,
          backPressId: Int
        ): NavDirections {
            return NavGraphDirections.actionContactDetailFragmentSelf(
              leadId,
              isResumed,
              backPressId
            )
        }

        /**
         * args is nullable here, whereas whatsappDetailFragment below requires a non-null
         * CampaignDetailArgs.
         */
        fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections {
            return NavGraphDirections.smscampaignDetailContainerFragmentAction(args)
        }

        fun whatsappFullScreenContentAction(
          url: String,
          type: String
        ): NavDirections {
            return NavGraphDirections.whatsappFullScreenContentAction(
              url,
              type
            )
        }

        fun smsGatewayListAction(): NavDirections {
            return NavGraphDirections.smsGatewayListAction()
        }

        fun whatsAppContentFragmentAction(): NavDirections {
            return NavGraphDirections.whatsAppContentFragmentAction()
        }

        fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections {
            return NavGraphDirections.whatsappDetailFragment(args)
        }
    }
}
