/*
 * Runs the app's first-launch data download as a chain of network steps and reports its progress
 * as a percentage through one LiveData. getPortals picks the portal (the saved one, or the
 * default, own or first one from the server). getCurrentUser then stores the user and workspace,
 * getSubscriptionDetail stores plan data, and getCurrencyData stores the currency symbol. Each
 * step starts the next from its own callback on the IO dispatcher, and the shared progress field
 * moves through 20, 50, 75 and 100. Results are written to one SharedPreferences instance from
 * Koin and to the global portal and workspace ids, which later steps read back.
 */
package com.zoho.ma.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.apptics.common.AppticsUser
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.base.Globals
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.data.org.responsemodel.Workspace
import com.zoho.ma.data.users.UsersRepository
import com.zoho.ma.data.workspace.responsemodel.GetWorkspacePermissionsResponse
import com.zoho.ma.domain.portal.datamodel.Portal
import com.zoho.ma.domain.portal.usecase.GetPortalsUseCase
import com.zoho.ma.domain.users.usecase.GetCurrentUserDetailsUseCase
import com.zoho.ma.domain.workspace.usecase.GetWorkspacePermissionsUseCase
import com.zoho.ma.domain.workspace.usecase.GetWorkspacesUseCase
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.planner.HomeCurrencyParameter
import com.zoho.ma.kmp.planner.PlannerRepository
import com.zoho.ma.kmp.planner.datamodel.HomeCurrencyDetail
import com.zoho.ma.ktextensions.formatToMonthDayYearFromYMD
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.getString
import com.zoho.ma.util.UserPrivilegeManager
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.TimeoutStateError
import com.zoho.ma.viewpresenter.subscription.SubscriptionConstants
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * The dependencies come through the constructor, while the preferences are pulled from Koin
 * through the getKoin override below, so Koin must already be started when this ViewModel is
 * built.
 */
