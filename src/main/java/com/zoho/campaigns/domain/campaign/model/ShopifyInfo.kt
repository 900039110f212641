/*
 * Shopify totals for sales, orders and quantity, kept as strings and made Parcelable by Parcelize.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopifyInfo(val totalSales: String, val totalOrders: String, val totalQuantity: String) :
    Parcelable
