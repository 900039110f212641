/*
 * Drives a subscriber list screen by loading contacts and publishing the result as a ViewState on
 * a single LiveData. Contacts come either through the GetSubscriberList use case or, in demo mode,
 * from JSON cached in shared preferences. There are two entry points, and each builds a different
 * request value: loadSubscriberList reads a mailing list's request from a Bundle, and
 * getCampaignSummaryContacts picks a campaign's recipients by a numeric stat. On the network path
 * each successful page is appended to the shared subscriberList field, so repeated calls
 * accumulate, while the demo paths build a fresh local list every time. getViewStateLiveData must
 * run before either loader, because both write to the lateinit viewStateLiveData.
 */
package com.zoho.campaigns.viewpresenter.subscriber.list

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.contacts.usecase.GetSubscriberList
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.SubscriberUtil
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.mailinglist.detail.ContactListData
import org.json.JSONArray
import org.json.JSONObject

/**
 * Instances come from SubscriberListViewModelFactory, which passes in the same handler and use
 * case it was given.
 */
class SubscriberListViewModel(private val useCaseHandler: UseCaseHandler, private val getSubscriberList: GetSubscriberList) : ViewModel() {

    /**
     * Both loaders and their callbacks write to this, so touching it before getViewStateLiveData
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var viewStateLiveData: MutableLiveData<ViewState>

    /**
     * Holds the last list state posted by loadSubscriberList or by either demo path; the campaign
     * network success path posts a new state without storing it here.
     */
    var contactListViewStateData: ContactListViewStateData? = null


    /**
     * Network pages from both loaders are added here and nothing in this class clears it, so a
     * second load appends to the first; the demo paths use their own local list and leave this
     * untouched.
     */
    var subscriberList : ArrayList<Subscriber>? = ArrayList()

