/*
 * Loads a stored campaign detail and builds a draft copy of it, reporting outcomes to the UI
 * through two LiveData holders. getCampaignDetail asks the detail use case for database-only data
 * and publishes a data, loading or error state on the lazily created view-state LiveData.
 * cloneCampaign derives a new detail from the parent with a fresh key and cleared schedule and
 * report fields. It passes both objects to the clone use case and posts the new key or an error
 * string on cloneLiveData. The detail callbacks write the lateinit view-state field directly, so
 * getViewStateLiveData must run before getCampaignDetail.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.clone

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.detail.domain.usecase.CloneCampaign
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignDetail
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.ktextensions.signOut
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailViewModel

import java.util.UUID

class CloneCampaignViewModel(application: Application) : AndroidViewModel(application) {
    val useCaseHandler: UseCaseHandler = Injection.provideUseCaseHandler()
    val getCampaignDetail: GetCampaignDetail = Injection.provideGetCampaignDetail(application)
    val cloneCampaign: CloneCampaign = Injection.provideCloneCampaign(application)
    /**
     * Set only from the cloneCampaign callback: Success carries the cloned campaign's key, Error
     * carries a string resource id for the message.
     */
    val cloneLiveData = MutableLiveData<DataState<String>>()

    /**
     * Reading this before getViewStateLiveData has created it throws
     * UninitializedPropertyAccessException, which is what the detail callbacks would hit.
     */
    private lateinit var viewStateLiveData: MutableLiveData<ViewState>

    /** Created on first access; use case callbacks expect it to exist already. */
    fun getViewStateLiveData(): MutableLiveData<ViewState> {
        // The check makes repeated calls return the same instance, so observers attached earlier
        // keep receiving later states.
        if (!::viewStateLiveData.isInitialized) viewStateLiveData = MutableLiveData()
        return viewStateLiveData
    }
    fun getCampaignDetail(campaignKey: String) {
        // Results arrive only through the callback below; nothing is returned, and the outcome
        // replaces the current view state.
        useCaseHandler.execute(
            getCampaignDetail,
            GetCampaignDetail.CampaignDetailRequestValue(RequestType.DATABASE_ONLY, campaignKey, false),
            object : BaseUseCaseCallback<GetCampaignDetail.ResponseValue>() {
                // Only ever assigned false, so every !hasLocalData below passes true to
                // ViewState.Error.
                var hasLocalData: Boolean = false
                override fun onSuccess(response: GetCampaignDetail.ResponseValue) {
                    // Wraps the detail and its response.from value in the detail screen's
                    // view-state type, so the same rendering can be reused.
                    viewStateLiveData.value =
                        CampaignDetailViewModel.CampaignDetailViewStateData(
                            response.campaignDetail,
                            response.from
                        )
                }

                override fun onError(appError: AppError) {
                    // The base callback's handling runs first, then the error type picks which
                    // state to publish.
                    super.onError(appError)
                    when (appError.errorType) {
                        ErrorType.NO_NETWORK -> {
                            viewStateLiveData.value =
                                ViewState.Error(R.string.widget_label_offlineText, !hasLocalData)
                        }

                        // A missing local copy is shown as Loading rather than as an error.
                        ErrorType.NO_LOCAL_DATA -> {
                            hasLocalData = false
                            viewStateLiveData.value = ViewState.Loading
                        }

                        ErrorType.NO_SERVER_DATA -> viewStateLiveData.value =
                            ViewState.Error(R.string.widget_label_serverError, !hasLocalData)

                        ErrorType.TIMEOUT -> {
                            viewStateLiveData.value = ViewState.Error(R.string.error_info_connectionTimeOut, !hasLocalData)
                        }
                        ErrorType.OTHER -> {
                            viewStateLiveData.value =
                                ViewState.Error(R.string.error_message_errorOccured, !hasLocalData)
                        }
                        // For SERVER errors, code 6601 shows the insufficient-privileges text and
                        // any other code falls back to the general server-error text.
                        ErrorType.SERVER -> when (appError.errorCode) {
                            6601 -> {
                                viewStateLiveData.value = ViewState.Error(
                                    R.string.insufficient_privileges_to_perform_this_action,
                                    !hasLocalData
                                )
                            }
                            else -> viewStateLiveData.value =
                                ViewState.Error(R.string.widget_label_serverError, !hasLocalData)
                        }
                        // Signs the user out without publishing a state; types reaching else leave
                        // the view state unchanged.
                        ErrorType.INVALID_ACCESS_TOKEN -> getApplication<Application>().signOut()
                        else -> {}
                    }
                }
            })



    }

    fun cloneCampaign(
        parentCampaignDetail: CampaignDetail,
        clonedCampaignName: String,
        clonedSubjectOfA: String,
        clonedSubjectOfB: String?,
        createdDate: String
    ) {
        // Each call gets a distinct key, "new_" followed by a random UUID string. Nested campaign
        // and A-version objects are rebuilt with copy, so the parent's own objects are not changed
        // by these edits.
        val clonedCampaignKey = "new_" + UUID.randomUUID()
        /** Updated campaign detail to be cloned Campaign detail*/
        val clonedCampaignDetail = parentCampaignDetail.copy(
            campaign = parentCampaignDetail.campaign.copy(
                key = clonedCampaignKey,
                name = clonedCampaignName,
                campaignStatus = CampaignStatus.Draft,
                createdTime = createdDate,
                createdTimeInMillis = System.currentTimeMillis()
            ),
            aCampaignDetail = parentCampaignDetail.aCampaignDetail.copy(
                subject = clonedSubjectOfA
            ),
            scheduledDate = null,
            scheduledTime = null,
            campaignReport = null,
            sentTimeZone = null
        )
        // The B version is replaced only for "abtesting" campaigns given a B subject; otherwise
        // the clone keeps whatever bCampaignDetail the outer copy carried over. A null parent B
        // version stays null.
        if (parentCampaignDetail.campaign.type == "abtesting" && clonedSubjectOfB != null) {
            clonedCampaignDetail.bCampaignDetail =
                parentCampaignDetail.bCampaignDetail?.copy(subject = clonedSubjectOfB)
        }
        /** Sending parent and cloned campaign detail as request value*/
        useCaseHandler.execute(
            cloneCampaign,
            CloneCampaign.RequestValue(parentCampaignDetail, clonedCampaignDetail),
            object :
                BaseUseCaseCallback<CloneCampaign.ResponseValue>() {
                override fun onSuccess(response: CloneCampaign.ResponseValue) {
                    // Posts the key reported by the use case, not the locally generated
                    // clonedCampaignKey.
                    cloneLiveData.value = DataState.Success(response.clonedCampaignKey)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    // Every branch except sign-out and the empty else posts an Error, so observers
                    // otherwise always learn that the clone failed.
                    when (appError.errorType) {
                        ErrorType.NO_NETWORK -> {
                            cloneLiveData.value =
                                DataState.Error(R.string.widget_label_offlineText)
                        }

                        ErrorType.SERVER -> {
                            when (appError.errorCode) {
                                // Code 6601 maps to the privilege alert and 6610 to the
                                // unverified-email text; other server codes get the generic
                                // message.
                                6601 -> cloneLiveData.value =
                                    DataState.Error(R.string.error_alert_message_privilege_error)
                                6610 -> cloneLiveData.value =
                                    DataState.Error(R.string.campaign_create_emailNotVerified)
                                else -> cloneLiveData.value =
                                    DataState.Error(R.string.error_message_errorOccured)
                            }
                        }

                        ErrorType.TIMEOUT ->{
                            cloneLiveData.value = DataState.Error(R.string.error_info_connectionTimeOut)
                        }
                        // Signs out instead of posting, so cloneLiveData receives no value for
                        // this error.
                        ErrorType.INVALID_ACCESS_TOKEN ->
                            getApplication<Application>().signOut()
                        ErrorType.NO_LOCAL_DATA, ErrorType.PARSE, ErrorType.OTHER, ErrorType.NO_SERVER_DATA -> cloneLiveData.value =
                            DataState.Error(R.string.error_message_errorOccured)
                        else -> {}
                    }
                }
            })
    }

    /**
     * Holds the cloned campaign's key as a DataAvailable view state.
     */
    class CloneCampaignViewStateData(val clonedCampaignKey: String) : ViewState.DataAvailable()

}
