/*
 * Backs the settings screen by loading subscription plan details into a LiveData, triggering app
 * reset, and registering or deregistering the device for push notifications. Plan details come
 * either from stored demo JSON or from a use case run through the shared UseCaseHandler. Push
 * requests fetch a fresh token from PushProvider and pass a request to a use case. The outcome
 * arrives later as EventBus events, which update a stored status int and
 * pushNotificationStatusLiveData. The view model registers with EventBus on construction and
 * unregisters in onCleared.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.authentication.domain.usecase.ResetApp
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.inapppurchase.usecase.GetSubscriptionPlanDetails
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.pushnotification.PushProvider
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData
import com.zoho.campaigns.pushnotification.domain.usecase.DeRegisterPushNotification
import com.zoho.campaigns.pushnotification.domain.usecase.RegisterForPushNotification
import com.zoho.campaigns.pushnotification.events.OnDeRegisterPushNotificationEvent
import com.zoho.campaigns.pushnotification.events.OnRegisterPushNotificationEvent
import com.zoho.campaigns.pushnotification.util.PushProviderContract
import com.zoho.campaigns.util.AccountInfoUtil
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.settings.SettingsFragmentViewModel.SubscriptionPlanDetailsLiveData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import android.content.SharedPreferences

class SettingsViewModel(application: Application): AndroidViewModel(application) {

    private val useCaseHandler : UseCaseHandler = Injection.provideUseCaseHandler()
    private val resetApp: ResetApp
    private val registerForPushNotification:RegisterForPushNotification
    private val deregisterForPushNotification: DeRegisterPushNotification
    private val sharedPreferences : SharedPreferences
    /**
     * Created lazily by getPlanDetailsLiveData, but getPlanDetails writes to it directly, so the
     * getter must be called first or the lateinit access throws.
     */
    private lateinit var accountInfoLiveData: MutableLiveData<ViewState>
    private val getSubscriptionPlanDetails: GetSubscriptionPlanDetails
    /**
     * Set by the EventBus handlers: 0 after register success, 3 after register failure, 2 after
     * deregister success, 4 after deregister failure.
     */
    var pushNotificationStatusLiveData: MutableLiveData<Int?>


    init {
        resetApp = Injection.provideResetApp(
            getApplication()
        )
        registerForPushNotification = Injection.provideRegisterForPushNotification(application)
        deregisterForPushNotification = Injection.provideDeRegisterForPushNotification(application)
        sharedPreferences = SharedPreferenceManager.getSharedPreference(application)
        getSubscriptionPlanDetails = Injection.provideGetSubscriptionPlanDetails(application)
        pushNotificationStatusLiveData = MutableLiveData()
        // Without this the @Subscribe methods below would never receive registration events.
        EventBus.getDefault().register(this)
    }

    fun resetApp(){
        useCaseHandler.execute(resetApp, ResetApp.RequestValue(), null)
    }

    fun getPlanDetailsLiveData():MutableLiveData<ViewState>{
        if(!::accountInfoLiveData.isInitialized)
            accountInfoLiveData = MutableLiveData<ViewState>()

        return accountInfoLiveData
    }

    fun getPlanDetails(){
        val requestValue = GetSubscriptionPlanDetails.RequestValue()
        if (BaseApplication.isDemoApp) {
            // Demo mode reads plan details from the JSON saved under demo_data, at
            // demodata.plan_details. The non-null assertions make a missing string or a missing
            // plan_details object throw rather than post null.
            val demoData: String = sharedPreferences.getString("demo_data", null)!!
            val demoDataObject = JSONObject(demoData).optJSONObject("demodata")
            val planDetailsJsonObject:JSONObject = demoDataObject?.optJSONObject("plan_details")!!
            val response = AccountInfoUtil.parseSuccess(planDetailsJsonObject)
            // Demo data is posted synchronously and, unlike the live path, leaves
            // BaseApplication.planDetails unchanged.
            accountInfoLiveData.value = SubscriptionPlanDetailsLiveData(response)
        }
        else{
            useCaseHandler.execute(
                getSubscriptionPlanDetails,
                requestValue,
                object :BaseUseCaseCallback<GetSubscriptionPlanDetails.ResponseValue>() {
                    override fun onSuccess(response: GetSubscriptionPlanDetails.ResponseValue) {
                        // The live result is cached app-wide in BaseApplication.planDetails before
                        // it is posted.
                        BaseApplication.planDetails = response.subscriptionPlanDetails
                        accountInfoLiveData.value = SubscriptionPlanDetailsLiveData(response.subscriptionPlanDetails)
                    }
                    override fun onError(appError: AppError) {
                        super.onError(appError)
                        // Failure posts a wrapper around null, so observers must treat null
                        // details as the error case.
                        accountInfoLiveData.value = SubscriptionPlanDetailsLiveData(null)
                    }
                })
        }


    }

    /**
     * A missing status key reads as 2, so a device with no stored status goes on to register. The
     * installation id is read before the token request and captured by the callback.
     */
    fun registerPushNotification(){
        // 0 means the device is already registered
        if(sharedPreferences.getInt("push_notification_registration_status",2)==0)
            return
        val instID= sharedPreferences.getString("instid")
        PushProvider.instance.refreshRegistrationId(object : PushProviderContract.TokenCallback {
            override fun onComplete(token: String) {
                val deviceDetails = AppUtil.getDeviceDetails()
                val operatingSystemVersion = Build.VERSION.RELEASE
                val requestValue = RegisterForPushNotification.RequestValue(PushNotificationData(instID,token,"com.zoho.campaigns", deviceDetails, operatingSystemVersion))
                // No callback is passed, so success or failure reaches this class only as an
                // OnRegisterPushNotificationEvent.
                useCaseHandler.execute(registerForPushNotification,requestValue, null)
            }
        })
    }

    /**
     * Unlike registration, this runs whatever the stored status is, sending the saved installation
     * id with a freshly fetched token. The result comes back as an
     * OnDeRegisterPushNotificationEvent.
     */
    fun deregisterPushNotification(){
        val instID = sharedPreferences.getString("instid", null)
            PushProvider.instance.refreshRegistrationId(object : PushProviderContract.TokenCallback {
                override fun onComplete(token: String) {
                    val deviceDetails = AppUtil.getDeviceDetails()
                    val operatingSystemVersion = Build.VERSION.RELEASE
                    val requestValue = DeRegisterPushNotification.RequestValue(PushNotificationData(instID,token,"com.zoho.campaigns", deviceDetails, operatingSystemVersion))
                    useCaseHandler.execute(deregisterForPushNotification,requestValue, null)
                }
            })


    }

    /**
     * ThreadMode.MAIN lets these handlers set LiveData values directly. Saving status 0 and the
     * event's installation id makes later registerPushNotification calls return early and gives
     * deregistration its id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegisterSuccessful(onRegisterPushNotificationEvent:OnRegisterPushNotificationEvent.Success){
        val editor = sharedPreferences.edit()
        editor.putInt("push_notification_registration_status", 0)
        editor.putString("instid", onRegisterPushNotificationEvent.installationId)
        editor.apply()
        pushNotificationStatusLiveData.value =0
        // Active observers see 0 once. Null is then left behind, so an observer attaching later
        // does not get the old result.
        pushNotificationStatusLiveData.value = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegisterFailed(onRegisterPushNotificationEvent:OnRegisterPushNotificationEvent.Failure){
        pushNotificationStatusLiveData.value =3
        pushNotificationStatusLiveData.value = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeRegisterPushNotificationSuccessful(onDeRegisterPushNotificationEvent:OnDeRegisterPushNotificationEvent.Success){
        val editor = sharedPreferences.edit()
        // Status 2 equals the default read in registerPushNotification, so the next call there
        // registers again.
        editor.putInt("push_notification_registration_status", 2)
        editor.apply()
        // Unlike the register handlers, the deregister results are not reset to null afterwards.
        pushNotificationStatusLiveData.value =2
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeRegisterPushNotificationFailed(onDeRegisterPushNotificationEvent:OnDeRegisterPushNotificationEvent.Failure){
        pushNotificationStatusLiveData.value =4
    }




    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
}
