/*
 * Holds one subscription plan's store listing data so that it can be passed through an Android
 * Parcel. writeToParcel and createFromParcel handle the eight fields in the same order and with
 * the same types. They must stay that way, because a Parcel stores no field names.
 */
package com.zoho.campaigns.domain.inapppurchase.model

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionPlan(
        val skuDetailsToken: String,
        val productId: String,
        val price: String,
        val price_amount_micros: Long,
        val price_currency_code: String,
        val subscriptionPeriod: String,
        val titleOfPlan: String,
        val description: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skuDetailsToken)
        parcel.writeString(productId)
        parcel.writeString(price)
        // This is the only Long field, and its position must match readLong in createFromParcel.
        parcel.writeLong(price_amount_micros)
        parcel.writeString(price_currency_code)
        parcel.writeString(subscriptionPeriod)
        parcel.writeString(titleOfPlan)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0
    }

    /**
     * Android finds the creator by the name CREATOR when it rebuilds the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SubscriptionPlan> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPlan {
            // Each !! throws if the string read back is null, which cannot happen for values
            // written from these non-null fields.
            return SubscriptionPlan(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SubscriptionPlan?> {
            return arrayOfNulls(size)
        }
    }
}
