/*
 * Runs the download sequence that fills local data after sign-in, using one shared use case
 * handler and one preference store. updateRoles starts a chain in which each callback posts a
 * cumulative percentage to progressLiveData (10, 20, up to 100) and then starts the next request,
 * so the steps run one after another: roles, user details, campaigns, mailing lists, merge tags,
 * folders, users, recent sent campaigns, campaign dashboard and contact dashboard. On most
 * failures a step still posts its percentage and moves on. An invalid access token signs the user
 * out in every step except getUsers. In the user-details and list steps, a missing network stops
 * the chain with an offline error. getDemoData and getOrgInfo stand outside the chain and report
 * through demoLiveData and orgLiveData, and resetApp reports nothing.
 */
package com.zoho.campaigns.viewpresenter.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.ResetApp
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UserFromModule
import com.zoho.campaigns.campaign.detail.domain.usecase.GetMergeTags
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.campaign.usecase.GetCampaigns
import com.zoho.campaigns.domain.campaign.usecase.GetRecentSentCampaigns
import com.zoho.campaigns.domain.dashboard.model.DashboardModule
import com.zoho.campaigns.domain.dashboard.model.DashboardRequestData
import com.zoho.campaigns.domain.dashboard.model.DashboardTimeInterval
import com.zoho.campaigns.domain.dashboard.usecase.GetDashboardData
import com.zoho.campaigns.domain.demo.GetDemoData
import com.zoho.campaigns.domain.folder.usecase.GetFolderCountData
import com.zoho.campaigns.domain.mailinglist.usecase.GetMailingLists
import com.zoho.campaigns.domain.org.usecase.GetOrgInfo
import com.zoho.campaigns.domain.role.usecase.UpdateRoles
import com.zoho.campaigns.domain.user.usecase.GetUserData
import com.zoho.campaigns.initialdownload.domain.usecase.GetUserDetails
import com.zoho.campaigns.ktextensions.signOut
import com.zoho.campaigns.util.LogHelper
import com.zoho.campaigns.util.OrgUtil
import com.zoho.campaigns.util.PermissionHelper
import com.zoho.campaigns.util.UserAgentUtil
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.filter.FilterHelperV2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class InitialDownloadViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Every request in this class goes through this single handler; it decides where the work runs
     * and where the callbacks are delivered.
     */
    val useCaseHandler = Injection.provideUseCaseHandler()
    /**
     * Holds every value written here: demo data, user profile fields, login date, sync times and
     * item counts. The dashboard steps also read their "dashboard_data" view filter from it,
     * falling back to "all".
     */
    val sharedPreferences = Injection.providePreferenceManager(application)

    val getUserDetails = Injection.provideGetUserDetails(application)
    val resetApp = Injection.provideResetApp(application)

    val getCampaigns = Injection.provideGetCampaigns(application)
    val getMailingLists = Injection.provideGetMailingLists(application)
    val getMergeTags = Injection.provideGetMergeTags(application)
    val getFolders = Injection.provideGetFolderCountData(application)
    val getUsers = Injection.provideGetUserData(application)
    val getOrgInfo = Injection.provideGetOrgInfo(application)
    val getDemoData = Injection.provideDemoData(application)
    val updateRoles = Injection.provideUpdateRoles(application)
    /**
     * The campaign and contact dashboard steps each get their own reference from a separate call
     * to the same provider. Only the dashboardModule in the request tells them apart.
     */
    val getCampaignDashboardData =
        Injection.provideGetDashboardData(application)
    val getContactDashboardData =
        Injection.provideGetDashboardData(application)
    val getRecentSentCampaigns =
        Injection.provideGetRecentSentCampaigns(application)
    val signOut = Injection.provideSignOut(application)


    /**
     * A Success value carries a progress percentage from 10 to 100. An Error value carries a
     * string resource id for the offline message, and it is posted only when a step stops the
     * chain.
     */
    val progressLiveData = MutableLiveData<DataState<Int>>()
    val demoLiveData = MutableLiveData<ViewState>()
    /**
     * On success it carries the organisation role string from the org metadata. On failure it
     * carries the resource id of a "details not available" message.
     */
    val orgLiveData = MutableLiveData<DataState<String>>()

    /**
     * Fetches demo data outside the download chain. A success stores the raw string under
     * "demo_data" before marking the view state as available.
     */
    fun getDemoData() {
        useCaseHandler.execute(getDemoData,
                GetDemoData.RequestValue(),
                object : BaseUseCaseCallback<GetDemoData.ResponseValue>() {
                    override fun onSuccess(response: GetDemoData.ResponseValue) {
                        sharedPreferences.edit()
                            .putString("demo_data", response.demoData)
                            .apply()

                        // The preferences are queued before this is set, so an observer reacting
                        // to DataAvailable can already read "demo_data" from the same preferences
                        // instance.
                        demoLiveData.value = ViewState.DataAvailable()
                    }

                    override fun onError(appError: AppError) {
                        super.onError(appError)
                        // No network and server errors are reported as not retryable, and every
                        // other error type is reported as retryable with a generic message.
                        demoLiveData.value = when(appError.errorType) {
                            ErrorType.NO_NETWORK -> ViewState.Error(
                                errorMessageId = R.string.widget_label_offlineText,
                                isRetryable = false
                            )
                            ErrorType.SERVER -> ViewState.Error(
                                errorMessageId = R.string.widget_label_serverError,
                                isRetryable = false
                            )
                            else -> ViewState.Error(R.string.error_message_errorOccured, true)
                        }

                        // Any failure to load demo data switches the process-wide demo flag off,
                        // whichever error type it was.
                        BaseApplication.isDemoApp = false
                    }
                })
    }

    /**
     * startTime is captured before the request is issued, so the logged duration covers the whole
     * round trip up to the callback.
     */
    fun getOrgInfo() {
        val startTime = System.currentTimeMillis()
        useCaseHandler.execute(getOrgInfo, GetOrgInfo.RequestValue(),
            object : BaseUseCaseCallback<GetOrgInfo.ResponseValue>() {
                override fun onSuccess(response: GetOrgInfo.ResponseValue) {
                    LogHelper.write("getOrgInfo successful. Time taken : ${System.currentTimeMillis() - startTime}")

                    // The org details are stored before orgLiveData changes, so anything that
                    // reacts to the role and reads OrgUtil sees the new values.
                    OrgUtil.saveOrgDetails(response.orgMeta)

                    orgLiveData.value = DataState.Success(response.orgMeta.orgRole)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)

                    when(appError.errorType) {
                        // Only an invalid token ends the session. Every other error leaves the
                        // user signed in and publishes an error message instead.
                        ErrorType.INVALID_ACCESS_TOKEN ->
                            getApplication<Application>().signOut()

                        else -> {
                            orgLiveData.value = DataState.Error(R.string.campaign_orgdetails_notavailable)
                        }
                    }
                }
            })
    }

    // Starts the initial download chain; each step reports progress and triggers the next one.
    fun updateRoles(roleName: String, workspaceRole: String?) {
        // Roles are requested with DATABASE_AND_NETWORK, unlike the later steps, which are
        // NETWORK_ONLY.
        val startTime = System.currentTimeMillis()
        useCaseHandler.execute(updateRoles,
            UpdateRoles.RequestValue(
                requestType = RequestType.DATABASE_AND_NETWORK,
                orgRole = roleName,
                workspaceRole = workspaceRole
            ),
            object : BaseUseCaseCallback<UpdateRoles.ResponseValue>() {
                override fun onSuccess(response: UpdateRoles.ResponseValue) {
                    LogHelper.write("updateRoles successful. Time taken : ${System.currentTimeMillis() - startTime}")

                    // The permission map from the response is applied before the chain moves on to
                    // user details.
                    PermissionHelper.setPermissions(response.permissionMap)

                    // The next step is started before 10 is posted here. In getUserDetails the
                    // order is the other way round: progress first, then the next call.
                    getUserDetails()

                    progressLiveData.value = DataState.Success(10)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)

                    when(appError.errorType) {
                        ErrorType.INVALID_ACCESS_TOKEN ->
                            getApplication<Application>().signOut()

                        else -> {
                            // Any failure other than an invalid token still continues the chain at
                            // 10, without calling setPermissions.
                            getUserDetails()

                            progressLiveData.value  = DataState.Success(10)
                        }
                    }
                }
            })
    }

    /**
     * Without user details the chain cannot go on. Most failures here either stop the chain or
     * sign out, instead of skipping ahead as the later steps do.
     */
    fun getUserDetails() {
        val startTime = System.currentTimeMillis()
        useCaseHandler.execute(getUserDetails,
            GetUserDetails.RequestValue(),
            object : BaseUseCaseCallback<GetUserDetails.ResponseValue>() {
                override fun onSuccess(response: GetUserDetails.ResponseValue) {
                    LogHelper.write("getUserDetails successful. Time taken : ${System.currentTimeMillis() - startTime}")

                    val user = response.userDetail
                    val nowInMs = System.currentTimeMillis()
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = nowInMs

                    // Locale.US keeps the month abbreviation in English whatever the device
                    // language is. The pattern gives an abbreviated month, an unpadded day and a
                    // four-digit year, such as "Jan 7, " followed by the year.
                    val sdf = SimpleDateFormat("MMM d, yyyy", Locale.US)
                    // All profile fields are written in one editor and committed together by
                    // apply. The user's language is stored twice, as "userLocale" and as
                    // "serverLanguage", and "languageType" is set to "Server".
                    with (sharedPreferences.edit()) {
                        putString("userCountry", user.userCountry)
                        putString("userLocale", user.userLanguage)
                        putString("user_timezone", user.userTimeZone)
                        putString("zuid", user.zuId)
                        putString("emailid", user.emailAddress)
                        putString("username", user.fullName)
                        putString("login_date", sdf.format(calendar.time))
                        // This flag records that the profile step has finished; it is written in
                        // the same batch as the profile fields.
                        putBoolean("user_details_downloaded", true)
                        putString("languageType", "Server")
                        putString("serverLanguage", user.userLanguage)
                        apply()
                    }

                    // With SharedPreferences, apply updates the in-memory values at once and
                    // writes to disk later. Code that reads these keys after this point therefore
                    // sees the new values.
                    UserAgentUtil.resetUserAgent(BaseApplication.baseApplication)

                    progressLiveData.value  = DataState.Success(20)
                    getCampaigns()
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)

                    // No network posts an offline error and stops the chain. Timeout, server,
                    // other and invalid-token errors all sign out. Any remaining type, such as
                    // PARSE or NO_SERVER_DATA, matches the empty else branch, so the chain stops
                    // without any progress update.
                    when(appError.errorType) {
                        ErrorType.NO_NETWORK -> {
                            progressLiveData.value = DataState.Error(R.string.widget_label_offlineText)
                        }
                        ErrorType.TIMEOUT, ErrorType.SERVER, ErrorType.OTHER,
                        ErrorType.INVALID_ACCESS_TOKEN ->
                            getApplication<Application>().signOut()
                        else -> {}
                    }
                }
            })
    }

    /**
     * Requests the first page (fromIndex 0, range 100) from the network, using the campaign filter
     * options currently stored in FilterHelperV2.
     */
    fun getCampaigns() {
        val startTime = System.currentTimeMillis()
        useCaseHandler.execute(getCampaigns,
            GetCampaigns.RequestValue(
                requestType = RequestType.NETWORK_ONLY,
                fromIndex = 0,
                range = 100,
                filterOptions = FilterHelperV2.getCampaignFilterOptions(),
                isNewFilterChange = false
            ),
            object : BaseUseCaseCallback<GetCampaigns.ResponseValue>() {
                override fun onSuccess(response: GetCampaigns.ResponseValue) {
                    LogHelper.write("getCampaigns successful. Time taken : ${System.currentTimeMillis() - startTime}")

                    with(sharedPreferences.edit()) {
                        putLong("campaign_last_synced_time", System.currentTimeMillis())
                        // The value stored is the size of the list returned for this single page,
                        // not necessarily the account's total campaign count.
                        putInt("campaigns_count", response.campaigns.size)
                        apply()
                    }

                    progressLiveData.value = DataState.Success(30)

                    getMailingLists()
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)

                    // No network stops the chain. The listed transient and data errors skip ahead,
                    // posting 30 and loading mailing lists. An invalid token signs out, and any
                    // unlisted type stops silently.
                    when (appError.errorType) {
                        ErrorType.NO_NETWORK -> {
                            progressLiveData.value = DataState.Error(R.string.widget_label_offlineText)
                        }

                        ErrorType.TIMEOUT, ErrorType.SERVER, ErrorType.OTHER,
                        ErrorType.PARSE, ErrorType.NO_SERVER_DATA -> {
                            progressLiveData.value = DataState.Success(30)
                            getMailingLists()
                        }
                        ErrorType.INVALID_ACCESS_TOKEN ->
                            getApplication<Application>().signOut()
                        else -> {}
                    }
                }
            })
    }

    /**
     * Loads the first 50 mailing lists with default FilterOptions rather than any saved filter,
     * then stores the returned count and the sync time.
     */
    fun getMailingLists() {
        val startTime = System.currentTimeMillis()
        useCaseHandler.execute(getMailingLists,
            GetMailingLists.RequestValue(
                requestType = RequestType.NETWORK_ONLY,
                fromIndex = 0,
                range = 50,
                filterOptions = FilterOptions(),
                isNewFilterChange = false
            ),
            object : BaseUseCaseCallback<GetMailingLists.ResponseValue>() {
                override fun onSuccess(response: GetMailingLists.ResponseValue) {
                    LogHelper.write("getMailingLists successful. Time taken : ${System.currentTimeMillis() - startTime}")

                    with(sharedPreferences.edit()) {
                        putInt("mailing_lists_count", response.mailingLists.size)
                        putLong("mailing_list_last_synced_time", System.currentTimeMillis())
                        apply()
                    }

                    progressLiveData.value = DataState.Success(40)

                    getMergeTags()
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)

                    when (appError.errorType) {
                        ErrorType.NO_NETWORK -> {
                            progressLiveData.value = DataState.Error(R.string.widget_label_offlineText)
                        }

                        // This list mirrors the one in getCampaigns. A failure here still posts 40
                        // and continues to merge tags.
                        ErrorType.TIMEOUT, ErrorType.SERVER, ErrorType.OTHER,
                        ErrorType.PARSE, ErrorType.NO_SERVER_DATA-> {
                            progressLiveData.value = DataState.Success(40)
                            getMergeTags()
                        }
                        ErrorType.INVALID_ACCESS_TOKEN ->
                            getApplication<Application>().signOut()
                        else -> {}
                    }
                }
            })
    }

    /**
     * The response is not read here; only the fact that the step completed moves the chain on to
     * folders at 50.
     */
    fun getMergeTags() {
        val startTime = System.currentTimeMillis()
        useCaseHandler.execute(getMergeTags,  GetMergeTags.RequestValue(RequestType.NETWORK_ONLY, null),
            object : BaseUseCaseCallback<GetMergeTags.ResponseValue>() {
                override fun onSuccess(response: GetMergeTags.ResponseValue) {
                    LogHelper.write("getMergeTags successful. Time taken : ${System.currentTimeMillis() - startTime}")

                    progressLiveData.value = DataState.Success(50)

                    getFolders()
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)

                    when (appError.errorType) {
                        ErrorType.NO_NETWORK -> {
                            progressLiveData.value = DataState.Error(R.string.widget_label_offlineText)
                        }

                        // Data, timeout and server errors continue the chain at 50. No network
                        // stops the chain, and an invalid token signs out.
                        ErrorType.NO_SERVER_DATA, ErrorType.TIMEOUT, ErrorType.PARSE,
                        ErrorType.SERVER, ErrorType.OTHER -> {
                            progressLiveData.value = DataState.Success(50)

                            getFolders()
                        }

                        ErrorType.INVALID_ACCESS_TOKEN ->
                            getApplication<Application>().signOut()
                        else -> {}
                    }
                }
            })
    }

    /**
     * Requests folders for all modules, fromIndex 0 and range 100. Only an invalid token halts
     * this step; every other error, including no network, continues at 60.
     */
    fun getFolders() {
        val startTime = System.currentTimeMillis()
        useCaseHandler.execute(getFolders,
                GetFolderCountData.RequestValue(RequestType.NETWORK_ONLY, 0, 100, FolderModule.ALL),
                object : BaseUseCaseCallback<GetFolderCountData.ResponseValue>() {
                    override fun onSuccess(response: GetFolderCountData.ResponseValue) {
                        LogHelper.write("getFolders successful. Time taken : ${System.currentTimeMillis() - startTime}")

                        progressLiveData.value = DataState.Success(60)

                        getUsers()
                    }

                    override fun onError(appError: AppError) {
                        super.onError(appError)

                        when (appError.errorType) {
                            ErrorType.INVALID_ACCESS_TOKEN ->
                                getApplication<Application>().signOut()

                            else -> {
                                progressLiveData.value = DataState.Success(60)

                                getUsers()
                            }
                        }
                    }
                })
    }

    /**
     * This step continues at 70 on every error type, including an invalid token, so it never stops
     * the chain.
     */
    fun getUsers() {
        val startTime = System.currentTimeMillis()
        useCaseHandler.execute(getUsers,
                GetUserData.RequestValue(
                    requestType = RequestType.NETWORK_ONLY,
                    module = Module.ALL,
                    userFromModule = UserFromModule.INITIAL_DOWNLOAD
                ),
                object : BaseUseCaseCallback<GetUserData.ResponseValue>() {
                    override fun onSuccess(response: GetUserData.ResponseValue) {
                        LogHelper.write("getUsers successful. Time taken : ${System.currentTimeMillis() - startTime}")

                        progressLiveData.value = DataState.Success(70)

                        getRecentSentCampaigns()
                    }

                    override fun onError(appError: AppError) {
                        super.onError(appError)

                        progressLiveData.value = DataState.Success(70)

                        getRecentSentCampaigns()
                    }
                })
    }

    /**
     * The userView comes from "dashboard_data", which defaults to "all" when the key is absent.
     * The two dashboard steps read the same key.
     */
    fun getRecentSentCampaigns() {
        val startTime = System.currentTimeMillis()
        useCaseHandler.execute(
            getRecentSentCampaigns, GetRecentSentCampaigns.RequestValue(
                requestType = RequestType.NETWORK_ONLY,
                userView = sharedPreferences.getString("dashboard_data", "all")!!
            ),
            object : BaseUseCaseCallback<UseCase.ResponseValue>() {
                override fun onSuccess(response: UseCase.ResponseValue) {
                    LogHelper.write("getRecentSentCampaigns successful. Time taken : ${System.currentTimeMillis() - startTime}")

                    progressLiveData.value = DataState.Success(80)

                    getCampaignDashboardData()
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)

                    // As in the other late steps, only an invalid token stops the chain. Every
                    // other failure posts 80 and moves on.
                    when(appError.errorType) {
                        ErrorType.INVALID_ACCESS_TOKEN ->
                            getApplication<Application>().signOut()

                        else -> {
                            progressLiveData.value = DataState.Success(80)

                            getCampaignDashboardData()
                        }
                    }
                }
            })
    }
    
    /**
     * Requests six months of campaign dashboard data at monthly rather than weekly granularity
     * (isWeekData false).
     */
    fun getCampaignDashboardData() {
        val startTime = System.currentTimeMillis()
        useCaseHandler.execute(
            getCampaignDashboardData,
            GetDashboardData.RequestValue(
                requestType = RequestType.NETWORK_ONLY,
                dashboardRequestData = DashboardRequestData(
                    timeInterval = DashboardTimeInterval.SIX_MONTHS,
                    isWeekData = false,
                    dashboardModule = DashboardModule.CAMPAIGNS,
                    userView = sharedPreferences.getString(
                        "dashboard_data", "all")!!)
            ),
            object : BaseUseCaseCallback<UseCase.ResponseValue>() {
                override fun onSuccess(response: UseCase.ResponseValue) {
                    LogHelper.write("getCampaignDashboardData successful. Time taken : ${System.currentTimeMillis() - startTime}")

                    progressLiveData.value = DataState.Success(90)

                    getContactDashboardData()
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)

                    when(appError.errorType) {
                        ErrorType.INVALID_ACCESS_TOKEN ->
                            getApplication<Application>().signOut()

                        else -> {
                            // A failed campaign dashboard still advances to the contact dashboard,
                            // so one missing dashboard does not block the other.
                            progressLiveData.value = DataState.Success(90)

                            getContactDashboardData()
                        }
                    }
                }
            })
    }
    
    /**
     * This is the last step of the chain. It uses the same interval and view filter as the
     * campaign dashboard but with the CONTACTS module.
     */
    fun getContactDashboardData() {
        val startTime = System.currentTimeMillis()
        useCaseHandler.execute(
            getContactDashboardData,
            GetDashboardData.RequestValue(
                requestType = RequestType.NETWORK_ONLY,
                dashboardRequestData = DashboardRequestData(
                    timeInterval = DashboardTimeInterval.SIX_MONTHS,
                        isWeekData = false,
                        dashboardModule = DashboardModule.CONTACTS,
                        userView = sharedPreferences.getString("dashboard_data", "all")!!)
            ),
            object : BaseUseCaseCallback<UseCase.ResponseValue>() {
                override fun onSuccess(response: UseCase.ResponseValue) {
                    LogHelper.write("getContactDashboardData successful. Time taken : ${System.currentTimeMillis() - startTime}")

                    // Reaching 100 marks the end of the chain; nothing further is started from
                    // here.
                    progressLiveData.value = DataState.Success(100)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)

                    when(appError.errorType) {
                        ErrorType.INVALID_ACCESS_TOKEN ->
                            getApplication<Application>().signOut()

                        else -> {
                            // A failure here, other than an invalid token, also posts 100, so
                            // observers see the chain as finished even though the contact
                            // dashboard did not load.
                            progressLiveData.value = DataState.Success(100)
                        }
                    }
                }
            })
    }

    /**
     * The request is passed a null callback, so this class gets no success or error report and no
     * LiveData changes.
     */
    fun resetApp() {
        useCaseHandler.execute(resetApp, ResetApp.RequestValue(), null)
    }
}
