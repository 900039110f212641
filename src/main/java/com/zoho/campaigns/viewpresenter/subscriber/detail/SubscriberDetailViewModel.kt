/*
 * Loads the detail record of one subscriber and publishes it through LiveData. The caller passes a
 * Bundle holding a parcelable Subscriber under "subscriber", and that subscriber's email address
 * selects the record. In the demo app the record comes from JSON kept in shared preferences;
 * otherwise it comes from the GetSubscriberDetail use case with a network-only request. Results go
 * to subscriberDetail and use-case failures go to typeOfError. Both are created on the first
 * getSubscriberDetail call, so neither may be read before it. The nested factory hands the
 * constructor dependencies to ViewModelProvider.
 */
package com.zoho.campaigns.viewpresenter.subscriber.detail

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.contacts.model.SubscriberDetail
import com.zoho.campaigns.domain.contacts.usecase.GetSubscriberDetail
import com.zoho.campaigns.domain.contacts.usecase.GetSubscriberImage
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.SubscriberUtil

import org.json.JSONObject

class SubscriberDetailViewModel(
    private val useCaseHandler: UseCaseHandler,
    private val getSubscriberDetail: GetSubscriberDetail,
    private val getSubscriberImage: GetSubscriberImage
) : ViewModel() {
    /**
     * lateinit: reading either field before the first getSubscriberDetail call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var subscriberDetail: MutableLiveData<SubscriberDetail>
    lateinit var typeOfError: MutableLiveData<ErrorType>

    fun getSubscriberDetail(bundle: Bundle): LiveData<SubscriberDetail> {
        // Both holders are created only once, so observers of a LiveData returned earlier keep
        // getting later results.
        if (!::subscriberDetail.isInitialized) {
            subscriberDetail = MutableLiveData()
            typeOfError = MutableLiveData()
        }

        // This reloads on every call, even when a value is already held.
        loadSubscriberDetail(bundle)
        return subscriberDetail
    }

    private fun loadSubscriberDetail(bundle: Bundle) {

        // A missing "subscriber" entry throws at !!, and a parcelable of another type throws at
        // the cast.
        val emailAddress = bundle.getParcelable<Parcelable>("subscriber")!! as Subscriber

        val email = emailAddress.emailAddress
        val requestValue = GetSubscriberDetail.RequestValue(email,RequestType.NETWORK_ONLY)

        // The demo branch sets the value synchronously, before getSubscriberDetail returns.
        if(BaseApplication.isDemoApp) {

            val jsonString = SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication).
                getString("demo_data",null)

            // Expects {"demodata":{"active_contacts_details":[{"basic":{"contact_email":...}},
            // ...]}}; a missing preference string throws at !!.
            val fullContactList = JSONObject(jsonString!!).optJSONObject("demodata")?.optJSONArray("active_contacts_details")

            fullContactList?. let {
                for(i in 0 until it.length()){
                    val jsonObject = it.optJSONObject(i)
                    val contactObject = jsonObject.optJSONObject("basic")
                    // The first entry whose email matches wins. If none matches, neither a detail
                    // nor an error is published.
                    if(email == contactObject?.optString("contact_email")) {
                        subscriberDetail.value = SubscriberUtil.parseContactDetail(jsonObject)
                        return
                    }

                }
            }
        } else {

            useCaseHandler.execute(getSubscriberDetail,requestValue, object :
                BaseUseCaseCallback<GetSubscriberDetail.ResponseValue>(){
                override fun onSuccess(response: GetSubscriberDetail.ResponseValue) {
                    subscriberDetail.value = response.subscriberDetail
                }

                // The base callback handles the error first, then its type is published for the
                // view.
                override fun onError(appError: AppError) {
                    super.onError(appError)
                    typeOfError.value = appError.errorType
                }
            })
        }
    }

    class SubscriberDetailViewModelFactory(
        private val useCaseHandler: UseCaseHandler,
        private val getSubscriberDetail: GetSubscriberDetail,
        private val getSubscriberImage: GetSubscriberImage
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * This returns a SubscriberDetailViewModel whatever modelClass is requested, through an
         * unchecked cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SubscriberDetailViewModel(useCaseHandler, getSubscriberDetail,getSubscriberImage) as T
        }
    }
}
