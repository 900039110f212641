/*
 * Backs a settings screen by running use cases on a UseCaseHandler and publishing their outcomes
 * through LiveData that the screen observes. Push registration and deregistration first refresh
 * the token through PushProvider and pass no callback, so their outcomes reach this class only
 * through the bus-subscribed handlers, which are active between initView and clearEventBus. Plan,
 * org and role lookups instead use inline callbacks that map success or ErrorType into ViewState
 * values. Several results are also written to the shared SharedPreferences, so other readers of
 * those keys see them. Each LiveData is created lazily by its getter, and the result handlers
 * write to the backing fields directly, so the matching getter must be called before a result
 * arrives.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.os.Build
import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.squareup.otto.Subscribe
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.ErrorViewInfo
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails
import com.zoho.campaigns.domain.inapppurchase.usecase.GetSubscriptionPlanDetails
import com.zoho.campaigns.domain.org.usecase.GetOrgInfo
import com.zoho.campaigns.domain.role.model.Role
import com.zoho.campaigns.domain.role.usecase.GetRole
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.pushnotification.PushProvider
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData
import com.zoho.campaigns.pushnotification.domain.usecase.DeRegisterPushNotification
import com.zoho.campaigns.pushnotification.domain.usecase.RegisterForPushNotification
import com.zoho.campaigns.pushnotification.events.OnDeRegisterPushNotificationEvent
import com.zoho.campaigns.pushnotification.events.OnRegisterPushNotificationEvent
import com.zoho.campaigns.pushnotification.util.PushProviderContract
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.viewpresenter.ViewState

/**
 * Takes its use cases, handler and preferences from SettingFragmentViewModelFactory below rather
 * than creating them itself.
 */
