/*
 * Holds a coupon's prefix, used and unused counts, expiry and date format as a Parcelable value.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponInfo(
    val couponPrefix: String,
    val usedCount: Int,
    val unUsedCount: Int,
    val couponDateFormat: String,
    val expiry: String
) : Parcelable
