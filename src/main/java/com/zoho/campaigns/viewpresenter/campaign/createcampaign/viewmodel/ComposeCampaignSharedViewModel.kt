/*
 * Holds campaign-compose state shared between screens, one LiveData per part, so one screen can
 * post a value that another screen observes.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.topic.model.Topic

class ComposeCampaignSharedViewModel : ViewModel() {

    val upNavigationLiveData = MutableLiveData<Boolean>()

    val campaignNameLiveData = MutableLiveData<String>()

    val subjectPreheaderLiveData = MutableLiveData<Pair<String, String>>()
    val senderLiveData = MutableLiveData<Pair<String, String>>()
    val replyToAddressLiveData = MutableLiveData<String>()

    val recipientsLiveData = MutableLiveData<Map<String, MailingList>>()

    val topicLiveData = MutableLiveData<Topic?>()

    val contentLiveData = MutableLiveData<String>()

    /**
     * This is a plain field, not LiveData, so observers get no notice when it changes.
     */
    var isRecipientsAdded = false

}