class SettingsFragmentViewModel(
    val useCaseHandler: UseCaseHandler,
    private val registerForPushNotification: RegisterForPushNotification,
    private val deRegisterForPushNotification: DeRegisterPushNotification,
    val sharedPreferences:SharedPreferences,
    val getSubscriptionPlanDetails: GetSubscriptionPlanDetails,
    private val getOrgInfo: GetOrgInfo, private val getRoles: GetRole
): ViewModel() {

    /**
     * Tracks whether initView has registered this instance on the bus, so that clearEventBus only
     * unregisters after a matching register.
     */
    private var isEventBusRegistered = false

    /**
     * Receives 1 after a successful registration and 2 after a successful deregistration; failures
     * go to the two error LiveData instead.
     */
    private lateinit var pushNotificationLiveData: MutableLiveData<Int>

    private lateinit var errorRegisterLiveData: MutableLiveData<ErrorViewInfo>

    private lateinit var errorDeRegisterLiveData: MutableLiveData<ErrorViewInfo>

    private lateinit var accountInfoLiveData: MutableLiveData<ViewState>

    /**
     * Public and settable from outside, while getOrgViewStateLiveData exposes the same object only
     * as read-only LiveData.
     */
    lateinit var viewOrgData: MutableLiveData<ViewState>
    lateinit var viewRolesData: MutableLiveData<ViewState>

    /**
     * Uses the isInitialized check so every caller gets the same instance, which is created on the
     * first call.
     */
    fun getPushNotificationLiveData(): MutableLiveData<Int> {
        if(!::pushNotificationLiveData.isInitialized)
            pushNotificationLiveData = MutableLiveData()
        return pushNotificationLiveData
    }

    fun getRegisterErrorLiveData(): MutableLiveData<ErrorViewInfo> {
        if(!::errorRegisterLiveData.isInitialized)
            errorRegisterLiveData = MutableLiveData()
        return errorRegisterLiveData
    }

    fun getDeRegisterErrorLiveData(): MutableLiveData<ErrorViewInfo> {
        if(!::errorDeRegisterLiveData.isInitialized)
            errorDeRegisterLiveData = MutableLiveData()
        return errorDeRegisterLiveData
    }

    fun getPlanDetailsLiveData(): MutableLiveData<ViewState> {
        if(!::accountInfoLiveData.isInitialized)
            accountInfoLiveData = MutableLiveData()
        return accountInfoLiveData
    }

    fun initView() {
        Injection.provideEventBus().register(this)
        isEventBusRegistered = true
    }

    /**
     * The flag is reset even when nothing was registered, so calling this twice, or before
     * initView, is harmless.
     */
    fun clearEventBus() {
        if (isEventBusRegistered) {
            Injection.provideEventBus().unregister(this)
        }
        isEventBusRegistered = false
    }

    /**
     * The stored installation id is read before the token refresh starts and captured by the
     * callback, so a value written to "instid" meanwhile is not used for this request.
     */
    fun registerPushNotification(){

        val installationId = sharedPreferences.getString("instid")

        // All request fields are built only after the refreshed registration id arrives; if
        // onComplete never fires, no request is sent.
        PushProvider.instance.refreshRegistrationId(object : PushProviderContract.TokenCallback {
            override fun onComplete(registrationId: String) {
                val deviceName = AppUtil.getDeviceDetails()
                val appVersion = "com.zoho.campaigns"
                val osVersion = Build.VERSION.RELEASE

                val model = PushNotificationData(installationId,registrationId,appVersion,deviceName,osVersion)

                // Passes a null callback, so this method gets no direct result; the outcome is
                // handled only by onRegisterPushNotificationSuccessful and
                // onRegisterPushNotificationFailed.
                this@SettingsFragmentViewModel.useCaseHandler.execute(registerForPushNotification,
                    RegisterForPushNotification.RequestValue(model)
                    ,null)
            }
        })
    }

    /**
     * Uses the two-argument getString with a null default, so the installation id in the model can
     * be null if "instid" was never stored.
     */
    fun deRegisterPushNotification(){

        val installationId = sharedPreferences.getString("instid",null)

        PushProvider.instance.refreshRegistrationId(object : PushProviderContract.TokenCallback {
            override fun onComplete(registrationId: String) {
                val deviceName = AppUtil.getDeviceDetails()
                val appVersion = "com.zoho.campaigns"
                val osVersion = Build.VERSION.RELEASE

                val model = PushNotificationData(installationId,registrationId,appVersion,deviceName,osVersion)

                // As with registration, no callback is passed; only the
                // OnDeRegisterPushNotificationEvent subscribers react to the outcome.
                this@SettingsFragmentViewModel.useCaseHandler.execute(deRegisterForPushNotification,
                    DeRegisterPushNotification.RequestValue(model),null)
            }
        })
    }

    /**
     * On success the plan is kept in the process-wide BaseApplication.planDetails as well as
     * posted; on failure observers get the same wrapper with a null plan, so they tell the cases
     * apart by checking subscriptionPlanDetails for null.
     */
    fun getPlanDetails(){
        val requestValue = GetSubscriptionPlanDetails.RequestValue()
        this@SettingsFragmentViewModel.useCaseHandler.execute(getSubscriptionPlanDetails,requestValue,
            object : BaseUseCaseCallback<GetSubscriptionPlanDetails.ResponseValue>() {
                override fun onSuccess(response: GetSubscriptionPlanDetails.ResponseValue) {
                    BaseApplication.planDetails = response.subscriptionPlanDetails
                    this@SettingsFragmentViewModel.accountInfoLiveData.value = SubscriptionPlanDetailsLiveData(response.subscriptionPlanDetails)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    this@SettingsFragmentViewModel.accountInfoLiveData.value=
                        SubscriptionPlanDetailsLiveData(null)

                }
            })
    }

    // Stored registration status: 0 when registered, 2 when not registered
    @Subscribe
    fun onRegisterPushNotificationSuccessful(event: OnRegisterPushNotificationEvent.Success){
        // Stores the installation id from the event under "instid", which the next
        // deregisterPushNotification call reads.
        val editor = sharedPreferences.edit()
        editor.putInt("push_notification_registration_status", 0)
        editor.putString("instid", event.installationId)
        editor.apply()
        pushNotificationLiveData.value = 1
    }

    @Subscribe
    fun onRegisterPushNotificationFailed(event: OnRegisterPushNotificationEvent.Failure){
        // The failure status is persisted before the error mapping, so it is saved even for error
        // types that post nothing.
        val editor = sharedPreferences.edit()
        editor.putInt("push_notification_registration_status", 2)
        editor.apply()

        // Maps five error types to message resources, all with false as the flag; any other type
        // falls to the empty branch and the UI is not notified. For example, TIMEOUT posts
        // ErrorViewInfo(error_info_connectionTimeOut, false).
        when(event.appError.errorType){
            ErrorType.NO_NETWORK ->  errorRegisterLiveData.value = ErrorViewInfo(R.string.widget_label_offlineText, false)
            ErrorType.NO_SERVER_DATA-> errorRegisterLiveData.value= ErrorViewInfo(R.string.register_failed, false)
            ErrorType.TIMEOUT ->  errorRegisterLiveData.value=ErrorViewInfo(R.string.error_info_connectionTimeOut, false)
            ErrorType.OTHER -> errorRegisterLiveData.value=ErrorViewInfo(R.string.error_message_errorOccured, false)
            ErrorType.SERVER -> errorRegisterLiveData.value=ErrorViewInfo(R.string.widget_label_serverError, false)
            else -> {}
        }
    }

    @Subscribe
    fun onDeRegisterPushNotificationSuccessful(event: OnDeRegisterPushNotificationEvent.Success){
        // Writes the same stored status value as a failed registration, while the LiveData gets 2,
        // unlike the 1 posted on registration success.
        val editor = sharedPreferences.edit()
        editor.putInt("push_notification_registration_status", 2)
        editor.apply()
        pushNotificationLiveData.value = 2

    }

    @Subscribe
    fun onDeRegisterPushNotificationFailed(event: OnDeRegisterPushNotificationEvent.Failure){
        // Unlike a failed registration, a failed deregistration leaves the stored status
        // unchanged; only the error is mapped, with the same five-branch scheme and
        // deregister_failed for NO_SERVER_DATA.
        when(event.appError.errorType){
            ErrorType.NO_NETWORK -> {errorDeRegisterLiveData.value=ErrorViewInfo(R.string.widget_label_offlineText, false)}
            ErrorType.NO_SERVER_DATA -> errorDeRegisterLiveData.value=ErrorViewInfo(R.string.deregister_failed , false)
            ErrorType.TIMEOUT ->  errorDeRegisterLiveData.value=ErrorViewInfo(R.string.error_info_connectionTimeOut, false)
            ErrorType.OTHER ->  errorDeRegisterLiveData.value=ErrorViewInfo(R.string.error_message_errorOccured, false)
            ErrorType.SERVER -> errorDeRegisterLiveData.value=ErrorViewInfo(R.string.widget_label_serverError, false)
            else -> {}
        }
    }

    /**
     * Holds the dependencies so the ViewModelProvider can build the view model on demand and keep
     * it across configuration changes.
     */
    class SettingFragmentViewModelFactory(private val useCaseHandler: UseCaseHandler,
                                          private val registerForPushNotification: RegisterForPushNotification,
                                          private val deRegisterForPushNotification: DeRegisterPushNotification,
                                          val sharedPreferences: SharedPreferences,
                                          val getSubscriptionPlanDetails: GetSubscriptionPlanDetails,
                                          private val getOrgInfo: GetOrgInfo, private val getRoles: GetRole
    ) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a SettingsFragmentViewModel; the unchecked cast
         * lets it return that for whatever T was asked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = (SettingsFragmentViewModel(this@SettingFragmentViewModelFactory.useCaseHandler,
            this@SettingFragmentViewModelFactory.registerForPushNotification, this@SettingFragmentViewModelFactory.deRegisterForPushNotification,
            this@SettingFragmentViewModelFactory.sharedPreferences,this@SettingFragmentViewModelFactory.getSubscriptionPlanDetails,
            this@SettingFragmentViewModelFactory.getOrgInfo, this@SettingFragmentViewModelFactory.getRoles) as T)
    }


    /**
     * A ViewState.DataAvailable holding the plan; it is posted with null when the plan fetch
     * fails.
     */
    class SubscriptionPlanDetailsLiveData(
        val subscriptionPlanDetails: SubscriptionPlanDetails?
    ): ViewState.DataAvailable()

    /**
     * Lazily creates viewOrgData but returns it as read-only LiveData, unlike the push getters,
     * which return MutableLiveData.
     */
    fun getOrgViewStateLiveData(): LiveData<ViewState>{
        if(!::viewOrgData.isInitialized)
            viewOrgData = MutableLiveData()
        return viewOrgData
    }

    fun getRolesViewStateLiveData(): LiveData<ViewState>{
        if(!::viewRolesData.isInitialized)
            viewRolesData = MutableLiveData()
        return viewRolesData
    }

    /**
     * Inside this method the bare name getOrgInfo refers to the GetOrgInfo constructor property,
     * not to this function.
     */
    fun getOrgInfo(){

        useCaseHandler.execute(getOrgInfo,GetOrgInfo.RequestValue(),
        object: BaseUseCaseCallback<GetOrgInfo.ResponseValue>(){
            override fun onSuccess(response: GetOrgInfo.ResponseValue) {
                // Caches the org role and three topic flags in preferences before posting, so they
                // are stored even if no one is observing.
                val editor = sharedPreferences.edit()
                editor.putString("role_name", response.orgMeta.orgRole)
                editor.putBoolean("is_topic_enabled", response.orgMeta.isTopicEnabled)
                editor.putBoolean("is_topic_new_flow_enabled", response.orgMeta.isTopicNewFlowEnabled)
                editor.putBoolean("is_brand_product_topic", response.orgMeta.isBrandProductTopic)
                editor.apply()

                // Posts the org role together with the workspace role, the same pair that
                // getRolesInfo takes as input.
                viewOrgData.value = GetOrgViewState(response.orgMeta.orgRole, response.orgMeta.workspaceRole)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                // NO_NETWORK and OTHER are posted with flag true and TIMEOUT with false; every
                // other error type is treated like OTHER, so this always posts some ViewState.
                when (appError.errorType) {
                    ErrorType.NO_NETWORK -> viewOrgData.value  = ViewState.Error(R.string.widget_label_offlineText, true)
                    ErrorType.TIMEOUT -> viewOrgData.value  = ViewState.Error(R.string.error_info_connectionTimeOut, false)
                    ErrorType.OTHER -> viewOrgData.value  = ViewState.Error(R.string.error_message_errorOccured, true)
                    else -> viewOrgData.value  = ViewState.Error(R.string.error_message_errorOccured, true)
                }
            }
        })
    }

    /**
     * Requests roles with RequestType.DATABASE_AND_NETWORK for the given role name and optional
     * workspace role; workspaceRole may be null, matching the nullable field in GetOrgViewState.
     */
    fun getRolesInfo(roleName: String, workspaceRole: String?){
        useCaseHandler.execute(getRoles,GetRole.RequestValue(RequestType.DATABASE_AND_NETWORK, roleName, workspaceRole),
        object: BaseUseCaseCallback<GetRole.ResponseValue>(){
            override fun onSuccess(response: GetRole.ResponseValue) {
                viewRolesData.value = GetRolesViewState(response.roles)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                // Uses the same error-to-message mapping and flags as getOrgInfo, so any failure
                // posts a ViewState.Error.
                when (appError.errorType) {
                    ErrorType.NO_NETWORK -> viewRolesData.value  = ViewState.Error(R.string.widget_label_offlineText, true)
                    ErrorType.TIMEOUT -> viewRolesData.value  = ViewState.Error(R.string.error_info_connectionTimeOut, false)
                    ErrorType.OTHER -> viewRolesData.value  = ViewState.Error(R.string.error_message_errorOccured, true)
                    else -> viewRolesData.value  = ViewState.Error(R.string.error_message_errorOccured, true)
                }
            }
        })
    }

    /**
     * Carries the org role and the nullable workspace role from a successful org fetch.
     */
    class GetOrgViewState(val roleName: String, val workspaceRole: String?): ViewState.DataAvailable()
    /**
     * Carries the role list from a successful role fetch.
     */
    class GetRolesViewState(val roles: List<Role>): ViewState.DataAvailable()

}
