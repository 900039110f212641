/*
 * Holds the add-contact screen's selections as LiveData and sends a bulk add request through
 * UseCaseHandler, reporting the outcome on one ViewState LiveData. initAddContactViewModel must be
 * called before addMultipleContacts, because the callbacks write to viewStateLiveData, which is
 * created there; later calls return the same instance. On success the response string is wrapped
 * in AddContactViewStateData. On failure the error type and server code pick a string resource and
 * a flag for ViewState.Error. AddContactViewModelFactory builds it with its two dependencies.
 */
package com.zoho.campaigns.viewpresenter.contacts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.contacts.usecase.AddContacts
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.viewpresenter.ViewState

class AddContactViewModel(
    val useCaseHandler: UseCaseHandler,
    val addContacts: AddContacts) : ViewModel() {
    var selectedTopicList: MutableLiveData<ArrayList<Topic>> = MutableLiveData()
    var selectedMailingList: MutableLiveData<Map<String, MailingList>> = MutableLiveData()
    var selectedListKey : MutableLiveData<MailingList> = MutableLiveData()
    var subscriptionType : MutableLiveData<String> = MutableLiveData()
    var communicationType : MutableLiveData<String> = MutableLiveData()
    /**
     * Created on the first initAddContactViewModel call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewStateLiveData: MutableLiveData<ViewState>
    var emailContacts : MutableLiveData<List<String>> = MutableLiveData()
    /**
     * Set when the use case reports NO_LOCAL_DATA; nothing is posted to viewStateLiveData in that
     * case.
     */
    var hasNoLocalData = false
    var isOverWriteCardIsChecked : MutableLiveData<Boolean> = MutableLiveData(false)
    var isConsentCardIsChecked : MutableLiveData<Boolean> = MutableLiveData(false)

    fun initAddContactViewModel(): MutableLiveData<ViewState> {
        // The guard keeps one LiveData across calls, so observers attached earlier keep receiving
        // states.
        if (!this::viewStateLiveData.isInitialized) {
            this.viewStateLiveData = MutableLiveData()
        }
        return this.viewStateLiveData
    }

    fun addMultipleContacts(allEmailAddresses : String, subscriptionType : String, mailingListKey: String? = null,topicsList:String? = null,communicationType:String?= null,isConsentGiven:Boolean?,
                            isOverwriteSubscriptionType: Boolean) {
        // Argument order must match RequestValue's constructor; the nullable key, topics and
        // communication type pass through unchanged.
        val requestValues = AddContacts.RequestValue(allEmailAddresses, subscriptionType, mailingListKey,topicsList,communicationType,isConsentGiven,isOverwriteSubscriptionType)

        useCaseHandler.execute(
            addContacts,
            requestValues,
            object : BaseUseCaseCallback<AddContacts.ResponseValue>() {
                override fun onSuccess(response: AddContacts.ResponseValue) {
                    // Assigning .value must happen on the main thread, so this relies on the
                    // handler delivering callbacks there.
                    viewStateLiveData.value = AddContactViewStateData(response.responseData)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)

                    when (appError.errorType) {
                        ErrorType.NO_LOCAL_DATA -> {
                            hasNoLocalData = true
                        }

                        ErrorType.SERVER -> {
                            // Known codes map to specific messages with flag false, e.g. 2206
                            // shows the invalid list key message; any unlisted code falls back to
                            // the generic server error with flag true.
                            viewStateLiveData.value = when (appError.errorCode) {
                                2703, 2705, 2801 -> {
                                    ViewState.Error(R.string.insufficient_privileges_to_perform_this_action, false)
                                }
                                2206 -> {
                                    ViewState.Error(R.string.contacts_bulkImport_invalid_list_key, false)
                                }
                                5040 -> {
                                    ViewState.Error(R.string.contacts_error_msg_consentMissing, false)
                                }
                                903 -> {
                                    ViewState.Error(R.string.contacts_bulkImport_mandatory_parameter_found, false)
                                }
                                1012 -> {
                                    ViewState.Error(R.string.widget_label_serverError, false)
                                }
                                else -> ViewState.Error(R.string.widget_label_serverError, true)
                            }
                        }
                        ErrorType.NO_SERVER_DATA -> {
                            viewStateLiveData.value = ViewState.Error(
                                R.string.no_subscribers_found,
                                true
                            )
                        }
                        ErrorType.OTHER -> {
                            viewStateLiveData.value = ViewState.Error(
                                R.string.error_message_poorNetwork,
                                false
                            )
                        }
                        else -> {
                        }
                    }
                }
            })

    }

    /**
     * Carries the raw response string from AddContacts to observers.
     */
    class AddContactViewStateData(val response: String) : ViewState.DataAvailable()


    class AddContactViewModelFactory(
        private val useCaseHandler: UseCaseHandler,
        private val addContacts: AddContacts
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always returns an AddContactViewModel cast to T, so it must only
         * be requested for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AddContactViewModel(useCaseHandler, addContacts) as T
        }
    }
}
