/*
 * Open, serializable response type adding no fields to the website-analytics base response.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseResponse
import kotlinx.serialization.Serializable

@Serializable
open class UnknownClassResponse: WebsiteAnalyticsBaseResponse()
