/*
 * Holds image component edit state shared between fragments: the image data, a file, and an edited
 * flag that starts false.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.imagecomponent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zoho.campaigns.domain.campaign.model.createcampaign.ImageData

import java.io.File

class ImageComponentSharedViewModel : ViewModel() {
    var imageData: ImageData? = null
    var file: File? = null
    var isEditedLiveData = MutableLiveData<Boolean>().apply { value = false }
}
