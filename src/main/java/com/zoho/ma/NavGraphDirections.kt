/*
 * Builds the navigation requests the app hands to the AndroidX Navigation component: each
 * companion factory returns a NavDirections that pairs an action id from R.id with the Bundle of
 * arguments that destination reads. Actions with no arguments reuse ActionOnlyNavDirections, and
 * every other action gets a data class whose arguments getter writes each property under a fixed
 * string key. Typed object arguments are stored as Parcelable or Serializable after a reflective
 * check of their declared class, and the getter throws when neither applies. No state is shared
 * between objects, and each getter call builds a fresh Bundle from the val properties.
 */
package com.zoho.ma

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zoho.ma.R.id as ViewIds
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import java.io.Serializable

/**
 * Holds only the companion factories, and the private constructor means no instance is ever made,
 * so callers invoke NavGraphDirections.toSettings() and the like directly.
 */
class NavGraphDirections private constructor() {
    /**
     * Factories with no arguments return ActionOnlyNavDirections, whose arguments Bundle is empty,
     * so the destination receives only the action id. The rest pass their parameters, in the same
     * order, to the matching data class below.
     */
    companion object {
        fun actionNotesListFragment(): NavDirections = ActionOnlyNavDirections(ViewIds.actionNotesListFragment)

        fun addContacts(): NavDirections = ActionOnlyNavDirections(ViewIds.add_contacts)

        fun importContacts(): NavDirections = ActionOnlyNavDirections(ViewIds.import_contacts)

        fun toLoginFragment(): NavDirections = ActionOnlyNavDirections(ViewIds.toLoginFragment)

        fun toProductStatFragment(): NavDirections = ActionOnlyNavDirections(ViewIds.toProductStatFragment)

        fun toPrivacyAndSecurityFragment(): NavDirections = ActionOnlyNavDirections(ViewIds.toPrivacyAndSecurityFragment)

        fun toSettings(): NavDirections = ActionOnlyNavDirections(ViewIds.toSettings)

        fun toSettingsDialog(): NavDirections = ActionOnlyNavDirections(ViewIds.toSettingsDialog)

        fun toEmailDetail(): NavDirections = ActionOnlyNavDirections(ViewIds.toEmailDetail)

        fun toLocationStats(): NavDirections = ActionOnlyNavDirections(ViewIds.toLocationStats)

        fun recipientListNavigation(): NavDirections = ActionOnlyNavDirections(ViewIds.recipientListNavigation)

        /**
         * Passes all six values straight to PlannerDetailFragmentAction. If PlannerVisitorType is
         * neither Parcelable nor Serializable, nothing fails here; the exception comes later, when
         * arguments is read.
         */
        fun plannerDetailFragmentAction(
            plannerType: Int,
            createdDate: Long,
            status: String,
            plannerId: String,
            plannerName: String,
            visitorType: PlannerVisitorType,
        ): NavDirections =
            PlannerDetailFragmentAction(
                plannerType, createdDate, status, plannerId, plannerName,
                visitorType
            )

        /**
         * Takes visitorType first, unlike plannerDetailFragmentAction, where it comes last, so
         * positional calls must follow this order. Because the first two parameter types differ
         * from the detail action's, a copied call would not compile.
         */
        fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType,
            plannerType: Int,
            startDate: String,
            plannerId: String,
            dataCollectionStartDate: String,
        ): NavDirections =
            PlannerReportFragmentAction(
                visitorType, plannerType, startDate, plannerId,
                dataCollectionStartDate
            )

        fun plannerBudgetFragmentAction(plannerId: String): NavDirections = PlannerBudgetFragmentAction(plannerId)

        /**
         * All three values are written under keys identical to the parameter names, with position
         * as an Int and isSlideable as a Boolean.
         */
        fun actionContactDetailFragmentSelf(
            leadId: String,
            isSlideable: Boolean,
            position: Int,
        ): NavDirections = ActionContactDetailFragmentSelf(leadId, isSlideable, position)

        /**
         * The default for title is the four-character text "null", not a null reference, so
         * omitting title stores the string "null". Passing null explicitly stores a real null
         * instead.
         */
        fun notesBottomSheetDialog(
            currentItem: Int,
            title: String? = "null",
        ): NavDirections = NotesBottomSheetDialog(currentItem, title)

