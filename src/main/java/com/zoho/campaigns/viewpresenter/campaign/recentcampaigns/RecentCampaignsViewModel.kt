/*
 * Loads recently sent campaigns and publishes them as DataState values through one LiveData. In
 * demo mode it reads a saved JSON blob from shared preferences and parses the first five campaign
 * entries right away. Otherwise it runs the GetRecentSentCampaigns use case through the use-case
 * handler, using the requested source and a dashboard filter string from preferences. It then
 * turns success or each error type into a state. Most error states carry the data that was last
 * shown, so the screen can keep showing it.
 */
package com.zoho.campaigns.viewpresenter.campaign.recentcampaigns

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.campaign.usecase.GetRecentSentCampaigns
import com.zoho.campaigns.ktextensions.signOut
import com.zoho.campaigns.util.CampaignsUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.DataState

import org.json.JSONArray
import org.json.JSONObject

class RecentCampaignsViewModel(application: Application) : AndroidViewModel(application) {
    val useCaseHandler = Injection.provideUseCaseHandler()
    val getRecentCampaigns = Injection.provideGetRecentSentCampaigns(application)
    val sharedPreferences = SharedPreferenceManager.getSharedPreference(application)
    /**
     * Values are set through `value`, which LiveData only allows on the main thread, so both this
     * method and the use-case callbacks must run there.
     */
    val recentCampaignsLiveData = MutableLiveData<DataState<List<Campaign>>>()

    fun getRecentCampaigns(requestType: RequestType = RequestType.DATABASE_AND_NETWORK) {
        if (BaseApplication.isDemoApp) {
            // The `!!` throws if "demo_data" was never saved, and JSONObject throws if the text is
            // not valid JSON.
            val demoData = sharedPreferences.getString("demo_data", null)!!
            val root = JSONObject(demoData)
            val dataObject = root.optJSONObject("demodata")
            val campaigns = dataObject?.optJSONArray("campaigns")
            val campaignsArray = JSONArray()
            // 0..4 is inclusive, so five slots are filled; optJSONObject gives null for a missing
            // index or a missing campaigns array, and that null is put in the slot as it is.
            for (index in 0..4) {
                campaignsArray.put(campaigns?.optJSONObject(index))
            }
            val data = CampaignsUtil.parseCampaigns(campaignsArray, FilterOptions())
            recentCampaignsLiveData.value = DataState.Success(data)
        } else {
            // A missing key falls back to "all", so this `!!` does not throw for an absent entry.
            val dashboardData = sharedPreferences.getString("dashboard_data", "all")!!
            useCaseHandler.execute(getRecentCampaigns, GetRecentSentCampaigns.RequestValue(requestType, dashboardData), object : BaseUseCaseCallback<GetRecentSentCampaigns.ResponseValue>() {
                override fun onSuccess(response: GetRecentSentCampaigns.ResponseValue) {
                    // response.from is passed along so observers can tell which source gave the
                    // list.
                    recentCampaignsLiveData.value = DataState.Success(response.campaigns, response.from)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    when (appError.errorType) {
                        // The last data is kept: if the previous state was Success with five
                        // campaigns, this Error still holds those five.
                        ErrorType.NO_NETWORK -> recentCampaignsLiveData.value = DataState.Error(R.string.widget_label_offlineText, data = recentCampaignsLiveData.value?.data)
                        // Having no local data is shown as loading, not as an error.
                        ErrorType.NO_LOCAL_DATA -> recentCampaignsLiveData.value = DataState.Loading()
                        // No earlier data is attached here, so the list is cleared.
                        ErrorType.NO_SERVER_DATA -> recentCampaignsLiveData.value = DataState.Error(R.string.no_campaigns_found)
                        ErrorType.TIMEOUT -> recentCampaignsLiveData.value = DataState.Error(R.string.error_info_connectionTimeOut, data = recentCampaignsLiveData.value?.data)
                        // An invalid token signs the user out and leaves the LiveData unchanged.
                        ErrorType.INVALID_ACCESS_TOKEN -> getApplication<Application>().signOut()
                        // These three error types share one branch and are told apart only by
                        // errorCode.
                        ErrorType.SERVER, ErrorType.PARSE, ErrorType.OTHER -> {
                            if (appError.errorCode == 6002) {
                                recentCampaignsLiveData.value = DataState.Error(R.string.widget_label_noCampaignsSentYet, data = recentCampaignsLiveData.value?.data)
                            } else {
                                recentCampaignsLiveData.value = DataState.Error(R.string.error_message_errorOccured, data = recentCampaignsLiveData.value?.data)
                            }
                        }
                        else -> {
                        }
                    }
                }
            })
        }
    }
}
