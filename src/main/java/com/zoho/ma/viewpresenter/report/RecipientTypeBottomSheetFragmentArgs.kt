/*
 * Holds the two arguments for the recipient-type bottom sheet and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "campaignType" and "reportType". Callers write with
 * toBundle or toSavedStateHandle and read back with the matching fromBundle or
 * fromSavedStateHandle. Both readers rebuild the class only when both keys are present with
 * non-null values, and throw IllegalArgumentException otherwise. The key strings must stay
 * identical on the writing and reading sides.
 */
package com.zoho.ma.viewpresenter.report

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RecipientTypeBottomSheetFragmentArgs(
        val campaignType: Int,
        val reportType: String
) : NavArgs {
    /**
     * Uses the same keys fromBundle reads, so a round trip gives back an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("campaignType", this.campaignType)
        result.putString("reportType", this.reportType)
        return result
    }

    /**
     * Writes the same two keys as toBundle; fromSavedStateHandle reads them back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("campaignType", this.campaignType)
        result.set("reportType", this.reportType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipientTypeBottomSheetFragmentArgs {
            // Sets the class loader before any value is read, so lookups resolve against this
            // class's loader.
            bundle.classLoader = RecipientTypeBottomSheetFragmentArgs::class.java.classLoader
            val __campaignType : Int
            // A missing key fails here, because getInt would otherwise return 0 without any error.
            if (bundle.containsKey("campaignType")) {
                __campaignType = bundle.getInt("campaignType")
            } else {
                throw IllegalArgumentException("Required argument \"campaignType\" is missing and does not have an android:defaultValue")
            }
            val __reportType : String?
            if (bundle.containsKey("reportType")) {
                __reportType = bundle.getString("reportType")
                // A key can be present but hold null, and reportType is non-null, so presence
                // alone is not enough.
                if (__reportType == null) {
                    throw IllegalArgumentException("Argument \"reportType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reportType\" is missing and does not have an android:defaultValue")
            }
            return RecipientTypeBottomSheetFragmentArgs(__campaignType, __reportType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RecipientTypeBottomSheetFragmentArgs {
            // Declared as Int? because the handle returns a nullable boxed value; the check below
            // rejects a stored null for this primitive argument.
            val __campaignType : Int?
            if (savedStateHandle.contains("campaignType")) {
                __campaignType = savedStateHandle["campaignType"]
                if (__campaignType == null) {
                    throw IllegalArgumentException("Argument \"campaignType\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"campaignType\" is missing and does not have an android:defaultValue")
            }
            val __reportType : String?
            if (savedStateHandle.contains("reportType")) {
                __reportType = savedStateHandle["reportType"]
                if (__reportType == null) {
                    throw IllegalArgumentException("Argument \"reportType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reportType\" is missing and does not have an android:defaultValue")
            }
            return RecipientTypeBottomSheetFragmentArgs(__campaignType, __reportType)
        }
    }
}
