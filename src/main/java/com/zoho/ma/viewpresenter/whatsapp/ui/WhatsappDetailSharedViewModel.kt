package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.ma.data.whatsapp.WhatsappEstimatedCountResponse
import com.zoho.ma.domain.campaignV3.model.RecipientModel
import com.zoho.ma.viewpresenter.DataState

class WhatsappDetailSharedViewModel : ViewModel() {
     var whatsappCampaignDetail = MutableLiveData<Any?>()
     var recipientInfo: RecipientModel? = null
     var recipientCountsObject = MutableLiveData<Any?>()
     val isRecipientCountLoading: MutableLiveData<Boolean> = MutableLiveData()
    var recipientCountProgress: WhatsappEstimatedCountResponse? = null
    var recipientCountError: DataState.FullScreenError<*>? = null
    var sentCount = MutableLiveData<Any?>()
    var whatsappCredits = MutableLiveData<Any?>()
    var mergeTags = MutableLiveData<Any?>()


    /**
     * Swaps in new LiveData objects, so observers of the old ones see no later values and must
     * observe again. mergeTags is left as is.
     */
    fun clear() {
        whatsappCampaignDetail = MutableLiveData<Any?>()
        recipientInfo = null
        recipientCountsObject = MutableLiveData<Any?>()
        sentCount = MutableLiveData<Any?>()
        whatsappCredits = MutableLiveData<Any?>()
        // This is a val, so it is reset in place and existing observers receive false.
        isRecipientCountLoading.value = false
        recipientCountProgress = null
        recipientCountError = null
    }
}
