/*
 * Holds four observable values and no logic: mailing lists and topics, each keyed by string, plus
 * two strings. Any owner that shares the same instance can post to them and observe them.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.topic.model.Topic

class ListSelectionSharedViewModel : ViewModel() {
    val mailingListLiveData = MutableLiveData<Map<String, MailingList>>()
    val topicListLiveData = MutableLiveData<Map<String, Topic>>()
    val subscriptionLiveData = MutableLiveData<String>()
    val communicationLiveData = MutableLiveData<String>()
}
