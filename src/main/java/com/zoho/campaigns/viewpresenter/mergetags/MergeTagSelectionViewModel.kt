/*
 * Holds a merge tag in mutable LiveData that observers can watch and any holder can set.
 */
package com.zoho.campaigns.viewpresenter.mergetags

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.campaigns.domain.campaign.model.MergeTag

class MergeTagSelectionViewModel : ViewModel() {
    val selectedMergeTagLiveData = MutableLiveData<MergeTag>()
}
