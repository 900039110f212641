/*
 * Holds email campaign detail state shared between screens: LiveData for the campaign detail,
 * merge-tag results and recipient estimates, Compose state flags for two bottom sheets, and plain
 * mutable fields. It has no logic, so callers set and observe each value directly.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.ma.kmp.topic.datamodel.LawFillBasisDataModel
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.domain.campaignV3.model.EstimatedCount
import com.zoho.ma.viewpresenter.DataState

class EmailCampaignSharedViewModel : ViewModel() {
    var lawfulFillBasisDataModel: LawFillBasisDataModel? = null
    var webUrl: String? = null
    val campaignDetailLiveData = MutableLiveData<CampaignDetailDataModel?>()
    val mergeTagData = MutableLiveData<DataState<HashMap<String, String>>>()
    /**
     * Compose state, so composables that read value recompose when it is toggled; both sheets
     * start hidden.
     */
    var showBottomSheet: MutableState<Boolean> = mutableStateOf(false)
    var showSendBottomSheet: MutableState<Boolean> = mutableStateOf(false)
    val recipientDetail = MutableLiveData<EstimatedCount>()

}
