/*
 * Decodes the plan record from JSON with kotlinx.serialization, and writes it to and reads it from
 * a Parcel by hand. writeToParcel and CREATOR.createFromParcel must agree on one fixed order. That
 * order is the five numeric fields, then the three strings, then isActive, with a presence flag
 * before each nullable number and the Boolean.
 */
package com.zoho.ma.data.subscription

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The account's plan under `subscription_details` of [SubscriptionResponse]: plan and licence,
 * expiry date (year-month-day) and the contact and user counts, used and allowed.
 */
@Serializable
data class SubscriptionDetails(
    @SerialName("plan_type") val planType: Long? = null,
    @SerialName("license_type") val licenseType: String? = null,
    @SerialName("plan_name") val planName: String? = null,
    @SerialName("plan_expiry_date") val planExpiryDate: String? = null,
    @SerialName("total_contacts_count") val totalContactsCount: Long? = null,
    @SerialName("utilized_contacts_count") val utilizedContactsCount: Long? = null,
    @SerialName("total_user_count") val totalUserCount: Long? = null,
    @SerialName("utilized_user_count") val utilizedUserCount: Long? = null,
    @SerialName("is_active") val isActive: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable number or Boolean is a presence flag followed by its value.
        listOf(planType, totalContactsCount, utilizedContactsCount, totalUserCount, utilizedUserCount).forEach { value ->
            value?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        }
        // The strings need no flag, since writeString accepts null and readString returns it. They
        // come after the five numbers, so the reader must consume the numbers first.
        dest.writeString(licenseType)
        dest.writeString(planName)
        dest.writeString(planExpiryDate)
        // When present, isActive takes two ints: true writes 1 then 1, false writes 1 then 0, and
        // null writes a single 0.
        isActive?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionDetails> = object : Parcelable.Creator<SubscriptionDetails> {
            override fun createFromParcel(source: Parcel): SubscriptionDetails {
                // Reads one presence int and only then a long, matching the writer. A flag of 0
                // yields null without consuming a long.
                fun readLong(): Long? = if (source.readInt() == 0) null else source.readLong()
                val planType = readLong()
                val totalContacts = readLong()
                val utilizedContacts = readLong()
                val totalUsers = readLong()
                val utilizedUsers = readLong()
                // The numbers are read into locals beforehand because they lead the parcel. Kotlin
                // evaluates named arguments in the order written, so the three readString calls
                // and then the isActive reads run in parcel order.
                return SubscriptionDetails(
                    planType = planType,
                    licenseType = source.readString(),
                    planName = source.readString(),
                    planExpiryDate = source.readString(),
                    totalContactsCount = totalContacts,
                    utilizedContactsCount = utilizedContacts,
                    totalUserCount = totalUsers,
                    utilizedUserCount = utilizedUsers,
                    isActive = if (source.readInt() == 0) null else source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SubscriptionDetails?> = arrayOfNulls(size)
        }
    }
}
