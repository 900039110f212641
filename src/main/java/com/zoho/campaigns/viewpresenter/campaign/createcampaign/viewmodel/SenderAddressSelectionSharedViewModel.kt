/*
 * Lets observers that obtain this view model from the same owner share one selected sender
 * address.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zoho.campaigns.domain.campaign.model.SenderAddress

class SenderAddressSelectionSharedViewModel : ViewModel() {
    val selectedSenderAddressLiveData = MutableLiveData<SenderAddress>()
}
