/*
 * Empty, open, serializable base type for website analytics response models.
 */
package com.zoho.ma.kmp.websiteanalytics

import kotlinx.serialization.Serializable

@Serializable
open class WebsiteAnalyticsBaseResponse
