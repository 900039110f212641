/*
 * Pairs optional country, region and city names with counts; all fields are mutable and default to
 * null and zero.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.domain.model

data class LocalSubscribers(
    var countryName: String? = null,
    var countryCount: Int = 0,
    var regionName: String? = null,
    var regionCount: Int = 0,
    var cityName: String? = null,
    var cityCount: Int = 0
)
