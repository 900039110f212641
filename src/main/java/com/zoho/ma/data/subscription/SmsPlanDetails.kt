/*
 * Carries two optional add-on amounts decoded from JSON and carries them across a Parcel. The
 * write and read steps must keep the same field order.
 */
package com.zoho.ma.data.subscription

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsPlanDetails(
    @SerialName("sms_credits_add_on")
    val smsCreditsAddOn: Long? = null,

    @SerialName("longcode_add_on")
    val longCodeAddOn: Long? = null
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence int comes before each Long: null writes only 0, while 500 writes 1 and then
        // 500L.
        smsCreditsAddOn?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        longCodeAddOn?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SmsPlanDetails> {
            override fun createFromParcel(source: Parcel): SmsPlanDetails =
                SmsPlanDetails(
                    smsCreditsAddOn = if (source.readInt() == 0) null else source.readLong(),
                    longCodeAddOn = if (source.readInt() == 0) null else source.readLong()
                )
            override fun newArray(size: Int): Array<SmsPlanDetails?> = arrayOfNulls(size)
        }
    }
}
