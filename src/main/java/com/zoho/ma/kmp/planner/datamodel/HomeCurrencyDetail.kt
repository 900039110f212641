/*
 * Holds one currency record; name, symbol, currency and country codes, historyID and currencyID
 * must be given, while every other field defaults to null.
 */
package com.zoho.ma.kmp.planner.datamodel

data class HomeCurrencyDetail(

	val createdTime: String? = null,

	val isHomeCurrency: Boolean? = null,

	val isActive: Boolean? = null,

	val currencyName: String,

	val exchangeRate: Long? = null,

	val currencySymbol: String,

	val historyID: Double,

	val currencyCode: String,

	val countryCode: String,

	val lastUpdatedBy: Long? = null,

	val modifiedTime: String? = null,

	val countryName: String? = null,

	val currencyID: String
)
