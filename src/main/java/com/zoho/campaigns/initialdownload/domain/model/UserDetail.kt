/*
 * Immutable value holding one user's identifier, locale, time zone, email and name.
 */
package com.zoho.campaigns.initialdownload.domain.model

data class UserDetail(val zuId: String, val userCountry: String,
                      val userLanguage: String, val userTimeZone: String, val emailAddress: String, val fullName: String)