    /**
     * Creates the LiveData on the first call and returns that same instance afterwards, so
     * observers registered earlier keep getting updates.
     */
    fun getViewStateLiveData(): LiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }

    /**
     * subscriberType and requestType must hold exact enum constant names or valueOf throws, and a
     * missing mailingListKey or type string throws through the !! operator. A missing from_index
     * or range reads as the Bundle default of 0.
     */
    internal fun loadSubscriberList(bundle: Bundle){

        val mailingListKey = bundle.getString("mailingListKey")
        val subscriberType = SubscriberType.valueOf(bundle.getString("subscriberType")!!)
        val requestType = RequestType.valueOf(bundle.getString("requestType")!!)
        val fromIndex = bundle.getInt("from_index")
        val range = bundle.getInt("range")

        GetSubscriberList.SubscriberListRequestValue(requestType,mailingListKey!!,subscriberType,fromIndex,range).apply {

            if(!BaseApplication.isDemoApp) {
                // The callback gets viewStateLiveData so that its base class works on the same
                // LiveData that this class posts to.
                useCaseHandler.execute(getSubscriberList, this, object : BaseUseCaseCallback<GetSubscriberList.ResponseValue>(viewStateLiveData) {

                    override fun onSuccess(response: GetSubscriberList.ResponseValue) {
                        // Appends rather than replaces, so the posted ContactListData holds every
                        // page loaded so far; for example, two pages of 50 give 100 entries.
                        subscriberList?.addAll(response.subscriberList)
                        contactListViewStateData = ContactListViewStateData(ContactListData(subscriberList!!, response.from, response.isLoadMoreAvailable), response.from)
                        viewStateLiveData.value = contactListViewStateData
                    }
                    override fun onError(appError: AppError) {
                        super.onError(appError)

                        // Each error type maps to a message resource. The second Error argument is
                        // checkDataAvailability's result for offline and most server errors, and a
                        // fixed true for privilege and generic errors. Types not listed post
                        // nothing.
                        when (appError.errorType) {
                            ErrorType.NO_NETWORK -> {
                                viewStateLiveData.value = ViewState.Error(R.string.widget_label_offlineText, checkDataAvailability())
                            }

                            ErrorType.NO_SERVER_DATA, ErrorType.SERVER -> {
                                when (appError.errorCode) {
                                    // Only this code gets the privilege message; any other
                                    // NO_SERVER_DATA or SERVER code falls back to the
                                    // no-subscribers message.
                                    2701 ->
                                        viewStateLiveData.value = ViewState.Error(R.string.error_alert_message_privilege_error, true)
                                    else -> {
                                        viewStateLiveData.value = ViewState.Error(R.string.no_subscribers_found, checkDataAvailability())
                                    }
                                }
                            }
                            ErrorType.TIMEOUT -> {
                                viewStateLiveData.value = ViewState.Error(R.string.error_info_connectionTimeOut, !hasLocalData)
                            }
                            // Posts Loading instead of an error and clears hasLocalData, so a
                            // later TIMEOUT passes true as its second argument.
                            ErrorType.NO_LOCAL_DATA -> {
                                hasLocalData = false
                                viewStateLiveData.value = ViewState.Loading
                            }
                            ErrorType.OTHER -> {
                                viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                            }
                            else -> {
                            }
                        }
                    }
                    // True while no page has been appended yet.
                    fun checkDataAvailability() = subscriberList!!.isEmpty()
                })
            } else {
                // Demo mode needs a demo_data JSON string in shared preferences, or
                // JSONObject(parent!!) throws. A missing demodata or category object turns into
                // null through optJSONObject and then fails at the !! on the array.
                var parent = SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication).getString("demo_data", null)
                var demoDataJSONObject = JSONObject(parent!!)
                val demoContactDataJSONObject = demoDataJSONObject.optJSONObject("demodata")

                // SUBSCRIBED and UN_SUBSCRIBED each pick their own category; every other
                // subscriber type reads bounced_contacts.
                val subscribersJSONObject =
                        when (subscriberType) {
                            SubscriberType.SUBSCRIBED -> demoContactDataJSONObject?.optJSONObject("active_contacts")
                            SubscriberType.UN_SUBSCRIBED -> demoContactDataJSONObject?.optJSONObject("unsubscriber_contacts")
                            else -> demoContactDataJSONObject?.optJSONObject("bounced_contacts")
                        }

                val subscriberJSONArray = subscribersJSONObject?.optJSONArray("list_of_details")
                // This local list shadows the field, so demo results never accumulate and the
                // paging values go unused: the whole category is posted with load-more off.
                val subscriberList = ArrayList<com.zoho.campaigns.domain.contacts.model.Subscriber>()
                SubscriberUtil.parseContacts(subscriberJSONArray!!, subscriberList)
                contactListViewStateData = ContactListViewStateData(ContactListData(subscriberList, From.NETWORK, false), From.NETWORK)
                viewStateLiveData.value = contactListViewStateData
            }
        }
    }

    /**
     * Copies entries from fromIndex up to but not including range, so range works as an end index
     * rather than a count; for example, (20, 50) gives 30 entries, indices 20 to 49. Indices past
     * the source array give null from optJSONObject. The copies are wrapped under list_of_details
     * so callers can parse the result like a full category.
     */
    private fun getContactsJSONArray(fromIndex: Int, range: Int, demoContactDataJSONObject: JSONObject): JSONObject {
        val result = JSONObject()
        val subscriberJSONArray = JSONArray()
        val subscribersJSONArray = demoContactDataJSONObject.optJSONArray("list_of_details")

        for (i in fromIndex until range) {
            subscriberJSONArray.put(subscribersJSONArray?.optJSONObject(i))
        }
        result.put("list_of_details", subscriberJSONArray)
        return result
    }



    /**
     * Stats 3 and 4, and any value below 0 or above 11, throw IllegalArgumentException before any
     * loading starts. fromIndex and range reach only the network request, because the demo slices
     * are fixed.
     */
    fun getCampaignSummaryContacts(campaignKey: String, stat: Int, fromIndex: Int = 0, range: Int = 50) {
        val subscriberType = when (stat) {
            0 -> SubscriberType.UNIQUE_OPENED
            1 -> SubscriberType.UNIQUE_CLICKED
            2 -> SubscriberType.UN_OPENED
            5 -> SubscriberType.HARD_BOUNCE
            6 -> SubscriberType.SOFT_BOUNCE
            7 -> SubscriberType.AUTO_REPLY
            8 -> SubscriberType.DELIVERED
            9 -> SubscriberType.UN_SENT
            10 -> SubscriberType.OPT_OUT
            11 -> SubscriberType.COMPLAINTS
            else -> throw IllegalArgumentException()
        }

        GetSubscriberList.CampaignRecipientListRequestValue(campaignKey, subscriberType, fromIndex, range).apply {

            if (BaseApplication.isDemoApp) {
                var parent = SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication).getString("demo_data", null)
                var demoDataJSONObject = JSONObject(parent!!)
                val demoContactDataJSONObject = demoDataJSONObject.optJSONObject("demodata")

                val subscribersJSONObject =
                        when (subscriberType) {
                            SubscriberType.SUBSCRIBED -> demoContactDataJSONObject?.optJSONObject("active_contacts")!!
                            SubscriberType.UN_SUBSCRIBED -> demoContactDataJSONObject?.optJSONObject("unsubscriber_contacts")!!
                            // Demo slices overlap, so one contact can appear under several stats;
                            // for example, UNIQUE_OPENED takes active contacts 0 to 49 and
                            // UNIQUE_CLICKED takes 20 to 49.
                            SubscriberType.UNIQUE_OPENED -> getContactsJSONArray(0, 50, demoContactDataJSONObject?.optJSONObject("active_contacts")!!)
                            SubscriberType.UNIQUE_CLICKED -> getContactsJSONArray(20, 50, demoContactDataJSONObject?.optJSONObject("active_contacts")!!)
                            SubscriberType.UN_OPENED -> getContactsJSONArray(50, 70, demoContactDataJSONObject?.optJSONObject("active_contacts")!!)
                            // The bounced category is split in two: hard bounce takes indices 0 to
                            // 4 and soft bounce takes 5 to 9.
                            SubscriberType.HARD_BOUNCE -> getContactsJSONArray(0, 5, demoContactDataJSONObject?.optJSONObject("bounced_contacts")!!)
                            SubscriberType.SOFT_BOUNCE -> getContactsJSONArray(5, 10, demoContactDataJSONObject?.optJSONObject("bounced_contacts")!!)
                            SubscriberType.AUTO_REPLY -> getContactsJSONArray(70, 90, demoContactDataJSONObject?.optJSONObject("active_contacts")!!)
                            SubscriberType.DELIVERED -> getContactsJSONArray(0, 90, demoContactDataJSONObject?.optJSONObject("active_contacts")!!)
                            SubscriberType.UN_SENT -> getContactsJSONArray(80, 100, demoContactDataJSONObject?.optJSONObject("active_contacts")!!)
                            SubscriberType.OPT_OUT -> getContactsJSONArray(65, 85, demoContactDataJSONObject?.optJSONObject("active_contacts")!!)
                            SubscriberType.COMPLAINTS -> getContactsJSONArray(25, 45, demoContactDataJSONObject?.optJSONObject("active_contacts")!!)
                            SubscriberType.BOUNCED -> demoContactDataJSONObject?.optJSONObject("bounced_contacts")
                            else -> {
                                throw IllegalArgumentException()
                            }
                        }

                val subscriberJSONArray = subscribersJSONObject?.optJSONArray("list_of_details")
                val subscriberList = ArrayList<com.zoho.campaigns.domain.contacts.model.Subscriber>()
                SubscriberUtil.parseContacts(subscriberJSONArray!!, subscriberList)
                contactListViewStateData = ContactListViewStateData(ContactListData(subscriberList, From.NETWORK, false), From.NETWORK)
                viewStateLiveData.value = contactListViewStateData
            } else {
                // Unlike in loadSubscriberList, success here posts the state without storing it in
                // contactListViewStateData.
                useCaseHandler.execute(getSubscriberList, this, object : BaseUseCaseCallback<GetSubscriberList.ResponseValue>(viewStateLiveData) {

                    override fun onSuccess(response: GetSubscriberList.ResponseValue) {
                        subscriberList?.addAll(response.subscriberList)
                        viewStateLiveData.value = ContactListViewStateData(ContactListData(subscriberList!!, response.from, response.isLoadMoreAvailable), response.from)
                    }

                    override fun onError(appError: AppError) {
                        super.onError(appError)
                        // Only SERVER errors with the listed codes post a state here, after the
                        // code is logged through DebugUtil; other types and codes get nothing
                        // beyond what the base callback does.
                        if (appError.errorType == ErrorType.SERVER) {
                            DebugUtil.logD(appError.errorCode.toString())
                            when (appError.errorCode) {

                                6002, 6303 ->{
                                    // The empty-list message depends on the stat's subscriber
                                    // type, which getNoContactsString resolves.
                                    viewStateLiveData.value = ViewState.Error(getNoContactsString(subscriberType), true)

                                }
                                6601-> {
                                    viewStateLiveData.value = ViewState.Error(R.string.subscriber_list_message_privilegeError, true)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Covers the ten types that getCampaignSummaryContacts can build from a stat; any other type
     * throws, with the type's name as the message.
     */
    private fun getNoContactsString(subscriberType: SubscriberType): Int {

        return when (subscriberType) {

            SubscriberType.UNIQUE_OPENED -> R.string.no_unique_opened_contacts
            SubscriberType.UNIQUE_CLICKED -> R.string.no_unique_clicked_contacts
            SubscriberType.UN_OPENED -> R.string.no_unopened_contacts
            SubscriberType.HARD_BOUNCE -> R.string.no_hard_bounced_contacts
            SubscriberType.SOFT_BOUNCE -> R.string.no_soft_bounced_contacts
            SubscriberType.AUTO_REPLY -> R.string.no_autoreply_bounced_contacts
            SubscriberType.DELIVERED -> R.string.no_delivered_contacts
            SubscriberType.UN_SENT -> R.string.no_unsent_contacts
            SubscriberType.OPT_OUT -> R.string.no_unsubscribed_contacts
            SubscriberType.COMPLAINTS -> R.string.no_complaints_found
            else -> {
                throw IllegalArgumentException(subscriberType.toString())
            }
        }
    }


    /**
     * create ignores modelClass and always returns a SubscriberListViewModel through an unchecked
     * cast to T. If it is asked for some other class, the failure only shows up where the result
     * is used as that class.
     */
    class SubscriberListViewModelFactory(private val useCaseHandler: UseCaseHandler, private val getSubscriberList: GetSubscriberList) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>) = SubscriberListViewModel(useCaseHandler, getSubscriberList) as T
    }


    /**
     * Carries the list together with its source; the demo paths always report From.NETWORK.
     */
    class ContactListViewStateData(val contactListData: ContactListData, val from: From) : ViewState.DataAvailable()

}
