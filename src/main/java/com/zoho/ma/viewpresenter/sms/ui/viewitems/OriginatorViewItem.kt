/*
 * Immutable UI item describing one sender originator for a country, including its 10DLC
 * verification flag.
 */
package com.zoho.ma.viewpresenter.sms.ui.viewitems

import com.zoho.ma.base.BaseViewItem

data class OriginatorViewItem(val countryCode: String, val originatorType: String, val originatorName: String, val originatorId: String, val is10DlcVerified: Boolean) : BaseViewItem()
