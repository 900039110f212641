/*
 * Holds a subscription plan's name, payment type, email and contact figures and expiry, and makes
 * it a Parcelable so it can be passed between Android components. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order with the same types, because
 * the parcel stores no field names.
 */
package com.zoho.ma.domain.inapppurchase.model

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionPlanDetails(
    val paymentType: String,
    val balanceEmails: Int,
    var balanceContacts: Long,
    var contactsAllowed: Long,
    val expiryDate: String,
    val emailPurchased: Int,
    val planName: String,

    ):Parcelable {
    /**
     * True only on an exact, case-sensitive match with one of five fixed codes, so the trial code
     * and any unknown name count as unpaid.
     */
    fun isPaidPlan() = planName == "SUB" || planName == "EC" || planName == "EC_SUB" || planName == "STANDARD" || planName == "PROF"
    fun isTrialPlan() = planName == "TRIAL"

    class Creator : Parcelable.Creator<SubscriptionPlanDetails> {
        /**
         * Reads the fields in exactly writeToParcel's order; reordering either side would shift
         * every later value.
         */
        override fun createFromParcel(parcel: Parcel) = SubscriptionPlanDetails(
            parcel.readString()!!, parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<SubscriptionPlanDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPlanDetails> = Creator()
    }

    override fun describeContents()= 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentType)
        dest.writeInt(balanceEmails)
        dest.writeLong(balanceContacts)
        dest.writeLong(contactsAllowed)
        dest.writeString(expiryDate)
        dest.writeInt(emailPurchased)
        dest.writeString(planName)
    }

}
