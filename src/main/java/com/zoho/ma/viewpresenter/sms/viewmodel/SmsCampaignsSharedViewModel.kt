package com.zoho.ma.viewpresenter.sms.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.ma.data.sms.SmsEstimatedCountResponse
import com.zoho.ma.viewpresenter.DataState

class SmsCampaignsSharedViewModel : ViewModel() {

	var smsCampaignDetail = MutableLiveData<Any>()
	var mergeTags = MutableLiveData<Any>()
	var qualifiedRecipient = MutableLiveData<Any>()
	val isQualifiedRecipientLoading: MutableLiveData<Boolean> = MutableLiveData()

	var qualifiedRecipientError: DataState.FullScreenError<*>? = null

	var qualifiedRecipientProgress: SmsEstimatedCountResponse? = null

	var fromDetails = MutableLiveData<Any>()

	var smsCredits = MutableLiveData<Any>()

	var smsSendState = MutableLiveData<Any>()

	var smsSendForReviewState = MutableLiveData<Any>()

	val dltDescription = mutableStateOf<Any?>(null)

	/**
	 * Replaces the LiveData objects instead of resetting their values, so observers still attached
	 * to the old instances keep the last value and must observe the new ones;
	 * isQualifiedRecipientLoading is a val and is reset in place.
	 */
	fun clearData() {
		qualifiedRecipient = MutableLiveData()
		fromDetails = MutableLiveData()
		smsCredits = MutableLiveData()
		smsCampaignDetail = MutableLiveData()
		smsSendState = MutableLiveData()
		smsSendForReviewState = MutableLiveData()
		isQualifiedRecipientLoading.value = false
		qualifiedRecipientProgress = null
		qualifiedRecipientError = null
	}
}
