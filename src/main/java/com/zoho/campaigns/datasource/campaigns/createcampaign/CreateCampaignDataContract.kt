/*
 * Declares the data-layer API for building a campaign. It covers lookups of sender addresses,
 * templates and campaign content, plus reads and writes of single components keyed by campaign key
 * and component ID. Every method returns nothing and hands its result to a nested callback
 * interface, each of which extends AppDataSource.AppCallback. Reads report through their own
 * Get...Callback type. Every component write reports through SetComponentDataCallback with a
 * String content.
 */
package com.zoho.campaigns.datasource.campaigns.createcampaign

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.domain.campaign.model.SenderAddress
import com.zoho.campaigns.domain.campaign.model.Template
import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.domain.campaign.model.createcampaign.ImageData
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig
import java.io.File

interface CreateCampaignDataContract {

    interface GetButtonOptionsCallback : AppDataSource.AppCallback {
        fun onButtonOptionsLoaded(buttonOptions: ButtonOptions)
    }

    interface GetSocialWidgetConfigCallback : AppDataSource.AppCallback {
        fun onSocialWidgetConfigFetched(socialWidgetConfig: SocialWidgetConfig)
    }

    interface SetComponentDataCallback : AppDataSource.AppCallback {
        fun onComponentDataSet(content: String)
    }

    interface GetSenderAddressListCallback : AppDataSource.AppCallback {
        fun onSenderAddressListFetched(senderAddressList: List<SenderAddress>)
    }

    interface GetTemplatesCallback : AppDataSource.AppCallback {
        fun onTemplatesLoaded(templateList: List<Template>)
    }

    interface GetCampaignContentCallback : AppDataSource.AppCallback {
        fun onCampaignContentLoaded(content: String)
    }

    /**
     * One fetch can produce four result shapes. Text arrives as a plain String, while button,
     * image and social widget components arrive as their model types, so an implementer must
     * provide all four handlers.
     */
    interface GetComponentDataCallback : AppDataSource.AppCallback {
        fun onTextComponentDataLoaded(content: String)

        fun onButtonComponentDataLoaded(buttonOptions: ButtonOptions)

        fun onImageComponentDataLoaded(imageData: ImageData)

        fun onWidgetComponentDataLoaded(socialWidgetConfig: SocialWidgetConfig)
    }

    /**
     * Declares only a no-argument success signal. The setSocialWidgetConfig method below reports
     * through SetComponentDataCallback instead.
     */
    interface SetSocialWidgetConfigCallback : AppDataSource.AppCallback {
        fun onSocialWidgetConfigSaved()
    }

    /**
     * Component reads are keyed by the pair campaignKey and componentId. Sender addresses and
     * templates take no key at all, and campaign content needs only campaignKey.
     */
    fun getButtonOptions(campaignKey: String, componentId: String, getButtonOptionsCallback: GetButtonOptionsCallback)

    fun getSocialWidgetConfig(
        campaignKey: String,
        componentId: String,
        getSocialWidgetConfigCallback: GetSocialWidgetConfigCallback,
    )

    fun getSenderAddressList(getSenderAddressListCallback: GetSenderAddressListCallback)

    fun getTemplates(getTemplatesCallback: GetTemplatesCallback)

    fun getCampaignContent(
        campaignKey: String,
        getCampaignContentCallback: GetCampaignContentCallback
    )

    fun getComponentData(
        campaignKey: String,
        componentId: String,
        getComponentDataCallback: GetComponentDataCallback
    )

    fun setTextData(
        campaignKey: String,
        componentId: String,
        content: String,
        setComponentDataCallback: SetComponentDataCallback
    )

    fun setButtonData(
        campaignKey: String,
        componentId: String,
        buttonOptions: ButtonOptions,
        setComponentDataCallback: SetComponentDataCallback
    )

    fun setSocialWidgetData(
        campaignKey: String,
        componentId: String,
        socialWidgetConfig: SocialWidgetConfig,
        setComponentDataCallback: SetComponentDataCallback
    )

    /**
     * Takes exactly the same arguments and callback type as setSocialWidgetData, so at this level
     * the two differ only by name.
     */
    fun setSocialWidgetConfig(
        campaignKey: String,
        componentId: String,
        socialWidgetConfig: SocialWidgetConfig,
        setComponentDataCallback: SetComponentDataCallback
    )

    /**
     * file may be null, so the metadata in imageData can be sent without supplying a new file.
     */
    fun setImageComponentData(
        campaignKey: String,
        componentId: String,
        file: File?,
        imageData: ImageData,
        callback: SetComponentDataCallback
    )
}
