/*
 * Wraps the required home_currency_details object, so decoding fails if that key is missing or
 * null.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeCurrencyDetailResponseObject(

    @SerialName("home_currency_details")
    val homeCurrencyDetails: HomeCurrencyDetailObject
)
