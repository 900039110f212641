/*
 * Carries the subscription status reply, filled from the JSON keys by kotlinx.serialization and
 * carried across an Android Parcel. The non-null message and status code are written directly. The
 * nullable boolean and both nested records are each written behind a 0/1 presence flag.
 * Creator.createFromParcel reads the values in exactly the order writeToParcel writes them, so any
 * change to one must be made to the other.
 */
package com.zoho.ma.data.subscription

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionResponse(
    @SerialName("status_message") val statusMessage: String,
    @SerialName("workspace_module_enabled") val workspaceModuleEnabled: Boolean? = null,
    @SerialName("status_code") val statusCode: Long,
    @SerialName("subscription_details") val subscriptionDetails: SubscriptionDetails? = null,
    @SerialName("migration_details") val migrationDetails: MigrationDetails? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionResponse> = Creator()
    }

    class Creator : Parcelable.Creator<SubscriptionResponse> {
        override fun createFromParcel(parcel: Parcel): SubscriptionResponse {
            return SubscriptionResponse(
                statusMessage = parcel.readString()!!,
                workspaceModuleEnabled = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                statusCode = parcel.readLong(),
                subscriptionDetails = if (parcel.readInt() == 0) null else SubscriptionDetails.CREATOR.createFromParcel(parcel),
                migrationDetails = if (parcel.readInt() == 0) null else MigrationDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SubscriptionResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(statusMessage)
        workspaceModuleEnabled?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeLong(statusCode)
        dest.writeInt(if (subscriptionDetails != null) 1 else 0)
        subscriptionDetails?.writeToParcel(dest, flags)
        // This flag comes right after whatever SubscriptionDetails wrote, so the reader finds it
        // only if that nested read consumes exactly what was written.
        dest.writeInt(if (migrationDetails != null) 1 else 0)
        migrationDetails?.writeToParcel(dest, flags)
    }
}
