/*
 * Supplies a shared onError for use-case callbacks that report into a LiveData of DataState<T>,
 * while the callback itself receives results of type P. Network, timeout, parse and other failures
 * become DataState.Error with a message resource and the data the LiveData already holds, so the
 * screen can keep showing it. An invalid access token signs the user out instead.
 */
package com.zoho.campaigns.viewpresenter

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.LogHelper

abstract class BaseUseCaseCallbackV2<T, P>(
    private val liveData: MutableLiveData<DataState<T>>,
    private val application: Application = BaseApplication.baseApplication
) : UseCase.UseCaseCallBack<P> {
    var hasLocalData = false
    override fun onError(appError: AppError) {
        DebugUtil.logD(appError.toString())
        LogHelper.writeAppError(appError)
        when (appError.errorType) {
            ErrorType.NO_NETWORK -> {
                liveData.value = DataState.Error(R.string.widget_label_offlineText, data = liveData.value?.data)
            }

            ErrorType.TIMEOUT -> liveData.value =
                DataState.Error(R.string.error_info_connectionTimeOut, data = liveData.value?.data)

            ErrorType.PARSE, ErrorType.OTHER -> liveData.value =
                DataState.Error(R.string.error_message_errorOccured, data = liveData.value?.data)

            ErrorType.INVALID_ACCESS_TOKEN -> {
                // No state is posted in this case, so the LiveData keeps its last value.
                AuthProvider.newInstance(application).signOut()
            }
            else -> {}
        }
    }
}
