/*
 * Keeps an SMS campaign draft in one ViewModel, so screens that share it read and write the same
 * values. Only merge tags are observable through LiveData; all other fields are plain properties
 * read directly. clear resets every field to its empty or null default.
 */
package com.zoho.ma.viewpresenter.sms.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.sms.create.SenderIdsResponse
import com.zoho.ma.data.sms.create.SmsIntegrations
import com.zoho.ma.viewpresenter.sms.ui.viewitems.CreateRecipient
import com.zoho.ma.viewpresenter.sms.ui.viewitems.OriginatorViewItem

class CreateSmsDataViewModel : ViewModel() {
    var isConfigChanged: Boolean = false
    var content: String = ""
    var mergeTags: MutableLiveData<Any?> = MutableLiveData()
    var addUnSubscribe:Boolean? = null
    var unSubscribeText : String? = null
    var unSubscribeUrl: String = ""
    var smsCampaignId : String? = null
    var smsGateway: String? = null
    var campaignName: String? = null
    var selectedList: ArrayList<BaseViewItem>? = null
    var selectedType: CreateRecipient? = null
    var integrations  = arrayListOf<SmsIntegrations>()
    var dltTemplateId: String? = null
    var fromDetail: SenderIdsResponse? = null
    var selectedOriginators: ArrayList<OriginatorViewItem> = arrayListOf()

    /**
     * Assigns new empty lists rather than emptying the old ones, so a list a caller still holds
     * keeps its items; setting mergeTags.value must happen on the main thread.
     */
    fun clear() {
        smsGateway = null
        campaignName = null
        selectedList = null
        integrations = arrayListOf()
        selectedType = null
        dltTemplateId = null
        content = ""
        isConfigChanged = false
        mergeTags.value = null
        smsCampaignId = null
        unSubscribeText = null
        unSubscribeUrl = ""
        addUnSubscribe = null
        fromDetail = null
        selectedOriginators = arrayListOf()
    }
}
