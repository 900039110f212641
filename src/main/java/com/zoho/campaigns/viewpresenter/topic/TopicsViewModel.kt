/*
 * Runs topic loading and topic creation through the use case handler and publishes each result as
 * a DataState on its own LiveData. Each error type maps to a string resource, and errors carry
 * forward the data already held, so observers can keep showing the last list. An invalid access
 * token signs the user out instead of posting a state. A successful add also posts an event on the
 * default EventBus so other screens can refresh. The class also keeps the list of topics being
 * picked for a selection, read and written through a getter and a setter.
 */
package com.zoho.campaigns.viewpresenter.topic

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.domain.topic.usecase.AddTopic
import com.zoho.campaigns.domain.topic.usecase.GetTopics
import com.zoho.campaigns.ktextensions.signOut
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.topic.events.OnAddTopicListUpdatedEvent
import org.greenrobot.eventbus.EventBus

class TopicsViewModel(application: Application) : AndroidViewModel(application){

    /**
     * The handler, preferences and both use cases are obtained from Injection when the view model
     * is created.
     */
    private val useCaseHandler: UseCaseHandler = Injection.provideUseCaseHandler()
    private val sharedPreferences: SharedPreferences = Injection.providePreferenceManager(application)

    private val getTopics: GetTopics = Injection.provideGetTopics(application)
    private val addTopic: AddTopic = Injection.provideAddTopic(application)

    val topicsLiveData: MutableLiveData<DataState<List<Topic>>> = MutableLiveData()
    val addTopicLiveData: MutableLiveData<DataState<Topic>> = MutableLiveData()

    /**
     * Picked topics, wrapped in a private LiveData that is only accessed through the getter and
     * setter below.
     */
    private var selectingTopicList = MutableLiveData<ArrayList<Topic>>()

    fun getSelectingTopicsList(): ArrayList<Topic> {
        // With no value set, the caller gets a new empty list that is not stored, so adding to it
        // does not change the held list.
        return selectingTopicList.value ?: ArrayList()
    }

    fun setSelectingTopicsList(selectingTopicsList: ArrayList<Topic>) {
        // LiveData.setValue must be called on the main thread.
        selectingTopicList.value = selectingTopicsList
    }

    /**
     * By default a request goes to both the database and the network.
     */
    fun getTopics(requestType: RequestType = RequestType.DATABASE_AND_NETWORK) {

        useCaseHandler.execute(getTopics, GetTopics.RequestValue(requestType), object :
            BaseUseCaseCallback<GetTopics.ResponseValue>() {
            override fun onSuccess(response: GetTopics.ResponseValue) {
                topicsLiveData.value = DataState.Success(data = response.topicsList)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                // Each branch except the sign-out one posts a new state and keeps the previous
                // data. With four topics already shown and no network, the state becomes an Error
                // holding the offline message and those four topics.
                when {
                    appError.errorType == ErrorType.NO_NETWORK -> {
                        topicsLiveData.value = DataState.Error(message = R.string.widget_label_offlineText, data = topicsLiveData.value?.data)
                    }
                    appError.errorType == ErrorType.NO_LOCAL_DATA -> {
                        // Missing local data posts Loading rather than Error, carrying forward any
                        // previous data.
                        topicsLiveData.value = DataState.Loading(data = topicsLiveData.value?.data)
                    }
                    appError.errorType == ErrorType.NO_SERVER_DATA -> {
                        topicsLiveData.value = DataState.Error(message = R.string.app_label_notopicavailable, data = topicsLiveData.value?.data)
                    }
                    appError.errorType == ErrorType.INVALID_ACCESS_TOKEN -> {
                        // Nothing is posted here, so observers keep their last state while the
                        // session ends.
                        getApplication<Application>().signOut()
                    }
                    appError.errorType == ErrorType.PARSE || appError.errorType == ErrorType.TIMEOUT || appError.errorType == ErrorType.OTHER -> {
                        topicsLiveData.value = DataState.Error(message = R.string.error_message_errorOccured, data = topicsLiveData.value?.data)
                    }
                    appError.errorType == ErrorType.SERVER -> {
                        topicsLiveData.value = DataState.Error(message = R.string.loginview_error_message_errorOccurredAlert, data = topicsLiveData.value?.data)
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * productId may be null and is passed to the use case unchanged.
     */
    fun addTopic(topicName:String, topicDesc:String, productId: String?) {

        useCaseHandler.execute(addTopic, AddTopic.RequestValue(topicName, topicDesc, productId), object:
            BaseUseCaseCallback<AddTopic.ResponseValue>(){

            override fun onSuccess(response: AddTopic.ResponseValue) {
                // The LiveData is updated first, and then an OnAddTopicListUpdatedEvent is posted
                // on the default EventBus.
                addTopicLiveData.value = DataState.Success(data = response.topic)
                EventBus.getDefault().post(OnAddTopicListUpdatedEvent())
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                // Uses the same error mapping as getTopics but updates addTopicLiveData and keeps
                // the last added topic as data.
                when {
                    appError.errorType == ErrorType.NO_NETWORK -> {
                        addTopicLiveData.value = DataState.Error(message = R.string.widget_label_offlineText, data = addTopicLiveData.value?.data)
                    }
                    appError.errorType == ErrorType.NO_LOCAL_DATA -> {
                        addTopicLiveData.value = DataState.Loading(data = addTopicLiveData.value?.data)
                    }
                    appError.errorType == ErrorType.NO_SERVER_DATA -> {
                        addTopicLiveData.value = DataState.Error(message = R.string.app_label_notopicavailable, data = addTopicLiveData.value?.data)
                    }
                    appError.errorType == ErrorType.INVALID_ACCESS_TOKEN -> {
                        getApplication<Application>().signOut()
                    }
                    appError.errorType == ErrorType.PARSE || appError.errorType == ErrorType.TIMEOUT || appError.errorType == ErrorType.OTHER -> {
                        addTopicLiveData.value = DataState.Error(message = R.string.error_message_errorOccured, data = addTopicLiveData.value?.data)
                    }
                    appError.errorType == ErrorType.SERVER -> {
                        if(appError.errorCode == 1001){
                            addTopicLiveData.value = DataState.Error(message = R.string.loginview_error_message_errorOccurredAlert, data = addTopicLiveData.value?.data)
                        }else {
                            addTopicLiveData.value = DataState.Error(message = R.string.loginview_error_message_errorOccurredAlert, data = addTopicLiveData.value?.data)
                        }
                    }
                    else -> {}
                }
            }

        })

    }

}
