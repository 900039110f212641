/*
 * Holds one desk portal SDK instance for the whole app. init turns on SDK logging, builds a config
 * with the navigation drawer hidden, stores the instance and initialises it for the US data
 * center. getInstance and setTheme then reuse that stored instance, so init has to run before
 * either of them.
 */
package com.zoho.campaigns

import android.app.Application

import com.zoho.deskportalsdk.DeskConfig
import com.zoho.deskportalsdk.ZohoDeskPortalSDK

object ASAPInstanceProvider {

    private const val ORG_ID_ZOHO_CORP = 4241905L
    private const val ORG_ID_YOUR_HOUSE_PROMOTERS = 681437502L
    private const val APP_ID_ZOHO_CORP = "YOUR_DESK_APP_ID"
    private const val APP_ID_YOUR_HOUSE_PROMOTERS = "YOUR_SECOND_DESK_APP_ID"
    /**
     * Assigned only in init; reading it before init runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var zohoDeskPortalSDK : ZohoDeskPortalSDK

    fun init(application: Application){
        ZohoDeskPortalSDK.Logger.enableLogs()

        val config = DeskConfig.Builder().showNavDrawer(false).build()
        zohoDeskPortalSDK = ZohoDeskPortalSDK.getInstance(application)

        zohoDeskPortalSDK.initDesk(ORG_ID_ZOHO_CORP, APP_ID_ZOHO_CORP, ZohoDeskPortalSDK.DataCenter.US, config)
    }

    fun getInstance() : ZohoDeskPortalSDK{
        return zohoDeskPortalSDK
    }

    fun setTheme(theme: Int){
        zohoDeskPortalSDK.setThemeResource(theme)
    }
}
