/*
 * Loads the subscription plan details and reports them through LiveData. getPlanDetails runs the
 * injected use case, and both of its callbacks write into the LiveData that planDetailsLiveData
 * creates. planDetailsLiveData must be read before a callback fires, because the callbacks assign
 * to the lateinit field directly and throw if it was never created.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails
import com.zoho.campaigns.domain.inapppurchase.usecase.GetSubscriptionPlanDetails
import com.zoho.campaigns.viewpresenter.ViewState

class PlanLimitReachViewModel(application: Application):AndroidViewModel(application) {

    private val useCaseHandler: UseCaseHandler
    private val getSubscriptionPlanDetails: GetSubscriptionPlanDetails
    private lateinit var accountInfoLiveData: MutableLiveData<ViewState>

    init {
        this.useCaseHandler = Injection.provideUseCaseHandler()
        this.getSubscriptionPlanDetails = Injection.provideGetSubscriptionPlanDetails(application)
    }

    /**
     * Creates the backing LiveData on the first read and returns that same instance afterwards, so
     * every observer shares one stream.
     */
    val planDetailsLiveData: MutableLiveData<ViewState>

        get() {
            if (!::accountInfoLiveData.isInitialized) {
                accountInfoLiveData = MutableLiveData()




            }
            return accountInfoLiveData
        }

    fun getPlanDetails() {
        val requestValue = GetSubscriptionPlanDetails.RequestValue()

        useCaseHandler.execute(getSubscriptionPlanDetails, requestValue, object : BaseUseCaseCallback<GetSubscriptionPlanDetails.ResponseValue>() {

            override fun onSuccess(response: GetSubscriptionPlanDetails.ResponseValue) {
                // The result is also stored in the application-wide BaseApplication.planDetails
                // before observers are notified.
                BaseApplication.planDetails = response.subscriptionPlanDetails
                accountInfoLiveData.value = SubscriptionPlanDetailsLiveData(response.subscriptionPlanDetails)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                // A failure is posted as a wrapper holding null, so observers detect it by a null
                // subscriptionPlanDetails. BaseApplication.planDetails is left unchanged.
                accountInfoLiveData.value = SubscriptionPlanDetailsLiveData(null)
            }
        })
    }


    class SubscriptionPlanDetailsLiveData(val subscriptionPlanDetails: SubscriptionPlanDetails?): ViewState.DataAvailable()
}
