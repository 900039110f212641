/*
 * Serializable opens and clicks tally for one time bucket; either may be null.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class TimeBucket(
   val opens: Int?,
   val clicks: Int?,
)
