/*
 * Converts the four navigation arguments between a typed Kotlin value and the two keyed containers
 * Navigation uses, a Bundle and a SavedStateHandle. toBundle and toSavedStateHandle write each
 * property under a key equal to its name, and fromBundle and fromSavedStateHandle read those same
 * keys back, so a round trip through either container rebuilds an equal instance. Reading is
 * strict: every key must be present and every value non-null, or an IllegalArgumentException names
 * the argument. The checks run in declaration order, so when several are wrong only the first
 * failing key is reported.
 */
package com.zoho.ma.viewpresenter.report

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * totalCount is carried as a String, not a number, so callers pass and read it as text; data class
 * equality compares all four fields.
 */
data class RecipientAssociationFragmentArgs(
    val campaignId: String,
    val campaignType: Int,
    val reportType: String,
    val totalCount: String
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call; campaignType goes in with putInt, so it has to be read
     * back with getInt, as fromBundle does.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("campaignId", this.campaignId)
        result.putInt("campaignType", this.campaignType)
        result.putString("reportType", this.reportType)
        result.putString("totalCount", this.totalCount)
        return result
    }

    /**
     * Uses the same keys as toBundle, so a handle built here always passes fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["campaignId"] = this.campaignId
        result["campaignType"] = this.campaignType
        result["reportType"] = this.reportType
        result["totalCount"] = this.totalCount
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipientAssociationFragmentArgs {
            // Set before any read so that unparcelling the Bundle uses this class's loader.
            bundle.classLoader = RecipientAssociationFragmentArgs::class.java.classLoader
            val campaignId: String
            // containsKey is checked first because getString returns null both for a missing key
            // and for a key stored with null, and the two cases get different messages.
            if (bundle.containsKey("campaignId")) {
                campaignId = bundle.getString("campaignId") ?: throw IllegalArgumentException("Argument \"campaignId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue")
            }
            val campaignType: Int
            // getInt returns 0 for a missing key, so without this check a missing campaignType
            // would silently become 0 instead of throwing.
            if (bundle.containsKey("campaignType")) {
                campaignType = bundle.getInt("campaignType")
            } else {
                throw IllegalArgumentException("Required argument \"campaignType\" is missing and does not have an android:defaultValue")
            }
            val reportType: String
            if (bundle.containsKey("reportType")) {
                reportType = bundle.getString("reportType") ?: throw IllegalArgumentException("Argument \"reportType\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"reportType\" is missing and does not have an android:defaultValue")
            }
            val totalCount: String
            if (bundle.containsKey("totalCount")) {
                totalCount = bundle.getString("totalCount") ?: throw IllegalArgumentException("Argument \"totalCount\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"totalCount\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all four keys were present with usable values.
            return RecipientAssociationFragmentArgs(campaignId, campaignType, reportType, totalCount)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RecipientAssociationFragmentArgs {
            val campaignId: String
            // contains tells an absent key apart from one explicitly set to null, and each case
            // gets its own message.
            if (savedStateHandle.contains("campaignId")) {
                campaignId = savedStateHandle["campaignId"] ?: throw IllegalArgumentException("Argument \"campaignId\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue")
            }
            val campaignType: Int
            if (savedStateHandle.contains("campaignType")) {
                // Read as Int? so that an explicitly stored null reaches the elvis and throws with
                // a message instead of failing on unboxing.
                campaignType = savedStateHandle.get<Int?>("campaignType") ?: throw IllegalArgumentException("Argument \"campaignType\" of type integer does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"campaignType\" is missing and does not have an android:defaultValue")
            }
            val reportType: String
            if (savedStateHandle.contains("reportType")) {
                reportType = savedStateHandle["reportType"] ?: throw IllegalArgumentException("Argument \"reportType\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"reportType\" is missing and does not have an android:defaultValue")
            }
            val totalCount: String
            if (savedStateHandle.contains("totalCount")) {
                totalCount = savedStateHandle["totalCount"] ?: throw IllegalArgumentException("Argument \"totalCount\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"totalCount\" is missing and does not have an android:defaultValue")
            }
            return RecipientAssociationFragmentArgs(campaignId, campaignType, reportType, totalCount)
        }
    }

}
