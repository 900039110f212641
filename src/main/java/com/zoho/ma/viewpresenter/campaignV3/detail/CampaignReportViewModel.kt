/*
 * Loads an email campaign report and publishes it through v3CampaignReport as a DataState.
 * getCampaignReport is the entry point. It records the id and checks connectivity on the calling
 * thread. It then either sets a no-network error at once or starts a background fetch, which posts
 * success or failure later. The selected A/B variation and the bot-filter flag are kept here as
 * mutable state that the screen reads and changes between requests.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.ma.base.Globals
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.data.campaignsV3.responsemodel.EmailCampaignReportV3
import com.zoho.ma.kmp.emailcampaign.EmailCampaignReportVariation
import com.zoho.ma.kmp.emailcampaign.EmailCampaignRepository
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.ServerStateError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CampaignReportViewModel(
    private val emailCampaignRepository: EmailCampaignRepository,
    private val campaignsRepository: CampaignsRepository,
    application: Application
) :
    AndroidViewModel(application) {
    val v3CampaignReport = MutableLiveData<DataState<EmailCampaignReportV3>>()
    var campaignId: String? = null
    /**
     * Read when each fetch starts, so set it before calling getCampaignReport to load a different
     * variation.
     */
    var abType: EmailCampaignReportVariation = EmailCampaignReportVariation.OVERALL
    var hasBotFilterEnabled: Boolean = false
    var isUtilityBarInflated = false

    private fun fetchV3CampaignReport(campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val reportResult =
                campaignsRepository.getEmailCampaignReportV3(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId,
                    abType.value
                )
            // A result that is neither a success nor a failure posts nothing and leaves the
            // previous state in place.
            when (val result = reportResult) {
                is com.zoho.ma.data.base.ApiResultSuccess<*> -> {
                    val report = (result.value as com.zoho.ma.data.base.Success<*>).data as EmailCampaignReportV3
                    // Set before the success is posted; a missing value counts as disabled.
                    hasBotFilterEnabled = report.hasEnabledBotFilter ?: false
                    v3CampaignReport.postValue(DataState.Success(report))
                }
                is com.zoho.ma.data.base.ApiFailure<*> -> {
                    v3CampaignReport.postValue(
                        ServerStateError()
                    )
                }
            }
        }
    }

    fun getCampaignReport(campaignId: String) {
        this.campaignId = campaignId
        if (getApplication<Application>().hasActiveNetwork()) {
            fetchV3CampaignReport(campaignId)
        } else {
            // Assigned directly rather than posted, so getCampaignReport must be called on the
            // main thread.
            v3CampaignReport.value = NoNetworkStateError()
        }
    }
}
