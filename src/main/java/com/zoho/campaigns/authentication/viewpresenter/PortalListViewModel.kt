/*
 * ViewModel that fetches associated portals through the use-case handler and publishes each
 * outcome as a ViewState on a single LiveData. A successful fetch that returns portals caches them
 * as a JSON array in shared preferences and emits a header-plus-rows list. An empty result emits
 * CreateOrgViewStateData(0) instead. Failures map to an offline message or a generic failure
 * message. getViewStateLiveData must run before getPortals or createOrg, because both read the
 * lateinit field directly.
 */
package com.zoho.campaigns.authentication.viewpresenter

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.org.usecase.AssociateToPortal
import com.zoho.campaigns.domain.org.usecase.CreateOrg
import com.zoho.campaigns.domain.org.usecase.GetPortals
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.ViewState
import org.json.JSONArray
import org.json.JSONObject

class PortalListViewModel
    constructor(
    private val useCaseHandler: UseCaseHandler,
    private val associateToPortal: AssociateToPortal? = null,
    private val getPortals: GetPortals,
    private val createOrg: CreateOrg? = null,
    private val sharedPreferences: SharedPreferences
) : ViewModel() {

    // Keys shared by the JSON objects and shared preferences, plus the two PortalHeader type codes
    // that the adapter checks.
    companion object{
        const val PORTALS = "portals"
        const val ORG_ID = "org_id"
        const val PORTAL_NAME = "portal_name"
        const val CREATED_ORG_ID = "zsoid"
        const val INVITED_PORTALS = "invited_portals"
        const val INVITED_PORTAL = 1
        const val ASSOCIATED_PORTAL = 2
    }

    // Reading this field before getViewStateLiveData() has run throws
    // UninitializedPropertyAccessException.
    private lateinit var viewStateLiveData: MutableLiveData<ViewState>

    // Created on first access; the use case calls expect it to exist already
    fun getViewStateLiveData(): MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData<ViewState>()
        }
        return viewStateLiveData
    }

    // The items are inner classes, so each one holds a reference to this ViewModel;
    // PortalDetail.portal is the pair (org id, portal name).
    open inner class PortalBaseItem

    inner class PortalHeader(val type: Int) : PortalBaseItem()

    open inner class PortalDetail(val portal: Pair<String, String>) : PortalBaseItem()

    inner class AssociatedPortals(portal: Pair<String, String>) : PortalDetail(portal = portal)

    inner class InvitedPortals(portal: Pair<String, String>) : PortalDetail(portal = portal)

    internal fun getPortals(){
        useCaseHandler.execute(getPortals, GetPortals.RequestValue(RequestType.NETWORK_ONLY), object :
            BaseUseCaseCallback<GetPortals.ResponseValue>(
                viewStateLiveData
            ) {
            override fun onSuccess(response: GetPortals.ResponseValue) {
                // Each associated portal becomes {ORG_ID: orgId, PORTAL_NAME: orgName}, kept in
                // response order; e.g. two portals yield a two-element array.
                val jsonObject = JSONArray(response.portalInfo.associatePortalList.map { JSONObject().put(ORG_ID, it.orgId).put(PORTAL_NAME, it.orgName) })

                // Despite its name, this holds the number of portals, and zero means there are no
                // associated portals.
                val portalList = jsonObject.length()

                if(portalList != 0){
                    // The portals' array is cached before the display list is built.
                    with(sharedPreferences.edit()){
                        putString("associatedPortals", jsonObject.toString())
                        apply()
                    }
                    // This list shadows the count above; it holds one ASSOCIATED_PORTAL header
                    // followed by one row per array entry, so n portals give n+1 items.
                    val portalList  = arrayListOf<PortalBaseItem>()

                    portalList.add(PortalHeader(ASSOCIATED_PORTAL))
                    for (i in 0 until jsonObject.length()){
                        val jsonDetails = jsonObject[i] as JSONObject
                        portalList.add(AssociatedPortals(Pair(jsonDetails.optString(ORG_ID),
                            jsonDetails.optString(PORTAL_NAME))))
                    }
                    viewStateLiveData.value = PortalViewStateData(portalList)
                }else{
                    // With no portals, this emits CreateOrgViewStateData with orgId 0 in place of
                    // a list.
                    viewStateLiveData.value = CreateOrgViewStateData(0)
                }
            }

            override fun onError(appError: AppError) {
                // The error chosen here is set after super.onError returns, so it is the last
                // value observers receive.
                super.onError(appError)
                if (appError.errorType == ErrorType.NO_NETWORK){
                    viewStateLiveData.value = ViewState.Error(R.string.widget_label_offlineText, isTransparent = true)
                }else
                    viewStateLiveData.value = ViewState.Error(R.string.campaign_getorg_failure, isTransparent = true)
            }
        })
    }

    // Needs the optional createOrg use case; the !! throws NullPointerException if the factory was
    // built without one.
    internal fun createOrg(){
            useCaseHandler.execute(
                createOrg!!,
                CreateOrg.RequestValue("companynname", "", RequestType.NETWORK_ONLY),
                object :
            BaseUseCaseCallback<CreateOrg.ResponseValue>(
                viewStateLiveData
            ) {
            override fun onSuccess(response: CreateOrg.ResponseValue) {
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                if (appError.errorType == ErrorType.NO_NETWORK){
                    viewStateLiveData.value = ViewState.Error(R.string.widget_label_offlineText, isTransparent = true)
                }else
                    viewStateLiveData.value = ViewState.Error(R.string.campaign_createorg_failure, isTransparent = true)
            }
                }
        )
    }

    internal fun associateToPortal(){

    }

    // Both data classes extend ViewState.DataAvailable, so observers tell the outcomes apart by
    // type.
    class CreateOrgViewStateData(val orgId: Int) : ViewState.DataAvailable() {

    }

    class PortalViewStateData(val portalList: List<PortalBaseItem>) : ViewState.DataAvailable() {

    }

    // Keeps the constructor arguments and passes them unchanged into each new PortalListViewModel;
    // the unchecked cast assumes modelClass is PortalListViewModel.
    class PortalListViewModelFactory constructor(
        private val useCaseHandler: UseCaseHandler,
        private val associateToPortal: AssociateToPortal? = null,
        private val getPortals: GetPortals,
        private val createOrg: CreateOrg? = null,
        private val sharedPreferences: SharedPreferences
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PortalListViewModel(useCaseHandler, associateToPortal, getPortals, createOrg, sharedPreferences) as T
        }
    }
}
