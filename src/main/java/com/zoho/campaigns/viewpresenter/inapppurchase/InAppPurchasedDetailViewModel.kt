/*
 * Loads subscription plan details through the injected use case and publishes the outcome as a
 * ViewState on a lazily created LiveData. getSubscriptionPlanDetail hands a request to the
 * use-case handler. The success callback stores the plan in BaseApplication.planDetails and emits
 * a DataAvailable state, while the error callback maps the error type to a message resource. Both
 * callbacks write the backing field directly, so viewStateLiveData must have been read before a
 * result arrives.
 */
package com.zoho.campaigns.viewpresenter.inapppurchase

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails
import com.zoho.campaigns.domain.inapppurchase.usecase.GetSubscriptionPlanDetails
import com.zoho.campaigns.viewpresenter.ViewState

class InAppPurchasedDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Backing field for viewStateLiveData; it stays uninitialised until the getter first runs.
     */
    private lateinit var viewStateLiveDataField: MutableLiveData<ViewState>
    val viewStateLiveData : MutableLiveData<ViewState>
        get() {
            // The LiveData is created on first access and then reused, so every observer shares
            // the same instance.
            if (!::viewStateLiveDataField.isInitialized) {
                viewStateLiveDataField = MutableLiveData()
            }
            return viewStateLiveDataField
        }

    private val useCaseHandler = Injection.provideUseCaseHandler()
    private val getSubscriptionPlanDetails = Injection.provideGetSubscriptionPlanDetails(application)


    /**
     * Wraps the loaded plan as a DataAvailable state so observers can read it from the emitted
     * value.
     */
    class SubscriptionPlanDetailViewStateLiveData(val subscriptionPlanDetailData : SubscriptionPlanDetails) : ViewState.DataAvailable()

    fun getSubscriptionPlanDetail(){
        val requestValue = GetSubscriptionPlanDetails.RequestValue()
        useCaseHandler.execute(getSubscriptionPlanDetails , requestValue ,
            object : BaseUseCaseCallback<GetSubscriptionPlanDetails.ResponseValue>(){
                override fun onSuccess(response: GetSubscriptionPlanDetails.ResponseValue) {
                    // The plan is also stored in the application-wide BaseApplication.planDetails
                    // before the state is emitted.
                    BaseApplication.planDetails = response.subscriptionPlanDetails
                    viewStateLiveDataField.value = SubscriptionPlanDetailViewStateLiveData(response.subscriptionPlanDetails)
                }
                override fun onError(appError: AppError) {
                    super.onError(appError)
                    // OTHER and any unlisted type give the same generic message; only NO_NETWORK
                    // and INVALID_ACCESS_TOKEN get their own text.
                    when(appError.errorType){
                        ErrorType.OTHER -> {
                            viewStateLiveDataField.value = ViewState.Error(R.string.error_message_errorOccured ,true)
                        }
                        ErrorType.NO_NETWORK ->{
                            viewStateLiveDataField.value = ViewState.Error(R.string.widget_label_offlineText ,true)
                        }
                        ErrorType.INVALID_ACCESS_TOKEN ->{
                            viewStateLiveDataField.value = ViewState.Error(R.string.error_info_invalidTicket ,true)
                        }
                        else -> {
                            viewStateLiveDataField.value = ViewState.Error(R.string.error_message_errorOccured ,true)
                        }
                    }
                }
            })
    }
}
