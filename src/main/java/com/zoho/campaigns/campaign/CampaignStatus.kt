/*
 * Models a campaign status as a Parcelable carrying a name: the ten known statuses are singleton
 * objects, and any other text becomes an Unknown holding that text. getCampaignStatus maps text to
 * these values, and writeToParcel with CREATOR round-trips them so that known statuses and ALL
 * come back as the same singleton instances.
 */
package com.zoho.campaigns.campaign

import android.os.Parcel
import android.os.Parcelable

open class CampaignStatus(val name: String): Parcelable {


    companion object {
         /**
          * Exact, case-sensitive match on the constants below. For example, "draft" is not
          * "Draft", so it yields a new Unknown("draft") on each call.
          */
         fun getCampaignStatus(value: String): CampaignStatus {
            return when (value) {
                DRAFT -> Draft
                SENT -> Sent
                IN_TESTING -> InTesting
                TO_BE_REVIEWED -> ToBeReviewed
                REVIEWED -> Reviewed
                SCHEDULED -> Scheduled
                IN_PROGRESS -> InProgress
                PAUSED -> Paused
                CANCELLED -> Cancelled
                STOPPED -> Stopped
                else -> Unknown(value)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CampaignStatus> = object: Parcelable.Creator<CampaignStatus> {
            override fun createFromParcel(source: Parcel): CampaignStatus {
                // Known names map back to their singletons; an Unknown also reads its raw value.
                val name = source.readString()!!
                return when (name) {
                    UNKNOWN -> Unknown(source.readString()!!)
                    ALL.name -> ALL
                    else -> getCampaignStatus(name).takeUnless { it is Unknown } ?: CampaignStatus(name)
                }
            }

            override fun newArray(size: Int): Array<CampaignStatus?> {
                return arrayOfNulls<CampaignStatus>(size)
            }
        }

        const val UNKNOWN = "Unknown"
        const val DRAFT = "Draft"
        const val SENT = "Sent"
        const val IN_TESTING = "InTesting"
        const val SCHEDULED = "Scheduled"
        const val TO_BE_REVIEWED = "ToBeReviewed"
        const val REVIEWED = "Reviewed"
        const val IN_PROGRESS = "InProgress"
        const val PAUSED = "Paused"
        const val CANCELLED = "Cancelled"
        const val STOPPED = "Stopped"

        /** Every status at once: what a list request without a status filter reports. */
        val ALL: CampaignStatus = CampaignStatus("All")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the name, then for an Unknown a second string holding its raw value; createFromParcel
     * reads the same strings in this order. A plain CampaignStatus named "Unknown" writes its name
     * twice and reads back as Unknown("Unknown").
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        if (name == UNKNOWN) out.writeString((this as? Unknown)?.unknownValue ?: name)
    }

    object Draft: CampaignStatus(DRAFT)

    object Sent: CampaignStatus(SENT)

    object ToBeReviewed: CampaignStatus(TO_BE_REVIEWED)

    object Reviewed: CampaignStatus(REVIEWED)

    object Scheduled: CampaignStatus(SCHEDULED)

    object Stopped: CampaignStatus(STOPPED)

    object Cancelled: CampaignStatus(CANCELLED)

    object Paused: CampaignStatus(PAUSED)

    object InProgress: CampaignStatus(IN_PROGRESS)

    object InTesting: CampaignStatus(IN_TESTING)

    /**
     * Its name is always "Unknown"; the original text lives only in unknownValue, which
     * insertCampaigns stores in place of the name.
     */
    class Unknown(val unknownValue: String): CampaignStatus(UNKNOWN)
}
