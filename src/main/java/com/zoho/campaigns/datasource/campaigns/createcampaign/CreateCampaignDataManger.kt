/*
 * Implements the data contract by forwarding each call to a CreateCampaignNetworkContract given
 * once at construction, with its arguments and callback unchanged. No results are cached or
 * transformed here. Success and failure reach the caller's callback straight from the network
 * layer, which also decides on which thread they arrive. A single shared instance lives in the
 * companion object, so every caller of newInstance works against the same network contract.
 */
package com.zoho.campaigns.datasource.campaigns.createcampaign

import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.domain.campaign.model.createcampaign.ImageData
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig
import java.io.File

/**
 * The private constructor forces creation through newInstance, which keeps the single shared
 * instance.
 */
class CreateCampaignDataManger private constructor(private val createCampaignNetworkContract: CreateCampaignNetworkContract) :
    CreateCampaignDataContract {

    companion object{
        /**
         * Holds the process-wide instance and stays null until the first newInstance call.
         */
        private var instance: CreateCampaignDataManger? = null
        /**
         * Creates the instance only on the first call. Later calls return that same object and
         * ignore their argument. For example, calling with contract A and then with contract B
         * leaves every call still going to A.
         */
        fun newInstance(campaignNetworkContract: CreateCampaignNetworkContract): CreateCampaignDataContract{
            if(instance == null)
                instance = CreateCampaignDataManger(campaignNetworkContract)
            // The !! holds because the branch above has just assigned instance whenever it was
            // null.
            return instance!!
        }
    }

    override fun getButtonOptions(
        campaignKey: String,
        componentId: String,
        getButtonOptionsCallback: CreateCampaignDataContract.GetButtonOptionsCallback
    ) {
        createCampaignNetworkContract.fetchButtonOptions(
            campaignKey,
            componentId,
            getButtonOptionsCallback
        )
    }

    override fun getSocialWidgetConfig(
        campaignKey: String,
        componentId: String,
        getSocialWidgetConfigCallback: CreateCampaignDataContract.GetSocialWidgetConfigCallback
    ) {
        createCampaignNetworkContract.fetchSocialWidgetConfig(
            campaignKey,
            componentId,
            getSocialWidgetConfigCallback
        )
    }

    /**
     * Widget config writes go to the network setSocialWidgetConfig, the same call that
     * setSocialWidgetData uses below.
     */
    override fun setSocialWidgetConfig(
        campaignKey: String,
        componentId: String,
        socialWidgetConfig: SocialWidgetConfig,
        setComponentDataCallback: CreateCampaignDataContract.SetComponentDataCallback
    ) {
        createCampaignNetworkContract.setSocialWidgetConfig(
            campaignKey,
            componentId,
            socialWidgetConfig,
            setComponentDataCallback
        )
    }

    override fun getSenderAddressList(getSenderAddressListCallback: CreateCampaignDataContract.GetSenderAddressListCallback) {
        createCampaignNetworkContract.fetchSenderAddressList(getSenderAddressListCallback)
    }

    override fun getTemplates(getTemplatesCallback: CreateCampaignDataContract.GetTemplatesCallback) {
        createCampaignNetworkContract.fetchTemplates(getTemplatesCallback)
    }

    override fun getCampaignContent(
        campaignKey: String,
        getCampaignContentCallback: CreateCampaignDataContract.GetCampaignContentCallback
    ) {
        createCampaignNetworkContract.fetchCampaignContent(
            campaignKey,
            getCampaignContentCallback
        )
    }

    /**
     * The callback with its four typed handlers is passed through whole, so the network layer
     * decides which handler is called.
     */
    override fun getComponentData(
        campaignKey: String,
        componentId: String,
        getComponentDataCallback: CreateCampaignDataContract.GetComponentDataCallback
    ) {
        createCampaignNetworkContract.fetchComponentData(
            campaignKey,
            componentId,
            getComponentDataCallback
        )
    }

    override fun setTextData(
        campaignKey: String,
        componentId: String,
        content: String,
        setComponentDataCallback: CreateCampaignDataContract.SetComponentDataCallback
    ) {
        createCampaignNetworkContract.setTextData(
            campaignKey,
            componentId,
            content,
            setComponentDataCallback
        )
    }

    override fun setButtonData(
        campaignKey: String,
        componentId: String,
        buttonOptions: ButtonOptions,
        setComponentDataCallback: CreateCampaignDataContract.SetComponentDataCallback
    ) {
        createCampaignNetworkContract.setButtonData(
            campaignKey,
            componentId,
            buttonOptions,
            setComponentDataCallback
        )
    }

    /**
     * The network contract has no separate widget-data write, so this maps onto
     * setSocialWidgetConfig. As a result, both public widget setters reach the same network call
     * for the same arguments.
     */
    override fun setSocialWidgetData(
        campaignKey: String,
        componentId: String,
        socialWidgetConfig: SocialWidgetConfig,
        setComponentDataCallback: CreateCampaignDataContract.SetComponentDataCallback
    ) {
        createCampaignNetworkContract.setSocialWidgetConfig(
            campaignKey,
            componentId,
            socialWidgetConfig,
            setComponentDataCallback
        )
    }

    /**
     * The nullable file is passed through as is, with no null check here.
     */
    override fun setImageComponentData(
        campaignKey: String,
        componentId: String,
        file: File?,
        imageData: ImageData,
        callback: CreateCampaignDataContract.SetComponentDataCallback
    ) {
        createCampaignNetworkContract.setImageComponentData(campaignKey, componentId, file, imageData, callback)
    }
}
