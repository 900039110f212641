/*
 * Carries one currency record decoded from JSON whose snake_case keys are mapped by SerialName.
 * Name, symbol, code, country code, history id and currency id have no defaults, so decoding fails
 * if any is absent; the rest become null.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * exchangeRate is a Long, so only whole-number rates decode; historyID is a Double.
 */
@Serializable
data class HomeCurrencyDetailObject(
    @SerialName("created_time")
    val createdTime: String? = null,
    @SerialName("is_home_currency")
    val isHomeCurrency: Boolean? = null,
    @SerialName("is_active")
    val isActive: Boolean? = null,
    @SerialName("currency_name")
    val currencyName: String,
    @SerialName("exchange_rate")
    val exchangeRate: Long? = null,
    @SerialName("currency_symbol")
    val currencySymbol: String,
    @SerialName("history_id")
    val historyID: Double,
    @SerialName("currency_code")
    val currencyCode: String,
    @SerialName("country_code")
    val countryCode: String,
    @SerialName("last_updated_by")
    val lastUpdatedBy: Long? = null,
    @SerialName("modified_time")
    val modifiedTime: String? = null,
    @SerialName("country_name")
    val countryName: String? = null,
    @SerialName("currency_id")
    val currencyID: String,
)
