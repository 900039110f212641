/*
 * Builds the plan data for the settings screen. Four repository calls start at once on the IO
 * dispatcher in viewModelScope, and their results are merged into one DataState<PlanModel>. A
 * PlanModel is produced only when both the subscription call and the current-user call succeed; a
 * failed SMS plan call just leaves its details null. A failure of either of those two calls goes
 * through setError into subscriptionState. The workspace-permission call updates
 * UserPrivilegeManager as a side effect and is awaited before the result is built.
 */
package com.zoho.ma.viewpresenter.setting

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.parcelize.Parcelize
import com.zoho.ma.R
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.GeneralError
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.data.subscription.SmsPlanDetailsResponse
import com.zoho.ma.data.subscription.SubscriptionResponse
import com.zoho.ma.data.users.UsersRepository
import com.zoho.ma.data.users.responsemodel.GetCurrentUserDetailsResponse
import com.zoho.ma.data.workspace.responsemodel.GetWorkspacePermissionsResponse
import com.zoho.ma.data.workspace.WorkspacesRepository
import com.zoho.ma.util.UserPrivilegeManager
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError

class SettingViewModel(
    private val usersRepository: UsersRepository,
    private val workspacesRepository: WorkspacesRepository
) : ViewModel() {

    /**
     * Not reset at the start of a call, so an error of a type setError does not match leaves an
     * earlier value in place.
     */
    private var subscriptionState = DataState<SubscriptionResponse>()
    private var userState = DataState<GetCurrentUserDetailsResponse>()
    /**
     * Keeps its previous value when neither final branch applies, and that previous value is what
     * gets returned.
     */
    var planDetails = DataState<PlanModel>()

    /**
     * Null ids are sent as empty strings because every call uses orEmpty.
     */
    suspend fun getSubscriptionDetail(portalId: String?, workspaceId: String?): DataState<PlanModel> {
        val subscriptionDetailDeferred = viewModelScope.async(Dispatchers.IO) {
            usersRepository.getSubscriptionDetail(portalId.orEmpty(), workspaceId.orEmpty())
        }
        val userDetailDeferred = viewModelScope.async(Dispatchers.IO) {
            usersRepository.getCurrentUserDetails(portalId.orEmpty(), workspaceId.orEmpty())
        }
        val smsPlanDeferred = viewModelScope.async(Dispatchers.IO) {
            usersRepository.getSmsPlanDetails(portalId.orEmpty(), workspaceId.orEmpty())
        }
        val workspacePrivilegeDeferred = viewModelScope.async(Dispatchers.IO) {
            // Without a non-blank workspaceId no permission request is made, and this deferred
            // simply completes.
            if (!workspaceId.isNullOrBlank()) {
                workspacesRepository.getWorkspacePermissions(RequestType.NETWORK_ONLY, portalId.orEmpty(), workspaceId) { result ->
                    when (result) {
                        is ApiResultSuccess -> UserPrivilegeManager.update((result.value.data as GetWorkspacePermissionsResponse).workspace.privilegeMap)
                        is ApiFailure -> result.value
                    }
                }
            }
        }
        // All four calls are already running, so these sequential awaits wait about as long as the
        // slowest call.
        val subscriptionDetailResult = subscriptionDetailDeferred.await()
        val userDetailResult = userDetailDeferred.await()
        val smsPlanDetailsResult = smsPlanDeferred.await()

        val smsPlanDetails = when (smsPlanDetailsResult) {
            is ApiResultSuccess -> smsPlanDetailsResult.value.data as SmsPlanDetailsResponse?
            is ApiFailure -> null
        }
        // Awaited before returning so that privileges are updated by the time the caller reads
        // planDetails.
        workspacePrivilegeDeferred.await()

        when (subscriptionDetailResult) {
            is ApiResultSuccess -> subscriptionState = DataState.Success(subscriptionDetailResult.value.data as SubscriptionResponse)
            is ApiFailure -> {
                // Subscription failures are mapped into subscriptionState, not into planDetails
                // directly.
                setError(subscriptionDetailResult.value)
            }
        }

        when (userDetailResult) {
            is ApiResultSuccess -> userState = DataState.Success(userDetailResult.value.data as GetCurrentUserDetailsResponse)
            is ApiFailure -> {
                // A user-detail failure also writes subscriptionState. For example, a successful
                // subscription followed by a NoNetworkError here turns the result into an Error
                // with the no-network title, message and icon.
                setError(userDetailResult.value)
            }
        }

        // This local val lets the is-checks below smart-cast a value the var property could not
        // provide.
        val subscriptionState = this.subscriptionState
        if (subscriptionState is DataState.Success && userState is DataState.Success) {
            // The account type of the current user fills the planName slot.
            planDetails = DataState.Success(
                PlanModel(
                    this.subscriptionState.data,
                    userState.data?.currentUserDetail?.accountType,
                    userState.data?.currentUserDetail?.timeZone,
                    smsPlanDetails
                )
            )
        } else if (subscriptionState is DataState.FullScreenError) {
            // Carries over title, message and icon only; isRetryRequired is not passed on.
            planDetails = DataState.Error(
                title = subscriptionState.title,
                message = subscriptionState.message,
                icon = subscriptionState.icon
            )
        }
        return planDetails
    }


    /**
     * Translates an Error subtype into the matching screen state; any other subtype changes
     * nothing.
     */
    private fun setError(error: Error) {
        if (error is GeneralError) {
            subscriptionState = DataState.FullScreenError(
                message = R.string.error_error_occurred_please_retry_after_sometime,
                title = R.string.error_error_occurred_please_retry_after_sometime
            )
        } else if (error is TimeoutError) {
            subscriptionState = DataState.FullScreenError(
                message = R.string.error_error_occurred_please_retry_after_sometime,
                title = R.string.connection_time_out,
                icon = R.drawable.connection_24
            )
        } else if (error is ServerError) {
            // This is the only mapping that sets isRetryRequired.
            subscriptionState = DataState.FullScreenError(
                message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                title = R.string.error_server_error,
                icon = R.drawable.warning_24,
                isRetryRequired = true
            )
        } else if (error is NoModulePermissionError) {
            subscriptionState = NoPrivilegeError()
        } else if (error is NoNetworkError) {
            subscriptionState = DataState.FullScreenError(
                message = R.string.please_check_your_network_settings_and_try_again,
                title = R.string.error_connection_error,
                icon = R.drawable.no_network_24
            )
        }
    }

    /**
     * Parcelize generates the Parcelable implementation, so PlanModel can be written to a Bundle.
     * timeZone and smsPlanDetails default to null.
     */
    @Parcelize
    data class PlanModel(val subscriptionModel: SubscriptionResponse?,val planName:String?,val timeZone:String? =null,val smsPlanDetails:SmsPlanDetailsResponse?=null):Parcelable
}
