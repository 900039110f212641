/*
 * Holds the icon resource, title, description and numeric id for one recipient choice.
 */
package com.zoho.ma.viewpresenter.sms.ui

import androidx.annotation.DrawableRes

data class ChooseRecipientUiState(
    @DrawableRes
    val icon: Int,
    val title: String,
    val description: String,
    val id: Int,
)
