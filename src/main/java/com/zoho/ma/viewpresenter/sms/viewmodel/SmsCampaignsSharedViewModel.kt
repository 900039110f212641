/*
 * Holds SMS campaign data as observable LiveData plus a few plain fields: campaign detail, merge
 * tags, the recipient estimate with its loading flag, error and progress, sender details, credits,
 * send results and a Compose state. clearData resets most of it.
 */
package com.zoho.ma.viewpresenter.sms.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.ma.data.sms.SmsEstimatedCountResponse
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import com.zoho.ma.data.sms.SmsOriginatorsResponse
import com.zoho.ma.data.sms.create.SendSMSCampaignResponse

class SmsCampaignsSharedViewModel : ViewModel() {

	var smsCampaignDetail = MutableLiveData<SMSCampaignDetailViewItem?>()
	var mergeTags = MutableLiveData<HashMap<String, String>?>()
	var qualifiedRecipient = MutableLiveData<SmsEstimatedCountResponse?>()
	val isQualifiedRecipientLoading: MutableLiveData<Boolean> = MutableLiveData()

	/**
	 * A plain field, not LiveData, so setting it notifies no observer.
	 */
	var qualifiedRecipientError: DataState.FullScreenError<*>? = null

	var qualifiedRecipientProgress: SmsEstimatedCountResponse? = null

	var fromDetails = MutableLiveData<SmsOriginatorsResponse?>()

	var smsCredits = MutableLiveData<DataState<*>?>()

	var smsSendState = MutableLiveData<SendSMSCampaignResponse?>()

	var smsSendForReviewState = MutableLiveData<SendSMSCampaignResponse?>()

	val dltDescription = mutableStateOf<Any?>(null)

	/**
	 * Most LiveData fields get new instances instead of new values, so observers on the old
	 * objects see no more updates and must observe again. mergeTags and dltDescription are left as
	 * they are.
	 */
	fun clearData() {
		qualifiedRecipient = MutableLiveData()
		fromDetails = MutableLiveData()
		smsCredits = MutableLiveData()
		smsCampaignDetail = MutableLiveData()
		smsSendState = MutableLiveData()
		smsSendForReviewState = MutableLiveData()
		// This field is a val, so it is reset by value instead of being replaced.
		isQualifiedRecipientLoading.value = false
		qualifiedRecipientProgress = null
		qualifiedRecipientError = null
	}
}
