/*
 * Supplies a shared onError for use-case callbacks that turns an AppError into a ViewState posted
 * to the given LiveData, leaving the success side to subclasses. Each error is logged first; its
 * type then picks the message and the second ViewState.Error argument.
 */
package com.zoho.campaigns.viewpresenter

import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.LogHelper

abstract class BaseUseCaseCallback<T>(private val viewStateLiveData: MutableLiveData<ViewState>) :
    UseCase.UseCaseCallBack<T> {
    /**
     * Only NO_LOCAL_DATA changes it here, setting it to false.
     */
    var hasLocalData = false
    override fun onError(appError: AppError) {
        LogHelper.writeAppError(appError)
        DebugUtil.logD(appError.toString())
        when (appError.errorType) {
            ErrorType.NO_NETWORK -> {
                // A null, DataAvailable or Loading state gets the inverted flag, and any other
                // state gets hasLocalData as it is. Example: state Loading with hasLocalData false
                // yields Error(offline, true).
                if (viewStateLiveData.value !is ViewState.DataAvailable && viewStateLiveData.value !is ViewState.Loading && viewStateLiveData.value != null) {
                    viewStateLiveData.value = ViewState.Error(R.string.widget_label_offlineText, hasLocalData)
                } else {
                    viewStateLiveData.value = ViewState.Error(R.string.widget_label_offlineText, !hasLocalData)
                }
            }

            ErrorType.TIMEOUT -> viewStateLiveData.value =
                ViewState.Error(R.string.error_info_connectionTimeOut, !hasLocalData)

            ErrorType.NO_LOCAL_DATA -> {
                hasLocalData = false
                // A missing cache shows Loading rather than an error.
                viewStateLiveData.value = ViewState.Loading
            }

            ErrorType.OTHER -> viewStateLiveData.value =
                ViewState.Error(R.string.error_message_errorOccured, false)

            else -> {}
        }
    }
}
