/*
 * Holds the loaded mailing list detail in a MutableLiveData so every observer sharing this view
 * model instance sees the same latest value.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail

class MailingListDetailSharedViewModel(application: Application) : AndroidViewModel(application) {
    val mailingListDetailLiveData = MutableLiveData<MailingListDetail>()
}
