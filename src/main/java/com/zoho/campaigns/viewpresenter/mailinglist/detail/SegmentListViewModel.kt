/*
 * Loads the segments of a mailing list through the GetSegments use case and publishes the outcome
 * as a ViewState through LiveData. The LiveData is created lazily, and the callback in getSegments
 * reads it directly. getViewStateLiveData must therefore be called before getSegments, or the
 * lateinit access throws.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.domain.mailinglist.usecase.GetSegments
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.ViewState

class SegmentListViewModel(
    private val useCaseHandler: UseCaseHandler,
    private val getSegments: GetSegments
) : ViewModel() {

    private lateinit var viewStateLiveData: MutableLiveData<ViewState>

    // Created on first access
    fun getViewStateLiveData(): MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }

    /**
     * Builds the view model from the given dependencies whatever modelClass asks for, through an
     * unchecked cast.
     */
    class SegmentListViewModelFactory(
        private val useCaseHandler: UseCaseHandler,
        private val getSegments: GetSegments
    ) :
        ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SegmentListViewModel(useCaseHandler, getSegments) as T
        }
    }

    /**
     * Both bundle keys are required, since the non-null assertion throws when either is missing.
     * requestType must exactly match a RequestType constant name, or valueOf throws
     * IllegalArgumentException.
     */
    internal fun getSegments(bundle: Bundle) {
        val mailingListId = bundle.getString("mailingListKey")!!
        val requestType = bundle.getString("requestType")!!
        val requestValue = GetSegments.RequestValue(
            RequestType.valueOf(requestType),
            mailingListId,
            0,
            0

        )
        useCaseHandler.execute(getSegments, requestValue, object :
            BaseUseCaseCallback<GetSegments.ResponseValue>(viewStateLiveData) {
            override fun onSuccess(response: GetSegments.ResponseValue) {
                // On success, the segments are wrapped in SegmentListViewStateData and posted as
                // the new state.
                viewStateLiveData.value = SegmentListViewStateData(response.segments)
            }

            // Errors are left entirely to the base callback, which received the same LiveData.
            override fun onError(appError: AppError) {
                super.onError(appError)
            }
        })
    }

    /**
     * A DataAvailable state that carries the loaded segments to the observer.
     */
    class SegmentListViewStateData(val segmentList: List<Segment>) :
        ViewState.DataAvailable()
}
