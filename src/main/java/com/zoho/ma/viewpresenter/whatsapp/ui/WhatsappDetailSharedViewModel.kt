/*
 * Shares one WhatsApp campaign's detail state between screens. LiveData fields serve observers,
 * plain nullable fields hold values read directly, and clear() resets them.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import com.zoho.ma.data.whatsapp.WhatsappCampaign
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.ma.data.whatsapp.WhatsappEstimatedCountResponse
import com.zoho.ma.domain.campaignV3.model.RecipientModel
import com.zoho.ma.viewpresenter.DataState

class WhatsappDetailSharedViewModel : ViewModel() {
     var whatsappCampaignDetail = MutableLiveData<WhatsappCampaign?>()
     var recipientInfo: RecipientModel? = null
     var recipientCountsObject = MutableLiveData<WhatsappEstimatedCountResponse?>()
     val isRecipientCountLoading: MutableLiveData<Boolean> = MutableLiveData()
    var recipientCountProgress: WhatsappEstimatedCountResponse? = null
    var recipientCountError: DataState.FullScreenError<*>? = null
    var sentCount = MutableLiveData<Any?>()
    var whatsappCredits = MutableLiveData<WhatsappCredits?>()
    var mergeTags = MutableLiveData<HashMap<String, String>?>()


    /**
     * clear() swaps in fresh LiveData objects, so observers attached before the call keep watching
     * the old ones and must observe again. isRecipientCountLoading is a val, so it is set to false
     * instead. mergeTags keeps its current object and value.
     */
    fun clear() {
        whatsappCampaignDetail = MutableLiveData()
        recipientInfo = null
        recipientCountsObject = MutableLiveData()
        sentCount = MutableLiveData<Any?>()
        whatsappCredits = MutableLiveData()
        isRecipientCountLoading.value = false
        recipientCountProgress = null
        recipientCountError = null
    }
}
