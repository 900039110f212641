/*
 * Shared button editor state: a lateinit ButtonOptions, which must be assigned before it is read,
 * and an edited flag held in LiveData that starts as false.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions

class ButtonEditorSharedViewModel(application: Application) : AndroidViewModel(application){

    lateinit var buttonOptions: ButtonOptions
    var isEditedLiveData : MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
}
