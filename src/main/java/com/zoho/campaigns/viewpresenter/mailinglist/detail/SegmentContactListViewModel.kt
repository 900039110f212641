/*
 * Loads one segment's subscribers page by page and publishes them as ViewState through a LiveData.
 * getSegmentContacts reads paging and segment values from a Bundle. In demo mode it builds a fixed
 * ten-contact slice from stored demo JSON; otherwise it runs GetSubscriberList through the
 * UseCaseHandler. Successful pages are appended to subscriberList, so each emitted ContactListData
 * holds every page loaded so far. getViewStateLiveData must be called before getSegmentContacts,
 * because it creates the LiveData that results are posted to. The nested factory builds the
 * ViewModel with its two dependencies.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.os.Bundle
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
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.contacts.usecase.GetSubscriberList
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.SubscriberUtil
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.subscriber.list.SubscriberListViewModel
import org.json.JSONArray
import org.json.JSONObject

class SegmentContactListViewModel(private val useCaseHandler: UseCaseHandler, private val getSubscriber: GetSubscriberList) : ViewModel() {

    private lateinit var viewStateLiveData: MutableLiveData<ViewState>
    /**
     * Grows with every successful page, and the same list object goes into each ContactListData.
     * Nothing in this class clears it.
     */
    var subscriberList: ArrayList<Subscriber>? = arrayListOf()

    /**
     * Creates the LiveData on the first call, and every later call returns that same instance.
     */
    fun getViewStateLiveData(): MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }

    internal fun getSegmentContacts(bundle: Bundle) {

        // Missing int keys read as 0. requestType and segmentCvId must be present or the !!
        // throws, and requestType must match a RequestType constant name or valueOf throws.
        val fromIndex = bundle.getInt("from_index")
        val range = bundle.getInt("range")
        val requestType = RequestType.valueOf(bundle.getString("requestType")!!)
        val segmentCvId = bundle.getString("segmentCvId")!!
        val requestValue = GetSubscriberList.SegmentSubscriberListRequestValue(
            requestType,
            segmentCvId, fromIndex, range
        )

        if (BaseApplication.isDemoApp) {

            // The demo JSON is read from the "demo_data" preference, which must exist, because the
            // !! throws on null.
            val demoDataJson = JSONObject(SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication).getString("demo_data", null)!!)
            val jsonObject = demoDataJson.optJSONObject("demodata")

            val listofActiveSegments = jsonObject?.optJSONObject("active_contacts")?.optJSONArray("list_of_details")

            val selectedSegment = JSONArray()
            var segment = ArrayList<Subscriber>()

            // Each known segment id selects a block of ten entries: segmentOne takes indexes 0–9,
            // segmentTwo 10–19, segmentThree 20–29 and segmentFour 30–39. Any other id leaves
            // segment empty.
            when (segmentCvId) {
                segmentOne -> {
                    for (index in 0..9) {
                        selectedSegment.put(listofActiveSegments?.optJSONObject(index))
                    }
                    SubscriberUtil.parseContacts(selectedSegment, segment)
                }
                segmentTwo -> {
                    for (index in 10..19) {
                        selectedSegment.put(listofActiveSegments?.optJSONObject(index))
                    }
                    SubscriberUtil.parseContacts(selectedSegment, segment)
                }
                segmentThree -> {
                    for (index in 20..29) {
                        selectedSegment.put(listofActiveSegments?.optJSONObject(index))
                    }
                    SubscriberUtil.parseContacts(selectedSegment, segment)
                }
                segmentFour -> {
                    for (index in 30..39) {
                        selectedSegment.put(listofActiveSegments?.optJSONObject(index))
                    }
                    SubscriberUtil.parseContacts(selectedSegment, segment)
                }
            }

            // The demo result is always marked NETWORK with load-more off, so no further page is
            // requested. fromIndex and range are not used in this branch.
            viewStateLiveData.value = SubscriberListViewModel.ContactListViewStateData(ContactListData(segment, From.NETWORK, false), From.NETWORK)


        } else {

            useCaseHandler.execute(getSubscriber, requestValue, object : BaseUseCaseCallback<GetSubscriberList.ResponseValue>(viewStateLiveData) {
                override fun onSuccess(response: GetSubscriberList.ResponseValue) {

                    // Appends the page rather than replacing the list, which is what gives the
                    // adapter the cumulative list it expects in swapItems.
                    subscriberList?.addAll(response.subscriberList)

                    val from = response.from
                    val isLoadMoreAvailable = response.isLoadMoreAvailable

                    val contactListData = ContactListData(subscriberList!!, from, isLoadMoreAvailable)
                    viewStateLiveData.value = SubscriberListViewModel.ContactListViewStateData(contactListData, from)
                }

                // Returns true only when no page has loaded yet. This flag is passed to
                // ViewState.Error for the NO_SERVER_DATA and general server-error cases.
                private fun checkDataAvailability(): Boolean {
                    return subscriberList!!.isEmpty()
                }

                override fun onError(appError: AppError) {
                    // The base callback's handling runs first. The branches below then set their
                    // own ViewState for two error types, and other types get nothing further here.
                    super.onError(appError)

                    when (appError.errorType) {

                        ErrorType.NO_SERVER_DATA -> viewStateLiveData.value = ViewState.Error(R.string.no_subscribers_found, checkDataAvailability())

                        ErrorType.SERVER -> {
                            // Error code 2701 gets its own message and always passes true,
                            // whatever has already loaded.
                            if (appError.errorCode == 2701) {
                                viewStateLiveData.value = ViewState.Error(R.string.error_alert_message_privilege_error, true)
                            } else {
                                viewStateLiveData.value = ViewState.Error(R.string.widget_label_serverError, checkDataAvailability())
                            }
                        }

                        else -> {}
                    }
                }
            })
        }
    }


    /**
     * Segment ids that demo mode compares segmentCvId against when choosing its slice of demo
     * contacts.
     */
    companion object {
        const val segmentOne = "249440000007706111"
        const val segmentTwo = "249440000007706112"
        const val segmentThree = "249440000007706113"
        const val segmentFour = "249440000007706114"
    }

    class SegmentContactListViewModelFactory(
        private val useCaseHandler: UseCaseHandler,
        private val getSubscriber: GetSubscriberList
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is not checked and the cast is unchecked, so this factory must only be asked
         * for SegmentContactListViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SegmentContactListViewModel(useCaseHandler, getSubscriber) as T
        }
    }
}