class InitialDownloadViewModel(
    val getPortalsUseCase: GetPortalsUseCase,
    val getWorkspacesUseCase: GetWorkspacesUseCase,
    val getWorkspacePermissionsUseCase: GetWorkspacePermissionsUseCase,
    val getCurrentUserDetailsUseCase: GetCurrentUserDetailsUseCase,
    val usersRepository: UsersRepository,
    private val plannerRepository: PlannerRepository,
    application: android.app.Application
) : AndroidViewModel(application), KoinComponent {
    companion object {
        /**
         * Sent as the code of a ServerStateError when the portal list comes back empty, so the UI
         * can tell "no portal" apart from a plain server failure.
         */
        val NO_PORTAL_ERROR_CODE = 100
        const val ALL_PORTAL_OLD_ERROR_CODE = 101
        const val DEFAULT_PORTAL_OLD_ERROR_CODE = 102
    }

    /**
     * Written only with postValue, because every writer runs on the IO dispatcher. Observers get
     * Loading first, then Success with the current percentage, or an error state that stops the
     * chain.
     */
    val progressLiveData = MutableLiveData<DataState<Float>>()
    var isDownloadStarted = false
    /**
     * Shared by every step. Most steps set a fixed milestone instead of adding to it, so the value
     * stays correct even if a step's work is skipped.
     */
    var progress = 0f
    /**
     * All preference keys in this class live in this one store, and later steps read values that
     * earlier steps wrote here.
     */
    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    var portalList: List<Portal>? = null
    /**
     * Last step of the chain. Both outcomes post 100, so a failed currency request still ends the
     * download as finished; only a successful one saves the symbol.
     */
    private fun getCurrencyData(portalId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            plannerRepository.getHomeCurrency(HomeCurrencyParameter(portalId = portalId),
                object : GlobalOnCompleteHandler<HomeCurrencyDetail>() {
                    override suspend fun onComplete(result: ApiResult<HomeCurrencyDetail, ZMAError>) {
                        super.onComplete(result)
                        when (result) {
                            is ApiResultSuccess -> {
                                val response = result.value

                                userPrefs.edit {
                                    putString("currency_symbol", response.currencySymbol)
                                }

                                progress = 100f
                                progressLiveData.postValue(DataState.Success(progress))
                            }

                            is ApiFailure -> {
                                val errorModel = result.value
                                progress = 100f
                                progressLiveData.postValue(DataState.Success(progress))
                            }
                        }
                    }
                })
        }
    }

    /**
     * Loads the portal's workspaces and keeps only those with status "active". It reuses the saved
     * workspace id if that workspace is still active, and otherwise takes the first one. It saves
     * the choice, sets the global ids, posts 30 and hands over to
     * performAllOtherInitialDownloadUseCases. A failure posts nothing.
     */
    private fun getWorkspaces(portalId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getWorkspacesUseCase.invoke(
                GetWorkspacesUseCase.GetWorkspacesParams(requestType = RequestType.NETWORK_ONLY, portalId = portalId),
                object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
                    override fun onResult(result: ApiResult<Success<Any>, Error>) {
                        super.onResult(result)
                        when (result) {
                            is ApiResultSuccess -> {
                                val response = result.value as Success<List<Workspace>>
                                val workspaces = response.data.filter { it.status == "active" }
                                val workspaceId =
                                    if (userPrefs.contains("workspace_id"))
                                        // For example, with saved id "A" and active workspaces "B"
                                        // and "C", find returns null and "B" is chosen.
                                        workspaces.find { it.id == userPrefs.getString("workspace_id") } ?: workspaces[0]
                                    else
                                        workspaces[0]

                                userPrefs.edit {
                                    putString("workspace_id", workspaceId.id)
                                    putString("workspace_name", workspaceId.name)
                                }

                                Globals.portalId = portalId
                                Globals.workspaceId = workspaceId.id

                                progress = 30f
                                progressLiveData.postValue(DataState.Success(progress))
                                performAllOtherInitialDownloadUseCases(portalId, workspaceId.id)
                            }

                            is ApiFailure -> {
                                val error = result.value
                            }
                        }
                    }
                })
        }
    }

    /**
     * Splits the progress still remaining across the steps that follow; the divisor is that step
     * count, here one. If the last delivered progress is 30, the step is (100 - 30) / 1 = 70, so
     * progress reaches 100 when the permissions call returns, whatever its result.
     */
    private fun performAllOtherInitialDownloadUseCases(portalId: String, workspaceId: String = "") {
        // Reads the LiveData rather than the progress field, so it relies on a Success value
        // having been delivered already; any other state makes the cast throw.
        val currentProgress = (progressLiveData.value as DataState.Success<Float>).data!!
        val progressIncrementStep = (100 - currentProgress) / 1

        viewModelScope.launch(Dispatchers.IO) {
            getWorkspacePermissionsUseCase.invoke(
                GetWorkspacePermissionsUseCase.GetWorkspacePermissionsParams(
                    requestType = RequestType.NETWORK_ONLY, portalId = portalId, workspaceId = workspaceId
                ),
                object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
                    override fun onResult(result: ApiResult<Success<Any>, Error>) {
                        super.onResult(result)
                        progress += progressIncrementStep
                        progressLiveData.postValue(DataState.Success(progress))
                    }
                })
        }
    }

    /**
     * Suspends only for the invocation itself. On success it loads the workspace's privilegeMap
     * into UserPrivilegeManager; on failure the privileges it already held are left as they were.
     */
    private suspend fun updateWorkspacePrivileges(portalId: String, workspaceId: String) {
        val params = GetWorkspacePermissionsUseCase.GetWorkspacePermissionsParams(
            RequestType.NETWORK_ONLY, portalId, workspaceId
        )
        getWorkspacePermissionsUseCase.invoke(
            params, object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
                override fun onResult(result: ApiResult<Success<Any>, Error>) {
                    super.onResult(result)
                    when (result) {
                        is ApiResultSuccess -> {
                            val response = result.value as Success<GetWorkspacePermissionsResponse>
                            val privileges = response.data.workspace.privilegeMap
                            UserPrivilegeManager.update(privileges)
                        }

                        is ApiFailure -> {
                            val errorModel = result.value
                        }
                    }
                }
            })
    }

    /**
     * Collects the current-user flow for the portal. On success it saves the profile, registers
     * the email with Apptics, settles the workspace if workspaces are on, posts 50 and continues
     * to the subscription step. On failure it posts an error state and the chain stops there.
     */
    fun getCurrentUser(portalId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getCurrentUserDetailsUseCase.invoke(
                GetCurrentUserDetailsUseCase.GetCurrentUserDetailsParams(
                    requestType = RequestType.NETWORK_ONLY, portalId = portalId
                )
            ).collect {
                when (it) {
                    is ApiResultSuccess -> {
                        val response = it.value.data as com.zoho.ma.data.users.responsemodel.CurrentUserDetail
                        userPrefs.edit {
                            putString("zuid", response.zuid)
                            putString("user_name", response.name)
                            putString("email_address", response.emailId)
                            putString("account_type", response.accountType)
                            putString("time_zone", response.timeZone)
                            putString("locale_info", response.localeInfo)
                            putString("country", response.country)
                            putString("language", response.language)
                            putBoolean("is_admin", response.isAdmin)
                            // Saved before the branch below so later screens can read whether
                            // workspaces apply, even when no workspace is chosen here.
                            putBoolean("is_workspace_enabled", response.isWorkspaceEnabled)
                        }

                        AppticsUser.setUser(response.emailId)

                        if (response.isWorkspaceEnabled) {
                            // The saved workspace is kept only if the server still lists it for
                            // this user. Otherwise the server's default is used; for example,
                            // saved "A" with listed workspaces "B" and "C" falls back to
                            // defaultWorkspaceId.
                            val workspaceId = userPrefs.getString("workspace_id", null)?.let { wsId ->
                                if (response.workspaces.any { it.id == wsId }) {
                                    wsId
                                } else {
                                    null
                                }
                            } ?: response.defaultWorkspaceId

                            Globals.workspaceId = workspaceId
                            userPrefs.edit {
                                putString("workspace_id", workspaceId)
                                // Looks the name up in the response list, so when the chosen id is
                                // not listed the name is stored as null.
                                putString("workspace_name", response.workspaces.firstOrNull { it.id == workspaceId }?.name)
                            }

                            // Runs inside the collector, so the permissions call is awaited before
                            // progress moves on to 50.
                            updateWorkspacePrivileges(portalId, workspaceId)
                        }

                        progress = 50f
                        progressLiveData.postValue(DataState.Success(progress))
                        // When workspaces are off, this passes whatever workspace id Globals
                        // already holds, since this branch did not set one.
                        getSubscriptionDetail(portalId, Globals.workspaceId)
                    }

                    is ApiFailure -> {
                        val error = it.value
                        // Maps the data-layer errors to UI states: no network and timeout keep
                        // their own types, and every other error, server or unknown, becomes
                        // ServerStateError.
                        progressLiveData.postValue(
                            when (error) {
                                is NoNetworkError -> NoNetworkStateError()

                                is TimeoutError -> TimeoutStateError()

                                is ServerError -> ServerStateError()

                                else -> ServerStateError()
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Entry point of the chain. It posts Loading at once, then either reuses the saved portal or
     * fetches the list from the server. Both paths reach 20 and call getCurrentUser.
     */
    fun getPortals() {
        progressLiveData.postValue(DataState.Loading())
        viewModelScope.launch(Dispatchers.IO) {
            // When a portal id is already saved, the portal list is not fetched at all, so the
            // name, zsoid and count stored earlier are kept as they were.
            if (userPrefs.contains("portal_id")) {
                progress = 20f
                progressLiveData.postValue(DataState.Success(progress))
                // The saved id only fills Globals when nothing has set it yet, so an id already
                // set in this process is kept over the stored one.
                if (!Globals.isPortalIdInitialized()) {
                    Globals.portalId = userPrefs.getString("portal_id")
                }
                getCurrentUser(userPrefs.getString("portal_id"))
            } else {
                getPortalsUseCase.invoke(GetPortalsUseCase.GetPortalsUseCaseParams(RequestType.NETWORK_ONLY),
                    object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
                        override fun onResult(result: ApiResult<Success<Any>, Error>) {
                            super.onResult(result)
                            when (result) {
                                is ApiResultSuccess -> {
                                    val response = result.value as Success<List<Portal>>
                                    val data = response.data
                                    if (data.isEmpty()) {
                                        progressLiveData.postValue(ServerStateError(NO_PORTAL_ERROR_CODE))
                                        return@onResult
                                    }
                                    // Choice order is the default portal, then the user's own
                                    // portal, then the first in the list. For example, with no
                                    // default and the second entry owned, the second one is used.
                                    val defaultPortal = data.find { it.isDefault }
                                    val ownPortal = data.find { it.isOwn }
                                    val portal = defaultPortal ?: ownPortal ?: data[0]
                                    val portalId = portal.id

                                    userPrefs.edit {
                                        putString("portal_id", portalId)
                                        putString("zsoid", portal.zsoid)
                                        putString("portal_name", portal.name)
                                        // isV2Org represent the old organisation account.
                                        putBoolean("is_v2_org", !portal.isNewVersion)
                                        // Stores how many portals the account has, taken from the
                                        // full list and not only from the chosen portal.
                                        putInt("portal_count", data.size)
                                    }

                                    progress = 20f
                                    Globals.portalId = portalId
                                    progressLiveData.postValue(DataState.Success(progress))
                                    getCurrentUser(portalId)
                                }

                                is ApiFailure -> {
                                    val error = result.value
                                    // Only a missing network gets its own state here; timeouts and
                                    // all other errors show as ServerStateError.
                                    progressLiveData.postValue(
                                        if (error is NoNetworkError) {
                                            NoNetworkStateError()
                                        } else {
                                            ServerStateError()
                                        }
                                    )
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Starts its own coroutine and returns at once, so the caller's collector does not wait for
     * the subscription request. Either outcome posts 75 and continues to the currency step, so a
     * subscription failure never stops the download.
     */
    suspend fun getSubscriptionDetail(portalId: String, workspaceId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = usersRepository.getSubscriptionDetail(portalId = portalId, workspaceId = workspaceId)
            when (result) {
                is ApiResultSuccess -> {
                    val data = result.value.data as com.zoho.ma.data.subscription.SubscriptionResponse
                    val planType = data.subscriptionDetails?.planType
                    val utilisedContactsCount = data.subscriptionDetails?.utilizedContactsCount
                    // Missing plan fields fall back to an empty string and to 0 before the plan
                    // name is worked out, so getPlanName always gets non-null arguments.
                    val planName = SubscriptionConstants.getPlanName(
                        data.subscriptionDetails?.licenseType ?: "",
                        data.subscriptionDetails?.planName ?: "",
                        planType ?: 0
                    )
                    userPrefs.edit {
                        putString("subscription_plan_name", planName)
                        // Without an expiry date the key is saved as null, which clears any date
                        // stored earlier.
                        putString(
                            "subscription_expiry_date", data.subscriptionDetails?.planExpiryDate?.formatToMonthDayYearFromYMD()
                        )
                        // The display strings come from toString on nullable counts, so a missing
                        // count is formatted from the text "null".
                        putString(
                            "subscription_total_contacts",
                            data.subscriptionDetails?.totalContactsCount.toString()
                                .getFormattedString(getApplication<Application>().applicationContext)
                        )
                        putString(
                            "subscription_contacts_left",
                            utilisedContactsCount.toString()
                                .getFormattedString(getApplication<Application>().applicationContext)
                        )
                        putString("subscription_license_type", data.subscriptionDetails?.licenseType)
                        // -1 marks a missing plan type, because a Long preference cannot hold
                        // null.
                        putLong("subscription_plan_type", planType ?: -1)
                        val totalContactsCount = data.subscriptionDetails?.totalContactsCount
                        // Each count key is removed when its value is missing, so numbers left
                        // over from a previous subscription are not read as current ones.
                        if (totalContactsCount == null) {
                            remove("subscription_total_contacts_count")
                        } else {
                            putLong("subscription_total_contacts_count", totalContactsCount.toLong())
                        }
                        if (utilisedContactsCount == null) {
                            remove("subscription_utilised_contacts_count")
                        } else {
                            putLong("subscription_utilised_contacts_count", utilisedContactsCount.toLong())
                        }
                        val totalUserCount = data.subscriptionDetails?.totalUserCount
                        if (totalUserCount == null) {
                            remove("subscription_total_users_count")
                        } else {
                            putLong("subscription_total_users_count", totalUserCount.toLong())
                        }
                        val utilisedUserCount = data.subscriptionDetails?.utilizedUserCount
                        if (utilisedUserCount == null) {
                            remove("subscription_utilised_users_count")
                        } else {
                            putLong("subscription_utilised_users_count", utilisedUserCount.toLong())
                        }

                        // Written only when the server sends the flag, so an older stored value
                        // stays when the flag is missing.
                        data.subscriptionDetails?.isActive?.let { putBoolean("subscription_is_active", it) }
                    }

                    progress = 75f
                    progressLiveData.postValue(DataState.Success(progress))
                    // Proceed with currency download
                    getCurrencyData(portalId)
                }

                is ApiFailure -> {
                    val error = result.value
                    // Subscription errors do not stop the download - continue with currency download
                    progress = 75f
                    progressLiveData.postValue(DataState.Success(progress))
                    // Proceed with currency download
                    getCurrencyData(portalId)
                }
            }
        }
    }

    /**
     * Uses the platform-wide Koin instance. The get call that sets userPrefs during construction
     * goes through here.
     */
    override fun getKoin() = org.koin.mp.KoinPlatform.getKoin()

    /**
     * Holds either a progress percentage or a data-layer error, the two outcomes a download screen
     * needs to show.
     */
    sealed class InitialDownloadProgressUiState {
        data class Success(val progress: Float) : InitialDownloadProgressUiState()
        data class Error(val appError: com.zoho.ma.data.base.Error) : InitialDownloadProgressUiState()
    }
}
