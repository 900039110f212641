package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.ma.kmp.topic.datamodel.LawFillBasisDataModel

/**
 * The LiveData fields hold Any, so observers must cast to whatever type was posted.
 */
class EmailCampaignSharedViewModel : ViewModel() {
    var lawfulFillBasisDataModel: LawFillBasisDataModel? = null
    val campaignDetailLiveData = MutableLiveData<Any>()
    val mergeTagData = MutableLiveData<Any>()
    /**
     * Compose state: composables reading it recompose when it changes.
     */
    var showBottomSheet: MutableState<Boolean> = mutableStateOf(false)
    var showSendBottomSheet: MutableState<Boolean> = mutableStateOf(false)
    val recipientDetail = MutableLiveData<Any>()

}
