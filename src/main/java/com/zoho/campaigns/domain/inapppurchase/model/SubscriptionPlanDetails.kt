/*
 * Holds an account's plan status and balances, sorts the plan by its name code, and can be passed
 * through an Android Parcel. The fields are written and read back in one fixed order.
 * balanceContacts and contactsAllowed are var, so a parcel holds their values at the time
 * writeToParcel runs.
 */
package com.zoho.campaigns.domain.inapppurchase.model

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionPlanDetails(
    val paymentType : String,
    val balanceEmails : Int,
    var balanceContacts : Long,
    var contactsAllowed : Long,
    val expiryDate : String,
    val emailPurchased : Int,
    val planName : String
) : Parcelable {

    fun isPaidPlan() : Boolean {
        // Only these five exact, case-sensitive codes count as paid, so "sub" or an empty name
        // returns false.
        return planName == "SUB" || planName == "EC" || planName == "EC_SUB" || planName == "STANDARD" || planName == "PROF"
    }

    fun isTrialPlan() : Boolean {
        // A plan is never both paid and trial, because TRIAL is not among the paid codes.
        return planName == "TRIAL"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentType)
        parcel.writeInt(balanceEmails)
        parcel.writeLong(balanceContacts)
        parcel.writeLong(contactsAllowed)
        parcel.writeString(expiryDate)
        parcel.writeInt(emailPurchased)
        parcel.writeString(planName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionPlanDetails> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPlanDetails {
            // The reads mirror writeToParcel as String, Int, Long, Long, String, Int, String, and
            // swapping two of them would read the wrong bytes.
            return SubscriptionPlanDetails(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SubscriptionPlanDetails?> {
            return arrayOfNulls(size)
        }
    }
}
