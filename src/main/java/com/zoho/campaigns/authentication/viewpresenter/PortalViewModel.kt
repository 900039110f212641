/*
 * Fetches portal information and creates an org by running use cases through UseCaseHandler, then
 * publishes the results to LiveData that the UI observes. getPortals writes a DataState into
 * portalLiveData and maps a NO_NETWORK error to the offline message and any other error to a
 * fetch-failure message. createOrg writes ViewState values into createOrgLiveData, which exists
 * only once getCreateOrgViewStateLiveData has been called, so that call must come first. The
 * nested factory lets ViewModelProvider build the view model with its use cases passed in.
 */
package com.zoho.campaigns.authentication.viewpresenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalInfo
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.org.usecase.CreateOrg
import com.zoho.campaigns.domain.org.usecase.GetPortals
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.ViewState

/**
 * createOrg defaults to null, and createOrg() unwraps it with !!, so an instance built without it
 * must never call createOrg().
 */
class PortalViewModel(private val useCaseHandler: UseCaseHandler, private val getPortals: GetPortals, private val createOrg: CreateOrg? = null) : ViewModel() {
    private val portalLiveData: MutableLiveData<DataState<PortalInfo>> = MutableLiveData()
    /**
     * Stays null until getPortalViewStateLiveData first creates it.
     */
    private var getPortalLiveData: MutableLiveData<ViewState>? = null
    /**
     * Stays null until getCreateOrgViewStateLiveData runs, and both createOrg() and its callback
     * dereference it with !!.
     */
    private var createOrgLiveData: MutableLiveData<ViewState>? = null

    companion object {
        const val ORG_ID = "org_id"
    }


    fun getPortalLiveData(): MutableLiveData<DataState<PortalInfo>> {
        return portalLiveData
    }

    /**
     * Returns the stored LiveData or creates and stores a new one, so repeated calls hand back the
     * same instance.
     */
    fun getPortalViewStateLiveData()= getPortalLiveData ?: MutableLiveData<ViewState>().also { getPortalLiveData = it }
    fun getCreateOrgViewStateLiveData()= createOrgLiveData ?: MutableLiveData<ViewState>().also { createOrgLiveData = it }


    internal fun getPortals() {
        // Because the request is NETWORK_ONLY, a success is always tagged From.NETWORK.
        useCaseHandler.execute(getPortals, GetPortals.RequestValue(RequestType.NETWORK_ONLY),
                object : BaseUseCaseCallback<GetPortals.ResponseValue>() {
                    override fun onSuccess(response: GetPortals.ResponseValue) {
                        portalLiveData.value = DataState.Success(response.portalInfo, From.NETWORK)
                    }

                    override fun onError(appError: AppError) {
                        // Runs the base error handling first, then sets a message string resource
                        // chosen by the error type.
                        super.onError(appError)
                        if (appError.errorType == ErrorType.NO_NETWORK) {
                            portalLiveData.value = DataState.Error(R.string.widget_label_offlineText)
                        } else {
                            portalLiveData.value = DataState.Error(R.string.campaign_getorg_failure)
                        }
                    }
                })
    }

    internal fun createOrg() {
        useCaseHandler.execute(createOrg!!, CreateOrg.RequestValue("companyname", "", RequestType.NETWORK_ONLY),
                object : com.zoho.campaigns.viewpresenter.BaseUseCaseCallback<CreateOrg.ResponseValue>(createOrgLiveData!!) {
                    override fun onSuccess(response: CreateOrg.ResponseValue) {
                        createOrgLiveData!!.value = CreateOrgViewStateData(response.createOrgId)
                    }

                    override fun onError(appError: AppError) {
                        super.onError(appError)
                        if (appError.errorType == ErrorType.NO_NETWORK) {
                            createOrgLiveData!!.value = ViewState.Error(R.string.widget_label_offlineText, true)
                        } else {
                            createOrgLiveData!!.value = ViewState.Error(R.string.campaign_createorg_failure, true)
                        }
                    }
                })
    }

    class PortalViewModelFactory(private val useCaseHandler: UseCaseHandler, private val getPortals: GetPortals, private val createOrg: CreateOrg? = null) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so the unchecked cast holds only when PortalViewModel is the
            // class requested.
            return PortalViewModel(useCaseHandler, getPortals, createOrg) as T
        }
    }

    class PortalViewStateData(val portalInfo: PortalInfo): ViewState.DataAvailable()
    /**
     * Carries the new org's id from the CreateOrg response to observers of createOrgLiveData.
     */
    class CreateOrgViewStateData(val orgId: String): ViewState.DataAvailable()

}
