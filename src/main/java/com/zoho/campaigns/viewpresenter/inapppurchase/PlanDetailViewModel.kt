/*
 * Fetches the account's subscription plan and publishes it as a DataState on planDetailLiveData.
 * In demo mode the plan is parsed synchronously from JSON saved in preferences. Otherwise the
 * use-case handler runs the request, and its callbacks update the shared
 * BaseApplication.planDetails, a stored forever-free flag and the LiveData.
 */
package com.zoho.campaigns.viewpresenter.inapppurchase

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails
import com.zoho.campaigns.domain.inapppurchase.usecase.GetSubscriptionPlanDetails
import com.zoho.campaigns.util.AccountInfoUtil
import com.zoho.campaigns.viewpresenter.DataState

import org.json.JSONObject

class PlanDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val useCaseHandler = Injection.provideUseCaseHandler()
    private val sharedPreferences = Injection.providePreferenceManager(application)


    private val getSubscriptionPlanDetails = Injection.provideGetSubscriptionPlanDetails(application)

    val planDetailLiveData = MutableLiveData<DataState<SubscriptionPlanDetails>>()

    fun getPlanDetails() {
        if (BaseApplication.isDemoApp) {
            // The demo path expects preferences to hold a "demo_data" JSON string containing a
            // demodata.plan_details object. The !! operators throw if the string or that object is
            // absent, and no error state is emitted in that case.
            val demoData = sharedPreferences.getString("demo_data", null)
            val demoDataObject = JSONObject(demoData!!).optJSONObject("demodata")
            val plan_details = demoDataObject?.optJSONObject("plan_details")
            val subscription = AccountInfoUtil.parseSuccess(plan_details!!)
            planDetailLiveData.value = DataState.Success(subscription)
        } else {
            useCaseHandler.execute(
                getSubscriptionPlanDetails,
                GetSubscriptionPlanDetails.RequestValue(),
                object :
                    BaseUseCaseCallback<GetSubscriptionPlanDetails.ResponseValue>() {
                    override fun onSuccess(response: GetSubscriptionPlanDetails.ResponseValue) {
                        BaseApplication.planDetails = response.subscriptionPlanDetails
                        // A plan counts as forever free only when it is neither paid nor trial: an
                        // unpaid, non-trial plan gives true, while a trial plan gives false
                        // whether or not it is paid.
                        val isForeverFreePlan =
                            (!response.subscriptionPlanDetails.isPaidPlan()) && (!response.subscriptionPlanDetails.isTrialPlan())
                        val editor = sharedPreferences.edit()
                        editor.putBoolean("is_forever_free_plan", isForeverFreePlan)
                        // apply writes the flag asynchronously, so the LiveData update below does
                        // not wait for the disk write.
                        editor.apply()
                        planDetailLiveData.value =
                            DataState.Success(response.subscriptionPlanDetails)
                    }

                    override fun onError(appError: AppError) {
                        super.onError(appError)
                        // Clearing the shared plan on failure keeps an earlier result from being
                        // read as current.
                        BaseApplication.planDetails = null
                        planDetailLiveData.value = DataState.Error(R.string.error_message_errorOccured)
                    }
                })
        }
    }
}
