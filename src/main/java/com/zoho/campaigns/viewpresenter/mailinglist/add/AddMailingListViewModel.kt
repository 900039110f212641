/*
 * Creates a new mailing list through the AddMailingList use case and reports the outcome as
 * ViewState values. initAddMailingListViewModel must run before addMailingList, because the
 * callbacks write into the lateinit LiveData it sets up. On success the new list's name is emitted
 * as data and an OnAddMailingListUpdatedEvent goes to the default EventBus. Most failures become
 * ViewState.Error with a message resource, but missing local data only sets a flag and no network
 * emits nothing. The nested factory lets ViewModelProvider build the model with its two
 * dependencies.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.add

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.contacts.model.SignUpSubscriptionType
import com.zoho.campaigns.domain.mailinglist.usecase.AddMailingList
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.mailinglist.events.OnAddMailingListUpdatedEvent
import org.greenrobot.eventbus.EventBus

class AddMailingListViewModel(val useCaseHandler: UseCaseHandler,val addMailingList: AddMailingList) : ViewModel() {
    /**
     * Created on the first init call and reused afterwards, so repeated calls return the same
     * stream.
     */
    private lateinit var viewStateLiveData: MutableLiveData<ViewState>
    /**
     * Set to true on a NO_LOCAL_DATA error and never reset in this class.
     */
    var hasNoLocalData = false

    fun initAddMailingListViewModel(): MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData<ViewState>()
        }
        return this.viewStateLiveData
    }

    fun addMailingList(mailingListName: String, mailingListDesc: String, isSignUpEnabled: Boolean) {

        // A checked sign-up switch makes the list PUBLIC; otherwise it is PRIVATE.
        val signUpSubscriptionType =if(isSignUpEnabled) SignUpSubscriptionType.PUBLIC else SignUpSubscriptionType.PRIVATE
        val requestValue = AddMailingList.RequestValue(mailingListName,mailingListDesc,signUpSubscriptionType)

        useCaseHandler.execute(addMailingList, requestValue, object : BaseUseCaseCallback<AddMailingList.ResponseValue>() {
            override fun onSuccess(response: AddMailingList.ResponseValue) {
                // Assigning value rather than using postValue requires this callback to run on the
                // main thread.
                viewStateLiveData.value = AddMailingListViewStateData(response.mailingListName)
                EventBus.getDefault().post(OnAddMailingListUpdatedEvent())
            }

            override fun onError(appError: AppError) {
                when (appError.errorType) {
                    ErrorType.NO_LOCAL_DATA -> {
                        hasNoLocalData = true
                    }
                    ErrorType.SERVER -> {
                        // 2205: a list with this name already exists, 2702: no permission to create lists
                        if(appError.errorCode == 2205)
                        viewStateLiveData.value = ViewState.Error(R.string.mailing_list_add_duplicateListFound, false)
                        else if(appError.errorCode == 2702)
                            viewStateLiveData.value = ViewState.Error(R.string.contacts_lists_nopermisssion_message_create, false)
                        else
                        viewStateLiveData.value = ViewState.Error(R.string.widget_label_serverError, false)
                    }
                    ErrorType.NO_SERVER_DATA -> {
                        viewStateLiveData.value = ViewState.Error(R.string.no_subscribers_found, true)
                    }
                    // No state is emitted, so observers keep whatever they last received.
                    ErrorType.NO_NETWORK -> {

                    }
                    else -> {
                        viewStateLiveData.value = ViewState.Error(R.string.widget_label_serverError, false)
                    }
                }
            }
        })


    }

    class AddMailingListViewModelFactory(private val useCaseHandler: UseCaseHandler,private val addMailingList: AddMailingList) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always returns a fresh AddMailingListViewModel built from the
            // stored dependencies.
            return AddMailingListViewModel(useCaseHandler,addMailingList) as T
        }
    }

    /**
     * Carries the created list's name, taken from the use case response, as available data.
     */
    class AddMailingListViewStateData(val responseData: String) : ViewState.DataAvailable()
}
