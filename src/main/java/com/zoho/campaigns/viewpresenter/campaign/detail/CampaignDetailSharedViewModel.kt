/*
 * Holds the loaded campaign detail and an animation flag, which starts as true, as observable
 * LiveData.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zoho.campaigns.domain.campaign.model.CampaignDetail

class CampaignDetailSharedViewModel: ViewModel() {

    val campaignDetailLiveData = MutableLiveData<CampaignDetail>()
    var shouldAnimate: MutableLiveData<Boolean> = MutableLiveData()

    init {
        shouldAnimate.value= true
    }

}