        /**
         * currLookup also defaults to the text "null". It reaches the Bundle under "curr_lookup",
         * not under its parameter name.
         */
        fun tagsBottomSheetDialog(currDataModel: Int, currLookup: String? = "null"): NavDirections =
            TagsBottomSheetDialog(currDataModel, currLookup)

        /**
         * Only default is required. For example, sortFieldAction("name") yields sortBy = "null"
         * and sortOrder = "null" as text, with "name" under the "default" key.
         */
        fun sortFieldAction(
            default: String,
            sortBy: String? = "null",
            sortOrder: String? = "null",
        ): NavDirections =
            SortFieldAction(default, sortBy, sortOrder)

        /**
         * All four strings are required and non-null. The date and time travel as separate
         * strings, and no parsing happens on this side.
         */
        fun toListDetail(
            listId: String,
            listName: String,
            listCreatedDate: String,
            listCreatedTime: String,
        ): NavDirections =
            ToListDetail(listId, listName, listCreatedDate, listCreatedTime)

        fun toSearch(currentModule: SearchModule): NavDirections = ToSearch(currentModule)

        fun toSegmentDetail(
            segmentId: String,
            segmentName: String,
            segmentCreatedDate: String,
            segmentCreatedTime: String,
        ): NavDirections =
            ToSegmentDetail(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)

        /**
         * status is a Long written with putLong, so the destination must read it as a long. Either
         * data-collection date may be null, and it is then stored as a null value under its key.
         */
        fun toJourneyDetail(
            journeyId: String,
            journeyName: String,
            createdDateISO: String,
            status: Long,
            dataCollectionStartDate: String?,
            dataCollectionEndDate: String?,
        ): NavDirections =
            ToJourneyDetail(
                journeyId, journeyName, createdDateISO, status,
                dataCollectionStartDate, dataCollectionEndDate
            )

        /**
         * isBotFilteringEnabled is a nullable String rather than a Boolean, so it is stored with
         * putString and must be read back as text.
         */
        fun toEmailCampaignDetail(
            campaignId: String,
            campaignName: String,
            createdDate: String,
            createdTime: String,
            status: String,
            isBotFilteringEnabled: String?,
        ): NavDirections =
            ToEmailCampaignDetail(
                campaignId, campaignName, createdDate, createdTime, status,
                isBotFilteringEnabled
            )

        fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
            ToActionStateBottomSheet(
                actionData
            )

        fun toEmailContentPreview(previewUrl: String): NavDirections =
            ToEmailContentPreview(previewUrl)

        /**
         * moduleName defaults to an empty string, and the data class writes it regardless, so the
         * "moduleName" key is present even when the caller passes only selectedFolderId.
         */
        fun toFolderListFragment(
            selectedFolderId: String,
            moduleName: String = "",
        ): NavDirections =
            ToFolderListFragment(selectedFolderId, moduleName)

        /**
         * The parameter is named details, but the data class property, and therefore the Bundle
         * key, is folderDetail. A null details is accepted and stored as a null value.
         */
        fun toFilterFragment(
            moduleName: String,
            details: FolderDetails?,
        ): NavDirections =
            ToFilterFragment(moduleName, details)

        fun filterBottomSheetAction(): NavDirections = ActionOnlyNavDirections(ViewIds.filterBottomSheetAction)

        fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
            ActionOnlyNavDirections(ViewIds.selectSmsRecipientsNavigatorFragmentAction)

        fun smsRecipientsFragmentAction(type: String): NavDirections = SmsRecipientsFragmentAction(type)

        /**
         * campaignType is an Int written with putInt, while totalCount stays a String, so readers
         * must use the matching getter for each key.
         */
        fun recipientsStatistics(
            campaignId: String,
            campaignType: Int,
            reportType: String,
            totalCount: String,
        ): NavDirections =
            RecipientsStatistics(campaignId, campaignType, reportType, totalCount)

        /**
         * campaignType defaults to an empty string, which is still written under "campaignType".
         */
        fun smsSenderFragmentAction(campaignType: String = ""): NavDirections = SmsSenderFragmentAction(campaignType)

        /**
         * args may be null here, unlike whatsappDetailFragment, which requires a non-null
         * CampaignDetailArgs even though both store it under the same "args" key.
         */
        fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
            SmscampaignDetailContainerFragmentAction(args)

