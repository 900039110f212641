/*
 * Carries the text and settings of one in-app update alert as a Parcelable, so it can travel in a
 * fragment's arguments Bundle. AppticsAppUpdateAlertFragment reads it back to fill its labels. Its
 * option and alertType fields decide which buttons show and what the update button does.
 */
package com.zoho.apptics.appupdates

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AppticsAppUpdateAlertData(

    val updateId: String,
    val currentVersion: String,
    val featureTitle: String,
    val features: String,
    val remindMeLaterText: String,
    val updateNowText: String,
    val neverAgainText : String,
    var option: String,
    val reminderDays: String,
    val forceInDays: Int,
    var alertType: Int,
    val customStoreUrl: String = ""

) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them: nine strings, two ints,
     * then customStoreUrl. Any change to one side must be mirrored on the other, and each !!
     * throws if a string slot comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updateId)
        parcel.writeString(currentVersion)
        parcel.writeString(featureTitle)
        parcel.writeString(features)
        parcel.writeString(remindMeLaterText)
        parcel.writeString(updateNowText)
        parcel.writeString(neverAgainText)
        parcel.writeString(option)
        parcel.writeString(reminderDays)
        parcel.writeInt(forceInDays)
        parcel.writeInt(alertType)
        parcel.writeString(customStoreUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR so Android's Parcelable machinery can find it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<AppticsAppUpdateAlertData> {
        override fun createFromParcel(parcel: Parcel): AppticsAppUpdateAlertData {
            return AppticsAppUpdateAlertData(parcel)
        }

        override fun newArray(size: Int): Array<AppticsAppUpdateAlertData?> {
            return arrayOfNulls(size)
        }
    }
}
