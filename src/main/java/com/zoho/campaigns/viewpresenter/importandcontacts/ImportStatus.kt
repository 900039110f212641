package com.zoho.campaigns.viewpresenter.importandcontacts

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the status of an import process.
 *
 * Each status is identified by its `name`. However, **equality is determined based on the
 * object instance**, not just the `name`. This ensures that only predefined ImportStatus
 * instances (such as NotStarted, InProgress, etc.) are treated as equal if they refer to the
 * same instance.
 *
 * Custom instances created with the same `name` will NOT be equal to the predefined instances.
 *
 * Example:
 * ```
 * val predefined = ImportStatus.Completed
 * val custom = ImportStatus("Completed")
 * println(predefined == custom) // false
 * println(predefined == ImportStatus.Completed) // true
 * ```
 */

open class ImportStatus(val name: String) : Parcelable {
    companion object {
        const val NOT_STARTED = "NotStarted"
        const val IN_PROGRESS = "Inprogress"
        const val SCHEDULED = "Scheduled"
        const val COMPLETED = "Completed"
        const val STOPPED = "Stopped"
        const val IN_COMPLETE = "Incomplete"
        const val DISCONTINUE = "Discontinue"
        const val UNKNOWN = "Unknown"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ImportStatus> {
            override fun createFromParcel(parcel: Parcel): ImportStatus {
                return getImportStatus(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ImportStatus?> = arrayOfNulls(size)
        }

        /**
         * Exact, case-sensitive match against the constants. Any other string, including an empty
         * one, becomes a new Unknown that keeps the raw text. For example, "InProgress" is not
         * matched, because the constant is spelled "Inprogress".
         */
        fun getImportStatus(value: String): ImportStatus {
            return when (value) {
                NOT_STARTED -> NotStarted
                IN_PROGRESS -> InProgress
                SCHEDULED -> Scheduled
                COMPLETED -> Completed
                STOPPED -> Stopped
                IN_COMPLETE -> InComplete
                DISCONTINUE -> DisContinue
                else -> Unknown(value)
            }
        }
    }

    /**
     * Only name is written. CREATOR maps it back through getImportStatus to the matching
     * predefined instance. An Unknown comes back as Unknown("Unknown"); its raw text is not kept.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    object NotStarted : ImportStatus(NOT_STARTED)
    object InProgress : ImportStatus(IN_PROGRESS)
    object Scheduled : ImportStatus(SCHEDULED)
    object Completed : ImportStatus(COMPLETED)
    object Stopped : ImportStatus(STOPPED)
    object InComplete : ImportStatus(IN_COMPLETE)
    object DisContinue : ImportStatus(DISCONTINUE)
    /**
     * Every Unknown has the name "Unknown". The server's original string is kept only in
     * unknownValue.
     */
    class Unknown(val unknownValue: String) : ImportStatus(UNKNOWN)
}
