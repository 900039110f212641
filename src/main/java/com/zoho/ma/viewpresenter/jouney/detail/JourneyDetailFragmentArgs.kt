/*
 * Carries the six arguments of the journey detail screen and converts them between this typed
 * form, an Android Bundle and a SavedStateHandle. The two writers store each property under a key
 * spelled exactly like the property name, and the two readers look up those same keys, so a round
 * trip through either container gives back an equal instance. The readers require every key to be
 * present, including the two nullable date keys, and they throw IllegalArgumentException at the
 * first missing key or at a null for a non-null field. Any renamed key must be changed in all four
 * methods at once.
 */
package com.zoho.ma.viewpresenter.jouney.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zoho.displayfields.DisplayFieldsUtil

/**
 * journeyId, journeyName and createdDateISO may never be null, and status is a primitive long. The
 * two data collection dates may be null, but their keys still have to be written.
 */
data class JourneyDetailFragmentArgs(
    val journeyId: String,
    val journeyName: String,
    val createdDateISO: String,
    val status: Long,
    val dataCollectionStartDate: String?,
    val dataCollectionEndDate: String?
) : NavArgs {

    /**
     * putString accepts null, so a null date is stored as a present key holding null, and that is
     * enough for the containsKey check in fromBundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("journeyId", journeyId)
        result.putString("journeyName", journeyName)
        result.putString("createdDateISO", createdDateISO)
        result.putLong("status", status)
        result.putString("dataCollectionStartDate", dataCollectionStartDate)
        result.putString("dataCollectionEndDate", dataCollectionEndDate)
        return result
    }

    /**
     * status is stored as a boxed Long, and fromSavedStateHandle reads it back with get<Long>.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("journeyId", this.journeyId)
        result.set("journeyName", this.journeyName)
        result.set("createdDateISO", this.createdDateISO)
        result.set("status", this.status)
        result.set("dataCollectionStartDate", this.dataCollectionStartDate)
        result.set("dataCollectionEndDate", this.dataCollectionEndDate)
        return result
    }

    companion object {

        /**
         * JvmStatic lets Java callers reach this as a static method on the class. The fields are
         * checked in declaration order, and the first failure ends the call.
         */
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): JourneyDetailFragmentArgs {
            if (!bundle.containsKey("journeyId")) {
                throw IllegalArgumentException("Required argument \"journeyId\" is missing and does not have an android:defaultValue")
            }
            // containsKey only proves the key exists, and a key written with a null value still
            // passes it, so the elvis throw is a separate guard.
            val journeyId: String = bundle.getString("journeyId") ?: throw IllegalArgumentException("Argument \"journeyId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("journeyName")) {
                throw IllegalArgumentException("Required argument \"journeyName\" is missing and does not have an android:defaultValue")
            }
            val journeyName: String = bundle.getString("journeyName") ?: throw IllegalArgumentException("Argument \"journeyName\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("createdDateISO")) {
                throw IllegalArgumentException("Required argument \"createdDateISO\" is missing and does not have an android:defaultValue")
            }
            val createdDateISO: String = bundle.getString("createdDateISO") ?: throw IllegalArgumentException("Argument \"createdDateISO\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("status")) {
                throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
            }
            // Bundle.getLong returns 0 when the stored value is not a long, so a wrongly typed
            // status reads as 0 instead of throwing.
            val status: Long = bundle.getLong("status")
            if (!bundle.containsKey("dataCollectionStartDate")) {
                throw IllegalArgumentException("Required argument \"dataCollectionStartDate\" is missing and does not have an android:defaultValue")
            }
            // A null here is accepted; only the presence of the key is enforced.
            val dataCollectionStartDate: String? = bundle.getString("dataCollectionStartDate")
            if (!bundle.containsKey("dataCollectionEndDate")) {
                throw IllegalArgumentException("Required argument \"dataCollectionEndDate\" is missing and does not have an android:defaultValue")
            }
            val dataCollectionEndDate: String? = bundle.getString("dataCollectionEndDate")
            return JourneyDetailFragmentArgs(
                journeyId, journeyName, createdDateISO, status,
                dataCollectionStartDate, dataCollectionEndDate
            )
        }

        @kotlin.jvm.JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JourneyDetailFragmentArgs {
            // map is the same handle under another name, and contains checks key presence only.
            val map = savedStateHandle
            if (!map.contains("journeyId")) {
                throw IllegalArgumentException("Required argument \"journeyId\" is missing and does not have an android:defaultValue")
            }
            val journeyId: String = savedStateHandle.get<String>("journeyId")
                ?: throw IllegalArgumentException("Argument \"journeyId\" is marked as non-null but was passed a null value")
            if (!map.contains("journeyName")) {
                throw IllegalArgumentException("Required argument \"journeyName\" is missing and does not have an android:defaultValue")
            }
            val journeyName: String = savedStateHandle.get<String>("journeyName")
                ?: throw IllegalArgumentException("Argument \"journeyName\" is marked as non-null but was passed a null value")
            if (!map.contains("createdDateISO")) {
                throw IllegalArgumentException("Required argument \"createdDateISO\" is missing and does not have an android:defaultValue")
            }
            val createdDateISO: String = savedStateHandle.get<String>("createdDateISO")
                ?: throw IllegalArgumentException("Argument \"createdDateISO\" is marked as non-null but was passed a null value")
            if (!map.contains("status")) {
                throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
            }
            // Unlike fromBundle, a stored null for status throws here instead of reading as 0.
            val status: Long = savedStateHandle.get<Long>("status")
                ?: throw IllegalArgumentException("Argument \"status\" of type long does not support null values")
            if (!map.contains("dataCollectionStartDate")) {
                throw IllegalArgumentException("Required argument \"dataCollectionStartDate\" is missing and does not have an android:defaultValue")
            }
            // Nullable like in fromBundle, so a null value passes as long as the key exists.
            val dataCollectionStartDate: String? = savedStateHandle.get<String>("dataCollectionStartDate")
            if (!map.contains("dataCollectionEndDate")) {
                throw IllegalArgumentException("Required argument \"dataCollectionEndDate\" is missing and does not have an android:defaultValue")
            }
            val dataCollectionEndDate: String? = savedStateHandle.get<String>("dataCollectionEndDate")
            return JourneyDetailFragmentArgs(
                journeyId, journeyName, createdDateISO, status,
                dataCollectionStartDate, dataCollectionEndDate
            )
        }
    }
}
