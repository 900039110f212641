/*
 * Exposes one mutable LiveData carrying two strings and a flag to every observer sharing this
 * ViewModel.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HrefSharedViewModel : ViewModel() {
    val buttonHrefChangedLiveData: MutableLiveData<Triple<String, String, Boolean>> =
        MutableLiveData()
}
