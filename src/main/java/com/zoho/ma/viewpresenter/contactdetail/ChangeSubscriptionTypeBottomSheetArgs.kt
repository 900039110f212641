/*
 * Holds the two string arguments the bottom sheet is opened with, a lead id and a subscription
 * type. It converts them to and from a Bundle and a SavedStateHandle using the keys leadId and
 * subscriptionType. The writers store both values unconditionally and the readers use the same
 * keys, so a pair round-trips unchanged. Both readers throw IllegalArgumentException on a missing
 * key or a null value rather than supplying a default.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Implementing NavArgs lets the fragment's navArgs() delegate build this object from the
 * fragment's arguments bundle.
 */
data class ChangeSubscriptionTypeBottomSheetArgs(val leadId: String, val subscriptionType: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("leadId", this.leadId)
        result.putString("subscriptionType", this.subscriptionType)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("leadId", this.leadId)
        result.set("subscriptionType", this.subscriptionType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeSubscriptionTypeBottomSheetArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(ChangeSubscriptionTypeBottomSheetArgs::class.java.getClassLoader())
            val __leadId : String?
            if (bundle.containsKey("leadId")) {
                __leadId = bundle.getString("leadId")
                if (__leadId == null) {
                    throw IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"leadId\" is missing and does not have an android:defaultValue")
            }
            val __subscriptionType : String?
            if (bundle.containsKey("subscriptionType")) {
                __subscriptionType = bundle.getString("subscriptionType")
                if (__subscriptionType == null) {
                    throw IllegalArgumentException("Argument \"subscriptionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscriptionType\" is missing and does not have an android:defaultValue")
            }
            // Both checks have passed, so both locals are non-null here and smart-cast to String
            // for the constructor.
            return ChangeSubscriptionTypeBottomSheetArgs(__leadId, __subscriptionType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ChangeSubscriptionTypeBottomSheetArgs {
            val __leadId : String?
            if (savedStateHandle.contains("leadId")) {
                // The indexed get returns the stored value typed as String?, so a present key
                // holding null is caught by the check below.
                __leadId = savedStateHandle["leadId"]
                if (__leadId == null) {
                    throw IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"leadId\" is missing and does not have an android:defaultValue")
            }
            val __subscriptionType : String?
            if (savedStateHandle.contains("subscriptionType")) {
                __subscriptionType = savedStateHandle["subscriptionType"]
                if (__subscriptionType == null) {
                    throw IllegalArgumentException("Argument \"subscriptionType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscriptionType\" is missing and does not have an android:defaultValue")
            }
            return ChangeSubscriptionTypeBottomSheetArgs(__leadId, __subscriptionType)
        }
    }
}
