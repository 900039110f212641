/*
 * Loads the most recently sent campaign for the campaign report widget and publishes the result
 * through one LiveData of ViewState. Callers first get the LiveData from getViewStateLiveData and
 * then call getLastSentCampaign. That call runs the use case through the shared UseCaseHandler.
 * Its callback writes either a LastSentCampaignLiveData holding the campaign or a ViewState.Error
 * whose string resource depends on the error type.
 */
package com.zoho.campaigns.widget.campaignreport

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignDetail
import com.zoho.campaigns.campaign.detail.domain.usecase.GetLastSentCampaign
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.usecase.GetCampaigns
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.viewpresenter.ViewState

class CampaignReportWidgetViewModel(application: Application) :
    AndroidViewModel(application) {

    private val useCaseHandler: UseCaseHandler = Injection.provideUseCaseHandler()
    private var getLastSentCampaign: GetLastSentCampaign
    private var getCampaignDetail: GetCampaignDetail
    private var getCampaigns: GetCampaigns

    /**
     * All three use cases are requested from Injection once, using the Application passed to this
     * ViewModel, during construction.
     */
    init {
        with(application) {
            getLastSentCampaign = Injection.provideGetLastSentCampaign(this)
            getCampaigns = Injection.provideGetCampaigns(this)
            getCampaignDetail = Injection.provideGetCampaignDetail(this)
        }

    }

    private lateinit var viewStateLiveData: MutableLiveData<ViewState>

    /**
     * The LiveData is created on the first call and reused after that, so every caller observes
     * the same instance. The callbacks in getLastSentCampaign write the lateinit field directly,
     * so this getter must have run before a result arrives, or that access throws.
     */
    fun getViewStateLiveData(): MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }



    fun getLastSentCampaign() {
        useCaseHandler.execute(
            getLastSentCampaign,
            GetLastSentCampaign.RequestValue(null, RequestType.NETWORK_ONLY),
            object : BaseUseCaseCallback<GetLastSentCampaign.ResponseValue>() {
                override fun onSuccess(response: GetLastSentCampaign.ResponseValue) {
                    // Only the campaign inside the returned detail is kept. Wrapping it in
                    // LastSentCampaignLiveData lets observers tell data from errors by ViewState
                    // subtype.
                    val lastSentCampaign = response.campaignDetail.campaign
                    viewStateLiveData.value = LastSentCampaignLiveData(lastSentCampaign)
                }

                override fun onError(appError: AppError) {
                    // The base callback's handling runs first. The branches below then set the
                    // view state.
                    super.onError(appError)
                    val errorType = appError.errorType
                    val errorCode = appError.errorCode
                    DebugUtil.logD("$errorType $errorCode")
                    // Every branch posts ViewState.Error with the same second argument, so only
                    // the message resource differs. OTHER and any unlisted type both get the
                    // generic error message.
                    when (errorType) {
                        // For a server error, any code other than 6002 gets the generic
                        // server-error message.
                        ErrorType.SERVER -> {
                            // Server error code 6002 means no campaign has been sent yet.
                            if (appError.errorCode == 6002) {
                                viewStateLiveData.value =
                                    ViewState.Error(
                                        R.string.widget_label_noCampaignsSentYet,
                                        true
                                    )
                            } else {
                                viewStateLiveData.value =
                                    ViewState.Error(R.string.widget_label_serverError, true)
                            }

                        }
                        ErrorType.NO_NETWORK ->
                            viewStateLiveData.value =
                                ViewState.Error(R.string.widget_label_offlineText, true)
                        ErrorType.INVALID_ACCESS_TOKEN ->
                            viewStateLiveData.value =
                                ViewState.Error(R.string.widget_label_sign_in, true)
                        ErrorType.NO_SERVER_DATA ->
                            viewStateLiveData.value =
                                ViewState.Error(R.string.no_campaigns_found, true)
                        ErrorType.TIMEOUT -> {
                            viewStateLiveData.value =
                                ViewState.Error(R.string.error_info_connectionTimeOut, true)
                        }
                        ErrorType.OTHER ->
                            viewStateLiveData.value =
                                ViewState.Error(R.string.error_message_errorOccured, true)
                        else -> viewStateLiveData.value =
                            ViewState.Error(R.string.error_message_errorOccured, true)
                    }
                }
            })
    }

    /**
     * The success state is a DataAvailable subtype carrying the campaign, so it travels through
     * the same LiveData as the error states.
     */
    class LastSentCampaignLiveData(val campaign: Campaign) : ViewState.DataAvailable()

}