        /**
         * isCreation defaults to false and is always written with putBoolean.
         */
        fun updateSmsNameDialogAction(campName: String, isCreation: Boolean = false): NavDirections =
            UpdateSmsNameDialogAction(campName, isCreation)

        fun createSmsContentFragmentAction(): NavDirections = ActionOnlyNavDirections(ViewIds.createSmsContentFragmentAction)

        fun smsGatewayListAction(): NavDirections = ActionOnlyNavDirections(ViewIds.smsGatewayListAction)

        fun whatsAppContentFragmentAction(): NavDirections = ActionOnlyNavDirections(ViewIds.whatsAppContentFragmentAction)

        fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
            WhatsappFullScreenContentAction(url, type)

        fun smsPreviewFragment(): NavDirections =
            ActionOnlyNavDirections(ViewIds.smsPreviewFragment)

        fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
            WhatsappDetailFragment(args)

        fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
            ChangeSubscriptionTypeAction(leadId, subscriptionType)

        fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
            OtherRecipientSelectFragmentAction(currentRecipient)
    }

    /**
     * As a data class, two instances with the same six values compare equal and share a hash code.
     * The action id and the arguments are computed on each read and are not stored.
     */
    data class PlannerDetailFragmentAction(
        val plannerType: Int,
        val createdDate: Long,
        val status: String,
        val plannerId: String,
        val plannerName: String,
        val visitorType: PlannerVisitorType,
    ) : NavDirections {
        /**
         * Returns the same R.id constant on every access, whatever the property values are.
         */
        override val actionId: Int
            get() = ViewIds.plannerDetailFragmentAction

        override val arguments: Bundle
            /**
             * The suppression covers the casts in the branches below, whose validity the declared
             * types alone do not show. Which cast actually runs is decided by the reflective
             * checks.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                // A new Bundle is created on every read of arguments, so changes to a returned
                // Bundle affect neither later reads nor this object.
                val result = Bundle()
                result.putInt("plannerType", this.plannerType)
                result.putLong("createdDate", this.createdDate)
                result.putString("status", this.status)
                result.putString("plannerId", this.plannerId)
                result.putString("plannerName", this.plannerName)
                // Checks the declared class, not the runtime object, and Parcelable wins when a
                // type implements both interfaces. Every Kotlin or Java enum extends
                // java.lang.Enum, which is Serializable, so an enum type without Parcelable
                // support would take the second branch.
                if (Parcelable::class.java.isAssignableFrom(PlannerVisitorType::class.java)) {
                    result.putParcelable("visitorType", this.visitorType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PlannerVisitorType::class.java)) {
                    result.putSerializable("visitorType", this.visitorType as Serializable)
                } else {
                    // Thrown from inside the getter, so the failure surfaces when navigation reads
                    // arguments, not when the action object is built.
                    throw UnsupportedOperationException(PlannerVisitorType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class PlannerReportFragmentAction(
        val visitorType: PlannerVisitorType,
        val plannerType: Int,
        val startDate: String,
        val plannerId: String,
        val dataCollectionStartDate: String,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.plannerReportFragmentAction

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Uses the same check as PlannerDetailFragmentAction. Here visitorType is written
                // before the other keys, which makes no difference to readers because Bundle
                // lookups go by key, not by insertion order.
                if (Parcelable::class.java.isAssignableFrom(PlannerVisitorType::class.java)) {
                    result.putParcelable("visitorType", this.visitorType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PlannerVisitorType::class.java)) {
                    result.putSerializable("visitorType", this.visitorType as Serializable)
                } else {
                    throw UnsupportedOperationException(PlannerVisitorType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // plannerType uses putInt here as in the detail action, so both destinations read
                // the "plannerType" key with the same getter.
                result.putInt("plannerType", this.plannerType)
                result.putString("startDate", this.startDate)
                result.putString("plannerId", this.plannerId)
                result.putString("dataCollectionStartDate", this.dataCollectionStartDate)
                return result
            }
    }

    data class PlannerBudgetFragmentAction(
        val plannerId: String,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.plannerBudgetFragmentAction

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("plannerId", this.plannerId)
                return result
            }
    }

    data class ActionContactDetailFragmentSelf(
        val leadId: String,
        val isSlideable: Boolean,
        val position: Int,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.action_contactDetailFragment_self

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // All three keys are always written, so a reader's default values for getBoolean
                // or getInt never apply to this action.
                result.putString("leadId", this.leadId)
                result.putBoolean("isSlideable", this.isSlideable)
                result.putInt("position", this.position)
                return result
            }
    }

    /**
     * The constructor repeats the factory's default, so building NotesBottomSheetDialog(3)
     * directly also gives title = "null" as text.
     */
    data class NotesBottomSheetDialog(
        val currentItem: Int,
        val title: String? = "null",
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.notesBottomSheetDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("currentItem", this.currentItem)
                result.putString("title", this.title)
                return result
            }
    }

    data class TagsBottomSheetDialog(
        val currDataModel: Int,
        val currLookup: String? = "null",
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.tagsBottomSheetDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // These keys are snake_case ("curr_data_model", "curr_lookup") and differ from the
                // property names, so the receiving side must read these exact spellings.
                result.putInt("curr_data_model", this.currDataModel)
                result.putString("curr_lookup", this.currLookup)
                return result
            }
    }

    data class SortFieldAction(
        val default: String,
        val sortBy: String? = "null",
        val sortOrder: String? = "null",
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.sortFieldAction

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Keys are written in a different order from the constructor parameters. Only the
                // key strings matter to readers.
                result.putString("sortBy", this.sortBy)
                result.putString("sortOrder", this.sortOrder)
                result.putString("default", this.default)
                return result
            }
    }

    data class ToListDetail(
        val listId: String,
        val listName: String,
        val listCreatedDate: String,
        val listCreatedTime: String,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.toListDetail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("listId", this.listId)
                result.putString("listName", this.listName)
                result.putString("listCreatedDate", this.listCreatedDate)
                result.putString("listCreatedTime", this.listCreatedTime)
                return result
            }
    }

    data class ToSearch(
        val currentModule: SearchModule,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.to_search

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // currentModule is non-null, so the cast targets the non-null interface type. If
                // SearchModule supports neither interface, every read of arguments throws.
                if (Parcelable::class.java.isAssignableFrom(SearchModule::class.java)) {
                    result.putParcelable("currentModule", this.currentModule as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SearchModule::class.java)) {
                    result.putSerializable("currentModule", this.currentModule as Serializable)
                } else {
                    throw UnsupportedOperationException(SearchModule::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Mirrors ToListDetail field for field, but every key carries the segment prefix, so the two
     * Bundles share no keys.
     */
    data class ToSegmentDetail(
        val segmentId: String,
        val segmentName: String,
        val segmentCreatedDate: String,
        val segmentCreatedTime: String,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.toSegmentDetail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("segmentId", this.segmentId)
                result.putString("segmentName", this.segmentName)
                result.putString("segmentCreatedDate", this.segmentCreatedDate)
                result.putString("segmentCreatedTime", this.segmentCreatedTime)
                return result
            }
    }

    data class ToJourneyDetail(
        val journeyId: String,
        val journeyName: String,
        val createdDateISO: String,
        val status: Long,
        val dataCollectionStartDate: String?,
        val dataCollectionEndDate: String?,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.toJourneyDetail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("journeyId", this.journeyId)
                result.putString("journeyName", this.journeyName)
                result.putString("createdDateISO", this.createdDateISO)
                result.putLong("status", this.status)
                result.putString("dataCollectionStartDate", this.dataCollectionStartDate)
                result.putString("dataCollectionEndDate", this.dataCollectionEndDate)
                return result
            }
    }

    data class ToEmailCampaignDetail(
        val campaignId: String,
        val campaignName: String,
        val createdDate: String,
        val createdTime: String,
        val status: String,
        val isBotFilteringEnabled: String?,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.toEmailCampaignDetail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("campaignId", this.campaignId)
                result.putString("campaignName", this.campaignName)
                result.putString("createdDate", this.createdDate)
                result.putString("createdTime", this.createdTime)
                result.putString("status", this.status)
                result.putString("isBotFilteringEnabled", this.isBotFilteringEnabled)
                return result
            }
    }

    data class ToActionStateBottomSheet(
        val actionData: ActionStateBottomSheet.ActionModel,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.toActionStateBottomSheet

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The class literal of the nested ActionModel type is what gets checked, with the
                // same Parcelable-first order as the other object arguments.
                if (Parcelable::class.java.isAssignableFrom(ActionStateBottomSheet.ActionModel::class.java)) {
                    result.putParcelable("actionData", this.actionData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ActionStateBottomSheet.ActionModel::class.java)) {
                    result.putSerializable("actionData", this.actionData as Serializable)
                } else {
                    throw UnsupportedOperationException(ActionStateBottomSheet.ActionModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ToEmailContentPreview(
        val previewUrl: String,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.toEmailContentPreview

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("previewUrl", this.previewUrl)
                return result
            }
    }

    data class ToFolderListFragment(
        val selectedFolderId: String,
        val moduleName: String = "",
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.toFolderListFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("selectedFolderId", this.selectedFolderId)
                result.putString("moduleName", this.moduleName)
                return result
            }
    }

    /**
     * The property is named folderDetail to match its Bundle key, while the companion factory
     * calls the same value details.
     */
    data class ToFilterFragment(
        val moduleName: String,
        val folderDetail: FolderDetails?,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.toFilterFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("moduleName", this.moduleName)
                if (Parcelable::class.java.isAssignableFrom(FolderDetails::class.java)) {
                    // The cast is to Parcelable?, so a null folderDetail passes through and is
                    // stored as a null value under "folderDetail". The class check never looks at
                    // the value, so null does not change which branch runs.
                    result.putParcelable("folderDetail", this.folderDetail as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FolderDetails::class.java)) {
                    result.putSerializable("folderDetail", this.folderDetail as Serializable?)
                } else {
                    throw UnsupportedOperationException(FolderDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class SmsRecipientsFragmentAction(
        val type: String,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.smsRecipientsFragmentAction

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("type", this.type)
                return result
            }
    }

    data class RecipientsStatistics(
        val campaignId: String,
        val campaignType: Int,
        val reportType: String,
        val totalCount: String,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.recipientsStatistics

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("campaignId", this.campaignId)
                result.putInt("campaignType", this.campaignType)
                result.putString("reportType", this.reportType)
                result.putString("totalCount", this.totalCount)
                return result
            }
    }

    /**
     * The default empty campaignType matches the factory's default, so omitting it on either path
     * writes an empty string under "campaignType".
     */
    data class SmsSenderFragmentAction(
        val campaignType: String = "",
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.smsSenderFragmentAction

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("campaignType", this.campaignType)
                return result
            }
    }

    data class SmscampaignDetailContainerFragmentAction(
        val args: CampaignDetailArgs?,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.smscampaignDetailContainerFragmentAction

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
                    // Uses a nullable cast as in ToFilterFragment, so a null args is stored as a
                    // null value under "args" instead of failing.
                    result.putParcelable("args", this.args as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
                    result.putSerializable("args", this.args as Serializable?)
                } else {
                    throw UnsupportedOperationException(CampaignDetailArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class UpdateSmsNameDialogAction(
        val campName: String,
        val isCreation: Boolean = false,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.updateSmsNameDialogAction

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("campName", this.campName)
                result.putBoolean("isCreation", this.isCreation)
                return result
            }
    }

    data class WhatsappFullScreenContentAction(
        val url: String,
        val type: String,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.whatsappFullScreenContentAction

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                result.putString("type", this.type)
                return result
            }
    }

    data class WhatsappDetailFragment(
        val args: CampaignDetailArgs,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.whatsappDetailFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
                    // args is non-null here, so the cast is to the non-null type. The "args" key
                    // is the same one SmscampaignDetailContainerFragmentAction writes.
                    result.putParcelable("args", this.args as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
                    result.putSerializable("args", this.args as Serializable)
                } else {
                    throw UnsupportedOperationException(CampaignDetailArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ChangeSubscriptionTypeAction(
        val leadId: String,
        val subscriptionType: String,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.changeSubscriptionTypeAction

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // leadId is written under the same "leadId" key that
                // ActionContactDetailFragmentSelf uses, next to a plain subscriptionType string.
                result.putString("leadId", this.leadId)
                result.putString("subscriptionType", this.subscriptionType)
                return result
            }
    }

    data class OtherRecipientSelectFragmentAction(
        val currentRecipient: String,
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.otherRecipientSelectFragmentAction

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // currentRecipient is the only argument and is stored as a non-null String under a
                // key matching its name.
                result.putString("currentRecipient", this.currentRecipient)
                return result
            }
    }
}
