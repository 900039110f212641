/*
 * Lists the network operations the data manager forwards to, one for each data-contract method
 * except the widget-data write, which shares setSocialWidgetConfig. Reads use a fetch prefix and
 * writes a set prefix. Each method takes the data contract's own callback type, so an
 * implementation reports results straight to the original caller with no conversion in between.
 */
package com.zoho.campaigns.datasource.campaigns.createcampaign

import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.domain.campaign.model.createcampaign.ImageData
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig
import java.io.File

interface CreateCampaignNetworkContract {
    fun fetchButtonOptions(
        campaignKey: String,
        componentId: String,
        getButtonOptionsCallback: CreateCampaignDataContract.GetButtonOptionsCallback
    )

    fun fetchSocialWidgetConfig(
        campaignKey: String,
        componentId: String,
        socialWidgetConfigCallback: CreateCampaignDataContract.GetSocialWidgetConfigCallback
    )

    fun setSocialWidgetConfig(
        campaignKey: String,
        componentId: String,
        socialWidgetConfig: SocialWidgetConfig,
        setComponentDataCallback: CreateCampaignDataContract.SetComponentDataCallback
    )

    fun fetchSenderAddressList(senderAddressListCallback: CreateCampaignDataContract.GetSenderAddressListCallback)

    fun fetchTemplates(templatesCallback: CreateCampaignDataContract.GetTemplatesCallback)

    fun fetchCampaignContent(
        campaignKey: String, campaignContentCallback: CreateCampaignDataContract.GetCampaignContentCallback
    )

    /**
     * Implementations receive the callback with its four typed handlers and choose which one to
     * call for the given component.
     */
    fun fetchComponentData(
        campaignKey: String,
        componentId: String,
        componentDataCallback: CreateCampaignDataContract.GetComponentDataCallback
    )

    fun setTextData(
        campaignKey: String,
        componentId: String,
        content: String,
        componentDataCallback: CreateCampaignDataContract.SetComponentDataCallback
    )

    fun setButtonData(
        campaignKey: String,
        componentId: String,
        buttonOptions: ButtonOptions,
        componentDataCallback: CreateCampaignDataContract.SetComponentDataCallback
    )

    /**
     * file is nullable here, as in the data contract, and the manager forwards a null value
     * unchanged.
     */
    fun setImageComponentData(
        campaignKey: String,
        componentId: String,
        file: File?,
        imageData: ImageData,
        callback: CreateCampaignDataContract.SetComponentDataCallback
    )
}
