/*
 * Carries a status message, an optional status code and optional SMS plan details, filled from the
 * JSON keys by kotlinx.serialization and carried across an Android Parcel. writeToParcel and
 * Creator.createFromParcel must use the same field order: the string first, then a 0/1 presence
 * flag before each nullable non-string value.
 */
package com.zoho.ma.data.subscription

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsPlanDetailsResponse(
    @SerialName("status_message")
    val statusMessage: String? = null,
    @SerialName("status_code")
    val statusCode: Long? = null,
    @SerialName("sms_plan_details")
    val smsPlanDetails: SmsPlanDetails? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmsPlanDetailsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<SmsPlanDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): SmsPlanDetailsResponse {
            return SmsPlanDetailsResponse(
                statusMessage = parcel.readString(),
                statusCode = if (parcel.readInt() == 0) null else parcel.readLong(),
                smsPlanDetails = if (parcel.readInt() == 0) null else SmsPlanDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SmsPlanDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(statusMessage)
        statusCode?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        // The flag is written even when the details are null, so the reader can tell whether a
        // nested record follows.
        dest.writeInt(if (smsPlanDetails != null) 1 else 0)
        smsPlanDetails?.writeToParcel(dest, flags)
    }
}
