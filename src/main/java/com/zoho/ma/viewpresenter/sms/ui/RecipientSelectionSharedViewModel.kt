/*
 * Keeps recipient-selection data that several fragments share through one view model. The list
 * type, selected values, preview content, real content, gateway and campaign id are stored in the
 * SavedStateHandle under string keys. The validation count, originators, campaign name and
 * WhatsApp lists are plain fields and are not written to it. Each save method writes one key, and
 * the matching property reads that key back, mostly as LiveData with a default. clear() removes
 * all six keys and resets most fields.
 */
package com.zoho.ma.viewpresenter.sms.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.sms.RecipientsCount
import com.zoho.ma.data.sms.create.SmsIntegrations
import com.zoho.ma.data.sms.create.UpdatedContent
import com.zoho.ma.kmp.whatsapp.datamodel.WhatsappPhoneNumberData
import com.zoho.ma.viewpresenter.sms.ui.viewitems.CreateRecipient
import com.zoho.ma.viewpresenter.sms.ui.viewitems.OriginatorViewItem

class RecipientSelectionSharedViewModel(val state: SavedStateHandle) : ViewModel() {

    private val savedStateHandle = state

    /**
     * Each key links one save method to its reader and is also removed in clear(), so a new key
     * needs all three places updated.
     */
    private val LIST_TYPE = "list_type"
    private val SEL_VAL = "sel_value"
    private val CONTENT = "content"
    private val GATEWAY = "gateway"
    private val REAL_CONTENT = "real_content"
    private val CAMPAIGN_ID = "campaign_id"

    var validationCount: RecipientsCount? = null

    var selectedOriginators: ArrayList<OriginatorViewItem>? = null
    var campName = ""

    var whatsappList = arrayListOf<WhatsappPhoneNumberData>()
    var selectedWhatsapp = arrayListOf<WhatsappPhoneNumberData>()

    /**
     * Resets the shared selection so a new flow starts empty; whatsappList is left as is, while
     * selectedWhatsapp is emptied in place rather than replaced.
     */
    fun clear() {
        savedStateHandle.remove<CreateRecipient>(LIST_TYPE)
        savedStateHandle.remove<ArrayList<BaseViewItem>>(SEL_VAL)
        savedStateHandle.remove<UpdatedContent>(CONTENT)
        savedStateHandle.remove<SmsIntegrations>(GATEWAY)
        savedStateHandle.remove<UpdatedContent>(REAL_CONTENT)
        savedStateHandle.remove<String>(CAMPAIGN_ID)

        validationCount = null
        selectedOriginators = null
        campName = ""
        selectedWhatsapp.clear()
    }

    // -----------------------ALL THESE METHODS ARE USED TO COMMUNICATE THE DATA BETWEEN FRAGMENTS THROUGH THE SHARED VIEW MODEL-----------------------------//
    fun saveSelectedListType(recipient: CreateRecipient?) {
        savedStateHandle[LIST_TYPE] = recipient
    }
    /**
     * A getter, so getLiveData runs on every read; when the key is absent, CreateRecipient.NONE is
     * stored and observed as the starting value.
     */
    val selectedListType get() = savedStateHandle.getLiveData(LIST_TYPE, CreateRecipient.NONE)

    fun saveSelectedValues(selectedValues: ArrayList<BaseViewItem>) {
        savedStateHandle[SEL_VAL] = selectedValues
    }
    val selectedValues get() = savedStateHandle.getLiveData(SEL_VAL, arrayListOf<BaseViewItem>())

    fun saveContentForPreview(content: UpdatedContent) {
        savedStateHandle[CONTENT] = content
    }
    /**
     * Preview content defaults to an empty-string UpdatedContent whose third argument is null,
     * unlike the real content below, which uses true.
     */
    val contentForPreview get() = savedStateHandle.getLiveData(CONTENT, UpdatedContent("", null, null, null, null))

    fun saveSelectedGateway(smsIntegrations: SmsIntegrations) {
        savedStateHandle[GATEWAY] = smsIntegrations
    }
    /**
     * The type is nullable, so observers see null until saveSelectedGateway is called.
     */
    val selectedGateway get() = savedStateHandle.getLiveData<SmsIntegrations?>(GATEWAY, null)

    fun saveContent(content: UpdatedContent) {
        savedStateHandle[REAL_CONTENT] = content
    }
    val content get() = savedStateHandle.getLiveData(REAL_CONTENT, UpdatedContent("", null, true, null, null))

    /**
     * A plain read, not LiveData; it returns null until setCampaignId has run or after clear().
     */
    val campaignId: String? get() = savedStateHandle.get<String>(CAMPAIGN_ID)

    fun setCampaignId(campaignId: String) {
        savedStateHandle[CAMPAIGN_ID] = campaignId
    }
    //--------------------------------------------------------------------------------------------------------------------------------------------------------//

}
