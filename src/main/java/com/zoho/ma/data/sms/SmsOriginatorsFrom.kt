/*
 * Holds the optional third-party integration and per-country originator lists, each left null when
 * its JSON key is absent.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsOriginatorsFrom(

	@SerialName("tp_integrations")
	val tpIntegrations : List<TpIntegration>? = null,

	@SerialName("country_originators")
	val countryOriginators : List<FromCountryOriginator>? = null
)
