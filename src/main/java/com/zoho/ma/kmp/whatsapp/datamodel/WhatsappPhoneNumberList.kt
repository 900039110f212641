/*
 * Wraps a list of phone number records as a ZMASuccess result.
 */
package com.zoho.ma.kmp.whatsapp.datamodel

import com.zoho.ma.kmp.base.ZMASuccess

data class WhatsappPhoneNumberList(val data: List<WhatsappPhoneNumberData>) : ZMASuccess()
