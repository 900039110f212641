/*
 * Holds migration flags and a sunset date string decoded from JSON by the serial names shown, and
 * carries them across an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * the same fields in the same order, because a Parcel holds no field names and a reader only
 * follows the sequence of values.
 */
package com.zoho.ma.data.subscription

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MigrationDetails(
    @SerialName("is_pagesense_integration_project_selection_required")
    val isPagesenseIntegrationProjectSelectionRequired: Boolean? = null,

    @SerialName("is_autoresponder_present")
    val isAutoresponderPresent: Boolean? = null,

    @SerialName("is_migrated_account")
    val isMigratedAccount: Boolean? = null,

    @SerialName("is_conditional_workflow_present")
    val isConditionalWorkflowPresent: Boolean? = null,

    @SerialName("oldui_sunset_date")
    val olduiSunsetDate: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable Boolean is written as a presence int and then a value int: null writes 0,
        // true writes 1 then 1, and false writes 1 then 0.
        isPagesenseIntegrationProjectSelectionRequired?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: dest.writeInt(0)
        isAutoresponderPresent?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: dest.writeInt(0)
        isMigratedAccount?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: dest.writeInt(0)
        isConditionalWorkflowPresent?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: dest.writeInt(0)
        // writeString accepts null, and readString later gives that null back.
        dest.writeString(olduiSunsetDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MigrationDetails> = object : Parcelable.Creator<MigrationDetails> {
            // Each flag reads a presence int and reads the value int only when the presence int is
            // nonzero, which mirrors the write side. A field added, removed or reordered in one
            // method but not the other would shift every later read.
            override fun createFromParcel(source: Parcel): MigrationDetails = MigrationDetails(
                isPagesenseIntegrationProjectSelectionRequired = if (source.readInt() == 0) null else source.readInt() != 0,
                isAutoresponderPresent = if (source.readInt() == 0) null else source.readInt() != 0,
                isMigratedAccount = if (source.readInt() == 0) null else source.readInt() != 0,
                isConditionalWorkflowPresent = if (source.readInt() == 0) null else source.readInt() != 0,
                olduiSunsetDate = source.readString()
            )

            // The array starts with only nulls; the Parcelable framework fills it.
            override fun newArray(size: Int): Array<MigrationDetails?> = arrayOfNulls(size)
        }
    }
}
