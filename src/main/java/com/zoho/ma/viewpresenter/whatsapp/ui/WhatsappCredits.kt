/*
 * Holds WhatsApp credit amounts and loading flags, and the amounts stay null until set.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

data class WhatsappCredits(
    val available: Double? = null,
    val required: Double? = null,
    val isLoading: Boolean = false,
    val isRequiredKnown: Boolean = false
)
