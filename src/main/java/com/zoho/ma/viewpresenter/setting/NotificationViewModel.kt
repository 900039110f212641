/*
 * Exposes the notification toggle and a loading flag as Compose state, and failure results and
 * toast string resource ids as LiveData. register calls the push helper on the IO dispatcher. On
 * success it refreshes the toggle from the helper and posts an OnNotificationChangedEvent on the
 * default EventBus. On any other result it publishes that result and a failure toast.
 */
package com.zoho.ma.viewpresenter.setting

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.R
import com.zoho.ma.pushnotification.PushNotificationHelper
import com.zoho.ma.viewpresenter.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class NotificationViewModel(private val pushNotificationHelper: PushNotificationHelper) :
    ViewModel() {

    /**
     * Read once when the view model is constructed and refreshed only after a successful register
     * call.
     */
    val notificationState = mutableStateOf(isNotificationEnabled())

    val registerResult = MutableLiveData<DataState<*>>()

    val toastMessage = MutableLiveData<Int>()

    var loadingState = mutableStateOf(false)

    fun isNotificationEnabled(): Boolean {
        return pushNotificationHelper.isNotificationEnabled()
    }

    fun register(status: String) {
        loadingState.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = pushNotificationHelper.register(status)
            if (result is DataState.Success) {
                notificationState.value = isNotificationEnabled()
                EventBus.getDefault().post(OnNotificationChangedEvent())

                // The status "register" selects the enabled message; any other status selects the
                // disabled message.
                toastMessage.postValue(
                    if (status == "register") R.string.notifications_enabled
                    else R.string.notifications_disabled
                )
            } else {
                registerResult.postValue(result)
                toastMessage.postValue(R.string.notifications_update_failed)
            }
            // Cleared after both the success and the failure branch.
            loadingState.value = false
        }
    }
}
