/*
 * Drives the dashboard screen: it loads recently sent campaigns and campaign and contact activity
 * for a time interval, syncs folders and users, and cancels bulk imports, publishing each result
 * through LiveData. A load either reads bundled JSON stored under the "demo_data" preference when
 * BaseApplication.isDemoApp is set, or runs an injected use case through useCaseHandler, whose
 * callback maps success and each ErrorType onto a DataState or ViewState value. Campaign and
 * contact activity share executeDashboardData but use separate use case instances and separate
 * LiveData fields. The view state, deleted folder name and cancel import LiveData are created
 * lazily by their getters, so the view must call those getters before starting the loads that
 * write to them. The recent campaigns load and both activity loads pass the "dashboard_data"
 * preference, defaulting to "all".
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.FromModule
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UserFromModule
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.campaign.usecase.GetRecentSentCampaigns
import com.zoho.campaigns.domain.dashboard.model.CampaignActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.ContactActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.DashboardModule
import com.zoho.campaigns.domain.dashboard.model.DashboardRequestData
import com.zoho.campaigns.domain.dashboard.model.DashboardTimeInterval
import com.zoho.campaigns.domain.dashboard.usecase.GetDashboardData
import com.zoho.campaigns.domain.folder.usecase.GetFolderData
import com.zoho.campaigns.domain.importandcontacts.usecase.CancelImport
import com.zoho.campaigns.domain.user.usecase.GetUserData
import com.zoho.campaigns.ktextensions.signOut
import com.zoho.campaigns.util.CampaignsUtil
import com.zoho.campaigns.util.DashboardUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.UserUtil
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.ViewState

import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds all of its use cases from Injection with the owning Application, and uses getApplication
 * to sign out when a request reports an invalid access token.
 */
class DashboardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Runs every use case below and delivers its result to the BaseUseCaseCallback passed with it.
     */
    val useCaseHandler = Injection.provideUseCaseHandler()

    private val getRecentSentCampaigns =
        Injection.provideGetRecentSentCampaigns(application)


    /**
     * Campaign and contact activity each get their own GetDashboardData from the same provider;
     * executeDashboardData receives whichever instance matches the request's module.
     */
    private val getCampaignDashboardData =
        Injection.provideGetDashboardData(application)

    private val getContactDashboardData =
        Injection.provideGetDashboardData(application)

    private val getFolders =
        Injection.provideGetFolderData(application)

    private val getUsers =
        Injection.provideGetUserData(application)

    private val cancelBulkImport = Injection.provideCancelBulkImport(application)

    /**
     * Holds the saved campaign and list filter folder ids and names, the "dashboard_data" filter
     * and, in demo builds, the "demo_data" JSON.
     */
    private val sharedPreferences = SharedPreferenceManager.getSharedPreference(application)

    /**
     * These three are created eagerly, unlike the lateinit LiveData below, which exist only after
     * their getter runs.
     */
    val recentSentCampaignsLiveData = MutableLiveData<DataState<CampaignData>>()

    val campaignActivityLiveData = MutableLiveData<DataState<CampaignActivityResponseData>>()

    val contactActivityLiveData = MutableLiveData<DataState<ContactActivityResponseData>>()

    /**
     * Created by cancelBulkImport() and written only when a cancel request succeeds; cancel
     * failures go to viewStateLiveData.
     */
    private lateinit var cancelBulkImportLiveData: MutableLiveData<ViewState>

    /**
     * Created by getDeletedFolderName and written by getFolders when a saved filter folder appears
     * in the deleted folders.
     */
    private lateinit var deletedFolderName : MutableLiveData<String>

    private lateinit var viewStateLiveData: MutableLiveData<ViewState>

    /**
     * Creates the LiveData on the first call and returns that same instance on each later call, so
     * every observer shares it.
     */
    fun getViewStateLiveData(): MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }

    fun getDeletedFolderName(): MutableLiveData<String> {
        if (!::deletedFolderName.isInitialized) {
            deletedFolderName = MutableLiveData()
        }
        return deletedFolderName
    }

    fun cancelBulkImport(): MutableLiveData<ViewState> {
        if (!::cancelBulkImportLiveData.isInitialized) {
            cancelBulkImportLiveData = MutableLiveData()
        }
        return cancelBulkImportLiveData
    }

    /**
     * Fetches folders from the network and then checks whether the folder saved as the campaign
     * filter or the list filter is among the deleted folders; a deleted one is reported through
     * deletedFolderName and reset to "unfiled".
     */
    internal fun getFolders() {
        useCaseHandler.execute(getFolders, GetFolderData.RequestValue(RequestType.NETWORK_ONLY, 1, 100, FromModule.DASHBOARD_FRAGMENT), object : BaseUseCaseCallback<GetFolderData.ResponseValue>() {
            override fun onSuccess(r: GetFolderData.ResponseValue) {
                // The cast requires the use case to answer a DASHBOARD_FRAGMENT request with an
                // AppLaunchResponseValue; any other subtype throws ClassCastException.
                val response = r as GetFolderData.AppLaunchResponseValue
                val savedFolderId =
                    sharedPreferences.getString("campaign_filter_folder_id", null)

                val savedFolderList =
                    sharedPreferences.getString("list_filter_folder_id", null)

                if (savedFolderId != null) {
                    // The values "unfiled" and "allFolders" are skipped, so only other saved ids
                    // are looked up in deletedFolders.
                    if (!(savedFolderId == "unfiled" || savedFolderId == "allFolders")) {
                        if (response.deletedFolders.contains(savedFolderId)) {
                            // Message is the saved folder name, a space and the campaigns title;
                            // for example a saved name "Promo" gives "Promo " followed by that
                            // title string.
                            deletedFolderName.value =
                                sharedPreferences.getString(
                                    "campaign_filter_folder_name",
                                    null
                                ) + " " + BaseApplication.baseApplication.applicationContext.getString(
                                    R.string.title_label_text_campaigns
                                )
                            // Points the campaign filter at "unfiled" with the unclassified label,
                            // so the saved filter no longer names the deleted folder; each edit is
                            // applied as its own asynchronous write.
                            sharedPreferences.edit()
                                .putString("campaign_filter_folder_id", "unfiled")
                                .apply()
                            sharedPreferences.edit()
                                .putString(
                                    "campaign_filter_folder_name",
                                    BaseApplication.baseApplication.applicationContext.getString(
                                        R.string.filter_folder_unclassified
                                    )
                                )
                                .apply()

                        }
                    }
                }

                // Same check for the mailing list filter; when both saved folders were deleted,
                // the list message is set after the campaign one and is the value left in
                // deletedFolderName.
                if (savedFolderList != null) {
                    if (!(savedFolderList == "unfiled" || savedFolderList == "allFolders")) {
                        if (response.deletedFolders.contains(savedFolderList)) {
                            deletedFolderName.value =
                                sharedPreferences.getString(
                                    "list_filter_folder_name",
                                    null
                                ) + " " + BaseApplication.baseApplication.applicationContext.getString(
                                    R.string.title_label_text_mailingList
                                )
                            sharedPreferences.edit()
                                .putString("list_filter_folder_id", "unfiled")
                                .apply()
                            sharedPreferences.edit()
                                .putString(
                                    "list_filter_folder_name",
                                    BaseApplication.baseApplication.applicationContext.getString(
                                        R.string.filter_folder_unclassified
                                    )
                                )
                                .apply()
                        }
                    }
                }
            }

            // Only the base handling runs on failure; no LiveData is written and the saved filters
            // stay as they were.
            override fun onError(error: AppError) {
                super.onError(error)
            }
        })
    }

    /**
     * Syncs users from the network for all modules and hands the deleted users to UserUtil
     * together with the preferences.
     */
    internal fun getUsers() {
        useCaseHandler.execute(
            getUsers,
            GetUserData.RequestValue(RequestType.NETWORK_ONLY, Module.ALL, UserFromModule.LAUNCH_SYNC),
            object : BaseUseCaseCallback<GetUserData.ResponseValue>() {
                override fun onSuccess(r: GetUserData.ResponseValue) {
                    // Requires a DeletedUserResponseValue for a LAUNCH_SYNC request; any other
                    // subtype throws ClassCastException.
                    val response = r as GetUserData.DeletedUserResponseValue
                    UserUtil.onUserSyncCompleted(response.deletedUsers, sharedPreferences)
                }

                override fun onError(error: AppError) {
                    super.onError(error)
                }
            })

    }

    /**
     * Carries the cancel import response text to observers of cancelBulkImportLiveData.
     */
    class CancelBulkImportViewStateData(val response: String) : ViewState.DataAvailable()

    /**
     * Carries campaigns and their source; it is posted to viewStateLiveData, not to
     * recentSentCampaignsLiveData.
     */
    class CampaignData(val campaignList: List<Campaign>, val from: From) : ViewState.DataAvailable()

    /**
     * Demo builds parse campaigns from the stored demo JSON; other builds run
     * GetRecentSentCampaigns with the given requestType and the "dashboard_data" filter.
     */
    fun loadRecentlySentCampaignList(requestType: RequestType) {
        if (BaseApplication.isDemoApp) {
            // The "demo_data" preference must be present; the non-null assertion throws if it is
            // missing.
            val demoObject = JSONObject(
                sharedPreferences.getString(
                    "demo_data",
                    null
                )!!
            )
            val data = demoObject.optJSONObject("demodata")
            val campaigns= data?.optJSONArray("campaigns")
            // Demo mode shows the first six bundled campaigns
            val campaignsJsonArray = JSONArray()
            for (i in 0 until 6) {
                campaignsJsonArray.put(campaigns?.optJSONObject(i))
            }

            val campaignsList: List<Campaign> = CampaignsUtil.parseCampaigns(
                campaignsJsonArray,
                FilterOptions()
            )

            // Demo campaigns are labelled From.NETWORK although they come from preferences, so the
            // view handles them like a server result.
            viewStateLiveData.value=CampaignData(campaignsList,From.NETWORK)

        } else {
            useCaseHandler.execute(
                getRecentSentCampaigns,
                GetRecentSentCampaigns.RequestValue(
                    requestType,
                    sharedPreferences.getString("dashboard_data", "all")!!
                ),
                object : BaseUseCaseCallback<GetRecentSentCampaigns.ResponseValue>() {
                    override fun onSuccess(response: GetRecentSentCampaigns.ResponseValue) {
                        viewStateLiveData.value=CampaignData(
                            response.campaigns,
                            response.from)
                    }

                    override fun onError(error: AppError) {
                        super.onError(error)

                        // NO_LOCAL_DATA keeps the view loading, NO_SERVER_DATA shows the no
                        // privilege message with false as its second argument,
                        // INVALID_ACCESS_TOKEN signs out without posting, and every other type
                        // posts null.
                        when (error.errorType) {
                            ErrorType.NO_LOCAL_DATA -> viewStateLiveData.value=ViewState.Loading

                            ErrorType.NO_SERVER_DATA -> viewStateLiveData.value=ViewState.Error(
                                R.string.dashboard_recentcampaigns_noprivilege,false)

                            ErrorType.INVALID_ACCESS_TOKEN -> {
                                getApplication<Application>().signOut()
                            }

                            else -> viewStateLiveData.value=null
                        }
                    }
                })
        }

    }

    /**
     * Defaults read from the database and animate; the request is tagged with the CAMPAIGNS module
     * and the selected interval.
     */
    fun getCampaignDashboardData(
        interval: DashboardTimeInterval,
        requestType: RequestType = RequestType.DATABASE_ONLY,
        shouldAnimate: Boolean = true
    ) {
        val dashboardRequestData = DashboardRequestData(
            interval,
            false,
            DashboardModule.CAMPAIGNS,
            sharedPreferences.getString("dashboard_data", "all")!!
        )
        val requestValue = GetDashboardData.RequestValue(requestType, dashboardRequestData)
        executeDashboardData(getCampaignDashboardData, requestValue, shouldAnimate)
    }

    /**
     * Same as the campaign load, but tagged with the CONTACTS module so results and errors go to
     * contactActivityLiveData.
     */
    fun getContactDashboardData(
        interval: DashboardTimeInterval,
        requestType: RequestType = RequestType.DATABASE_ONLY,
        shouldAnimate: Boolean = true
    ) {
        val dashboardRequestData = DashboardRequestData(
            interval,
            false,
            DashboardModule.CONTACTS,
            sharedPreferences.getString("dashboard_data", "all")!!
        )
        val requestValue = GetDashboardData.RequestValue(requestType, dashboardRequestData)
        executeDashboardData(getContactDashboardData, requestValue, shouldAnimate)
    }

    /**
     * Routes a campaign or contact activity request to demo JSON or to the given use case, and
     * writes the outcome to the LiveData for the request's module.
     */
    private fun executeDashboardData(
        getDashboardData: GetDashboardData,
        requestValue: GetDashboardData.RequestValue,
        shouldAnimate: Boolean
    ) {
        if (BaseApplication.isDemoApp) {
            val demoObject = JSONObject(
                sharedPreferences.getString(
                    "demo_data",
                    null
                )!!
            )
            val data = demoObject.optJSONObject("demodata")
            // Picks the demo key from module and interval: CAMPAIGNS with FOUR_WEEKS gives
            // "dashboard_campaigns_four_weeks", CONTACTS with any other interval gives
            // "dashboard_contacts"; any module other than CAMPAIGNS takes the contacts keys.
            val responseJson=if (requestValue.dashboardRequestData.dashboardModule== DashboardModule.CAMPAIGNS) {
                if (requestValue.dashboardRequestData.timeInterval== DashboardTimeInterval.FOUR_WEEKS){
                    data?.optJSONObject("dashboard_campaigns_four_weeks")
                }else{
                    data?.optJSONObject("dashboard_campaigns")
                }
            }else{
                if (requestValue.dashboardRequestData.timeInterval== DashboardTimeInterval.FOUR_WEEKS){
                    data?.optJSONObject("dashboard_contacts_four_weeks")
                }else{
                    data?.optJSONObject("dashboard_contacts")
                }
            }

            if (requestValue.dashboardRequestData.dashboardModule== DashboardModule.CAMPAIGNS) {
                // The selected key must exist and parse to a non-null result, or the assertions
                // throw; shouldAnimate is not passed here, so DataState.Success uses its own
                // default.
                val campaignActivityResponse= DashboardUtil.parseCampaignActivity(requestValue.dashboardRequestData, responseJson!!)
                campaignActivityLiveData.value=DataState.Success(campaignActivityResponse!!, From.NETWORK)

            }else{
                val contactActivityResponse= DashboardUtil.parseContactActivity(requestValue.dashboardRequestData, responseJson!!)
                contactActivityLiveData.value=DataState.Success(contactActivityResponse!!, From.NETWORK)
            }
        }else{
           useCaseHandler.execute(
                getDashboardData,
                requestValue,
                object : BaseUseCaseCallback<UseCase.ResponseValue>() {
                    override fun onSuccess(response: UseCase.ResponseValue) {

                        // Only the two activity response types are handled; any other
                        // ResponseValue is ignored.
                        when (response) {
                            is GetDashboardData.CampaignActivityResponseValue -> {
                                // A response whose interval differs from the requested one is
                                // dropped, so a result built for another interval never reaches
                                // this request's LiveData.
                                if (response.campaignActivityResponseData.timeInterval == requestValue.dashboardRequestData.timeInterval) {
                                    campaignActivityLiveData.value=DataState.Success(response.campaignActivityResponseData, response.from, shouldAnimate)
                                }
                            }

                            is GetDashboardData.ContactActivityResponseValue -> {
                                if (response.contactActivityResponseData.timeInterval == requestValue.dashboardRequestData.timeInterval) {
                                    contactActivityLiveData.value=DataState.Success(response.contactActivityResponseData, response.from, shouldAnimate)
                                }
                            }
                        }
                    }

                    override fun onError(error: AppError) {
                        super.onError(error)

                        // Each error type is written to the LiveData of the request's module; a
                        // module other than CAMPAIGNS or CONTACTS writes nothing.
                        when (error.errorType) {
                            ErrorType.NO_NETWORK ->  when (requestValue.dashboardRequestData.dashboardModule) {
                                DashboardModule.CAMPAIGNS -> campaignActivityLiveData.value=DataState.Error(R.string.widget_label_offlineText)
                                DashboardModule.CONTACTS -> contactActivityLiveData.value=DataState.Error(R.string.widget_label_offlineText)
                                else -> {}
                            }


                            ErrorType.NO_LOCAL_DATA -> when (requestValue.dashboardRequestData.dashboardModule) {
                                // Posts Loading with an empty placeholder (null data, zero counts)
                                // tagged with the requested interval, so the view can show which
                                // interval is pending.
                                DashboardModule.CAMPAIGNS -> campaignActivityLiveData.value=DataState.Loading(CampaignActivityResponseData(null, 0, requestValue.dashboardRequestData.timeInterval))
                                DashboardModule.CONTACTS -> contactActivityLiveData.value=DataState.Loading(ContactActivityResponseData(null, 0, 0, requestValue.dashboardRequestData.timeInterval))
                                else -> {}
                            }

                            // No server data shows a module-specific empty message rather than a
                            // generic error.
                            ErrorType.NO_SERVER_DATA -> when (requestValue.dashboardRequestData.dashboardModule) {
                                DashboardModule.CAMPAIGNS -> campaignActivityLiveData.value=DataState.Error(R.string.search_result_label_noCampaigns)
                                DashboardModule.CONTACTS -> contactActivityLiveData.value=DataState.Error(R.string.search_result_label_noContacts)
                                else -> {}
                            }

                            // Parse, other and server failures share one generic error message.
                            ErrorType.PARSE,ErrorType.OTHER,ErrorType.SERVER -> when (requestValue.dashboardRequestData.dashboardModule) {
                                DashboardModule.CAMPAIGNS -> campaignActivityLiveData.value=DataState.Error(R.string.error_message_errorOccured)
                                DashboardModule.CONTACTS -> contactActivityLiveData.value=DataState.Error(R.string.error_message_errorOccured)
                                else -> {}
                            }

                            ErrorType.TIMEOUT -> when (requestValue.dashboardRequestData.dashboardModule) {
                                DashboardModule.CAMPAIGNS -> campaignActivityLiveData.value=DataState.Error( R.string.error_info_connectionTimeOut)
                                DashboardModule.CONTACTS -> contactActivityLiveData.value=DataState.Error(R.string.error_info_connectionTimeOut)
                                else -> {}
                            }

                            // Signs the user out and leaves both activity LiveData unchanged.
                            ErrorType.INVALID_ACCESS_TOKEN -> {
                                getApplication<Application>().signOut()
                            }

                            else -> {}
                        }
                    }
                }
            )
        }
    }

    /**
     * Cancels the import with the given id over the network; success goes to
     * cancelBulkImportLiveData, which must already exist through cancelBulkImport(), and failures
     * go to viewStateLiveData.
     */
    fun cancelBulkImport(importId: String) {
        val requestValue = CancelImport.RequestValue(RequestType.NETWORK_ONLY,importId)
        useCaseHandler.execute(
            cancelBulkImport,
            requestValue,
            object: BaseUseCaseCallback<CancelImport.ResponseValue>(){
                override fun onSuccess(response: CancelImport.ResponseValue) {
                    cancelBulkImportLiveData.value= CancelBulkImportViewStateData(response.response)
                }

                override fun onError(error: AppError) {
                    super.onError(error)
                    when(error.errorType){
                        ErrorType.SERVER->{
                            // Server errors with code 5033, 5034 or 5036 map to their own import
                            // messages with false as the second argument; any other code, for
                            // example 5000, maps to the generic server error with true.
                            viewStateLiveData.value= when(error.errorCode){
                                5033-> ViewState.Error(R.string.contacts_import_invalid_details,false)
                                5034-> ViewState.Error(R.string.contacts_import_mandatory_parameter_found,false)
                                5036-> ViewState.Error(R.string.contacts_import_no_privileges_create,false)
                                else-> ViewState.Error(R.string.widget_label_serverError,true)
                            }
                        }
                        // Offline failures show the offline message with true as the second
                        // argument; types not listed here write nothing.
                        ErrorType.NO_NETWORK->viewStateLiveData.value=ViewState.Error(R.string.widget_label_offlineText,true)
                        ErrorType.INVALID_ACCESS_TOKEN -> {
                            getApplication<Application>().signOut()
                        }
                        else -> {}
                    }
                }

            }
        )
    }
}
