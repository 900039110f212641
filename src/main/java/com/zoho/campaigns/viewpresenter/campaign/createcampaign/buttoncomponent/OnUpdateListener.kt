/*
 * Callback through which editor views report a changed value under a string key.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent

interface OnUpdateListener {
    fun onUpdate(key:String,value:Any)
}
